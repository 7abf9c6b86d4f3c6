package it.com.tormevex.gadgets.pages;

/**
 * Represents a gadget on the dashboard, bound with its gadget id.
 */
public class Gadget
{
    private final String gadgetId;

    public Gadget(final String gadgetId)
    {
        this.gadgetId = gadgetId;
    }

    public String getId()
    {
        return gadgetId;
    }
}
