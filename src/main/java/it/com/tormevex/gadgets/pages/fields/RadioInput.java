/*
 * Treats a group of radio inputs as one preference: set clicks the inputs whose value is listed,
 * and getValue returns the value of the first selected input.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebElement;

public class RadioInput implements UserPrefField
{
    private final List<WebElement> $inputs;

    public RadioInput(final List<WebElement> $inputs)
    {
        this.$inputs = $inputs;
    }

    public UserPrefField set(final String... values)
    {
        final List<String> valuesArr = Arrays.asList(values);
        for (final WebElement $radio : $inputs)
        {
            // Disabled inputs are skipped, and nothing is ever clicked to deselect. If several
            // listed values are in one group, the one clicked last in list order stays selected.
            if (valuesArr.contains($radio.getAttribute("value")) && $radio.isEnabled())
            {
                $radio.click();
                // Waits up to 1000 ms, polling every 100 ms, for the clicked input to report
                // selected.
                Poller.waitUntilTrue(isRadioSelected($radio));
            }
        }
        return this;
    }

    public String getValue()
    {
        String str = "";
        for (final WebElement $radio : $inputs)
        {
            if ($radio.isSelected())
            {
                str = $radio.getAttribute("value");
                break;
            }
        }
        // Returns "" when no input is selected.
        return str;
    }

    private TimedCondition isRadioSelected(final WebElement radio)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return radio.isSelected();
            }
        };
    }
}
