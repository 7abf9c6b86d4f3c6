/*
 * Wraps a single-choice select element as a preference: set picks the option whose value matches,
 * and getValue reads the select's current value.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class EnumPref implements UserPrefField
{
    private final WebElement $field;

    public EnumPref(WebElement $field)
    {
        this.$field = $field;
    }

    public UserPrefField set(String... values)
    {
        // Only values[0] is used, so at least one value must be passed. The loop stops at the
        // first option with that value; if none matches, the selection is left as it was.
        final List<WebElement> $options = $field.findElements(By.tagName("option"));
        for (final WebElement $option : $options)
        {
            if ($option.getAttribute("value").equals(values[0]))
            {
                if (!$option.isSelected())
                {
                    $option.click();
                    // Polls every 100 ms for up to 1000 ms until the clicked option reports
                    // selected.
                    Poller.waitUntilTrue(isOptionSelected($option));
                }
                break;
            }
        }
        return this;
    }

    public String getValue()
    {
        return $field.getAttribute("value");
    }

    private TimedCondition isOptionSelected(final WebElement option)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return option.isSelected();
            }
        };
    }
}
