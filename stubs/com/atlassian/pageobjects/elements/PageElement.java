// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebElement;

/**
 * An element that locates itself each time it is used, so it may be absent.
 */
public class PageElement
{
    private final Supplier<WebElement> locator;

    public PageElement(SearchContext context, By by)
    {
        this(() -> context.findElement(by));
    }

    private PageElement(Supplier<WebElement> locator)
    {
        this.locator = locator;
    }

    public PageElement find(By by)
    {
        return new PageElement(() -> locator.get().findElement(by));
    }

    public List<PageElement> findAll(By by)
    {
        // Each element found here keeps the WebElement found at this call and is never located
        // again, unlike the framework, whose findAll results locate themselves anew when used.
        return locator.get().findElements(by).stream().map(element -> new PageElement(() -> element))
                .collect(Collectors.toList());
    }

    public boolean isPresent()
    {
        try
        {
            locator.get().isEnabled();
            return true;
        }
        catch (NoSuchElementException | StaleElementReferenceException e)
        {
            return false;
        }
    }

    public String getText()
    {
        return locator.get().getText();
    }

    public String getAttribute(String name)
    {
        return locator.get().getAttribute(name);
    }

    public void click()
    {
        locator.get().click();
    }

    public TimedElement timed()
    {
        return new TimedElement(this);
    }
}
