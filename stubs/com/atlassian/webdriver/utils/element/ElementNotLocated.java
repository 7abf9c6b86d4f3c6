// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.webdriver.utils.element;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.ExpectedCondition;

/**
 * True once the context holds no element that the locator finds.
 */
public class ElementNotLocated implements ExpectedCondition<Boolean>
{
    private final By by;
    private final SearchContext context;

    public ElementNotLocated(By by, SearchContext context)
    {
        this.by = by;
        this.context = context;
    }

    public Boolean apply(WebDriver driver)
    {
        return context.findElements(by).isEmpty();
    }
}
