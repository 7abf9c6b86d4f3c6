/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
package com.atlassian.webdriver.pageobjects;

import org.openqa.selenium.WebDriver;

/**
 * Drives the product through a browser.
 */
public class WebDriverTester
{
    private final WebDriver driver;

    public WebDriverTester(WebDriver driver)
    {
        this.driver = driver;
    }

    public WebDriver getDriver()
    {
        return driver;
    }
}
