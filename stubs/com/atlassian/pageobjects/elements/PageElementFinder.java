// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;

/**
 * Finds page elements in the whole page.
 */
public class PageElementFinder
{
    private final WebDriver driver;

    public PageElementFinder(WebDriver driver)
    {
        this.driver = driver;
    }

    public PageElement find(By by)
    {
        return new PageElement(driver, by);
    }
}
