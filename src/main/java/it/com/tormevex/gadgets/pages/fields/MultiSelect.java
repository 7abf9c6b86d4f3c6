/*
 * Wraps a multi-select element as a preference, with its options read once in the constructor;
 * options added to the page later are not seen. Set selects exactly the listed values, and
 * getValue joins the selected values with commas.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class MultiSelect implements UserPrefField
{
    private final WebElement $field;
    private final List<WebElement> options;

    public MultiSelect(final WebElement field)
    {
        $field = field;
        // This list is reused by set and getValue for the life of the object.
        options = $field.findElements(By.tagName("option"));
    }

    public UserPrefField set(final String... values)
    {
        final List<String> valuesArr = Arrays.asList(values);
        for (final WebElement option : options)
        {
            // Listed options get selected and unlisted ones deselected; an option already in the
            // right state is left alone. Each click waits up to 1000 ms, polling every 100 ms, for
            // the state to flip.
            if (valuesArr.contains(option.getAttribute("value")))
            {
                if (!option.isSelected())
                {
                    option.click();
                    Poller.waitUntilTrue(isOptionSelected(option));
                }
            }
            else if (option.isSelected())
            {
                option.click();
                Poller.waitUntilFalse(isOptionSelected(option));
            }
        }
        return this;
    }

    public String getValue()
    {
        String str = "";
        for (final WebElement $option : options)
        {
            if ($option.isSelected())
            {
                str += "," + $option.getAttribute("value");
            }
        }
        // Selected "x" and "y" give ",x,y" and then "x,y"; nothing selected gives "".
        return str.replaceFirst(",", "");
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
