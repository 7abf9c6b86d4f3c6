/*
 * Wraps a text input as a preference, setting its value to values[0] and reading it back from the
 * value attribute.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import org.openqa.selenium.WebElement;

public class StringPref implements UserPrefField
{
    private final WebElement $field;

    public StringPref(WebElement $field)
    {
        this.$field = $field;
    }

    public UserPrefField set(String... values)
    {
        // sendKeys adds to the existing text, so the field is cleared first and confirmed empty
        // before typing.
        $field.clear();
        Poller.waitUntilTrue(valueEqualTo(""));
        $field.sendKeys(values[0]);
        // Confirms the whole field equals values[0], up to 1000 ms, polling every 100 ms.
        Poller.waitUntilTrue(valueEqualTo(values[0]));
        return this;
    }

    public String getValue()
    {
        return $field.getAttribute("value");
    }

    private TimedCondition valueEqualTo(final String value)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return StringPref.this.getValue().equals(value);
            }
        };
    }
}
