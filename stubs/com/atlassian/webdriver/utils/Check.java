// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.webdriver.utils;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;

public final class Check
{
    private Check()
    {
    }

    /**
     * Whether the context holds an element that the locator finds; it does not wait.
     */
    public static boolean elementExists(By by, SearchContext context)
    {
        return !context.findElements(by).isEmpty();
    }
}
