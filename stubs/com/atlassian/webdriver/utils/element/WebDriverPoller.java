// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.webdriver.utils.element;

import java.time.Duration;
import java.util.function.Function;

import org.openqa.selenium.StaleElementReferenceException;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.ui.WebDriverWait;

/**
 * Waits up to ten seconds for a condition on the browser; a TimeoutException says what was awaited.
 */
public class WebDriverPoller
{
    private final WebDriver driver;

    public WebDriverPoller(WebDriver driver)
    {
        this.driver = driver;
    }

    public void waitUntil(Function<WebDriver, Boolean> condition)
    {
        new WebDriverWait(driver, Duration.ofSeconds(10)).ignoring(StaleElementReferenceException.class).until(condition);
    }
}
