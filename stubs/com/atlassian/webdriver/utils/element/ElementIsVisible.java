// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.webdriver.utils.element;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.ui.ExpectedCondition;

/**
 * True once an element that the locator finds is shown.
 */
public class ElementIsVisible implements ExpectedCondition<Boolean>
{
    private final By by;

    public ElementIsVisible(By by)
    {
        this.by = by;
    }

    public Boolean apply(WebDriver driver)
    {
        return driver.findElements(by).stream().anyMatch(WebElement::isDisplayed);
    }
}
