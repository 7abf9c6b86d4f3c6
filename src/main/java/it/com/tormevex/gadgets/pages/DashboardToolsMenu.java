/*
 * Page object for the dashboard's tools menu. open clicks the dropdown trigger, which PageBinder
 * fills through @FindBy, and returns itself only after the element with id dashboard-tools-menu is
 * visible.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.webdriver.utils.element.ElementIsVisible;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import jakarta.inject.Inject;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

/**
 * Represents the dashboard's tools menu.
 */
public class DashboardToolsMenu
{
    @Inject
    protected WebDriverPoller webDriverPoller;

    @FindBy (id = "dashboard-tools-dropdown")
    private WebElement trigger;

    public DashboardToolsMenu open()
    {
        trigger.click();
        webDriverPoller.waitUntil(new ElementIsVisible(By.id("dashboard-tools-menu")));
        return this;
    }
}
