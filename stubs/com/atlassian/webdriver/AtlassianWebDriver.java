// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.webdriver;

import com.atlassian.webdriver.utils.element.ElementIsVisible;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import java.util.List;
import java.util.function.Function;

import org.openqa.selenium.By;
import org.openqa.selenium.SearchContext;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;

/**
 * A browser with waits added.
 */
public class AtlassianWebDriver
{
    /**
     * Calls go straight to this driver, and the stub does not itself implement WebDriver, unlike
     * the library class, which does.
     */
    private final WebDriver driver;

    public AtlassianWebDriver(WebDriver driver)
    {
        this.driver = driver;
    }

    public WebElement findElement(By by)
    {
        return driver.findElement(by);
    }

    public List<WebElement> findElements(By by)
    {
        return driver.findElements(by);
    }

    public void waitUntil(Function<WebDriver, Boolean> condition)
    {
        new WebDriverPoller(driver).waitUntil(condition);
    }

    public void waitUntilElementIsVisible(By by)
    {
        waitUntil(new ElementIsVisible(by));
    }

    public void waitUntilElementIsVisibleAt(By by, SearchContext context)
    {
        waitUntil(from -> context.findElements(by).stream().anyMatch(WebElement::isDisplayed));
    }

    public void waitUntilElementIsNotVisibleAt(By by, SearchContext context)
    {
        waitUntil(from -> context.findElements(by).stream().noneMatch(WebElement::isDisplayed));
    }
}
