/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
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
