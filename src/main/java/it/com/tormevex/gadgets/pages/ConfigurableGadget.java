package it.com.tormevex.gadgets.pages;

/**
 * Represents a gadget whose menu has an ".edit" item.
 */
public class ConfigurableGadget extends Gadget
{
    public ConfigurableGadget(final String gadgetId)
    {
        super(gadgetId);
    }
}
