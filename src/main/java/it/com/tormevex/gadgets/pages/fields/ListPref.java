/*
 * Drives an editable list widget with an input, a submit button and one ".remove" button per
 * entry. The number of ".remove" buttons is the only measure of how many entries exist, and each
 * add or remove waits on a change in that number. Set always clears the list first and then adds
 * values in order.
 */
package it.com.tormevex.gadgets.pages.fields;

import com.atlassian.pageobjects.elements.query.AbstractTimedCondition;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.pageobjects.elements.query.TimedCondition;

import java.util.List;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

public class ListPref implements UserPrefField
{
    private static final String REMOVE_SELECTOR = ".remove";
    private final WebElement container;
    private final WebElement inputField;
    private final WebElement submit;

    public ListPref(WebElement container)
    {
        this.container = container;
        // Both lookups happen once in the constructor and throw if the container lacks
        // ".add-to-list" or ".submit-to-list".
        this.inputField = container.findElement(By.cssSelector(".add-to-list"));
        this.submit = container.findElement(By.cssSelector(".submit-to-list"));
    }

    public ListPref clear()
    {
        List<WebElement> removeButtons = container.findElements(By.cssSelector(REMOVE_SELECTOR));
        while (!removeButtons.isEmpty())
        {
            int previousSize = removeButtons.size();
            // Only the first button is clicked; after each removal the buttons are found again,
            // because the list changes under the earlier result.
            removeButtons.get(0).click();
            // Waits up to 1000 ms, polling every 100 ms, for the count to drop below its size
            // before the click.
            Poller.waitUntilTrue(listItemRemoved(previousSize));
            removeButtons = container.findElements(By.cssSelector(REMOVE_SELECTOR));
        }
        return this;
    }

    public String getValue()
    {
        return null;
    }

    public UserPrefField set(String... values)
    {
        // With no values the list just ends up empty.
        clear();
        for (String value : values)
        {
            // The count is taken before each add, so the wait passes only once this value's entry
            // appears.
            int previousSize = container.findElements(By.cssSelector(REMOVE_SELECTOR)).size();
            inputField.sendKeys(value);
            submit.click();
            Poller.waitUntilTrue(listItemAdded(previousSize));
        }
        return this;
    }

    private TimedCondition listItemRemoved(final int previousSize)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return container.findElements(By.cssSelector(REMOVE_SELECTOR)).size() < previousSize;
            }
        };
    }

    private TimedCondition listItemAdded(final int previousSize)
    {
        return new AbstractTimedCondition(1000, 100)
        {
            protected Boolean currentValue()
            {
                return container.findElements(By.cssSelector(REMOVE_SELECTOR)).size() > previousSize;
            }
        };
    }
}
