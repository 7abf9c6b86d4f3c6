// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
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
