/*
 * Drives a group of checkboxes as one preference, where each checkbox's value attribute is one
 * option. Set brings every box into line with the given values, and getValue reports the checked
 * values.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.openqa.selenium.WebElement;

public class BoolPref implements UserPrefField
{
    private final List<WebElement> $fields;

    public BoolPref(WebElement $field)
    {
        $fields = new ArrayList<>();
        $fields.add($field);
    }

    public BoolPref(List<WebElement> $field)
    {
        $fields = $field;
    }

    public UserPrefField set(String... values)
    {
        final List<String> valuesArr = Arrays.asList(values);

        for (final WebElement $checkbox : $fields)
        {
            // Boxes whose value is listed get checked and all others get unchecked; a box already
            // in the right state is not clicked. Each click waits until the checked state flips,
            // up to a 1000 ms timeout checked every 100 ms.
            if (valuesArr.contains($checkbox.getAttribute("value")))
            {
                if (!$checkbox.isSelected())
                {
                    $checkbox.click();
                    Poller.waitUntilTrue(isCheckboxSelected($checkbox));
                }
            }
            else if ($checkbox.isSelected())
            {
                $checkbox.click();
                Poller.waitUntilFalse(isCheckboxSelected($checkbox));
            }

        }
        return this;
    }

    public String getValue()
    {
        String str = "";
        for (final WebElement $field : $fields)
        {
            if ($field.isSelected())
            {
                str += "," + $field.getAttribute("value");
            }
        }
        // Each checked value is added with a leading comma and the first comma is dropped: checked
        // "a" and "c" give ",a,c" and then "a,c"; nothing checked gives "".
        return str.replaceFirst(",", "");
    }

    private TimedCondition isCheckboxSelected(final WebElement checkbox)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return checkbox.isSelected();
            }
        };
    }
}
