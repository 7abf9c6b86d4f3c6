/*
 * Page object for one gadget's dropdown menu: every selector is scoped to the element with id
 * "<gadgetId>-renderbox", so "gadget-5" looks inside "#gadget-5-renderbox". Call open before
 * selectByClassName or selectByCSSSelector, because those look up the menu with a plain driver
 * lookup that throws if the menu is absent. The driver, finder and poller fields are set by
 * injection and stay null unless an injector builds the instance.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.elements.PageElementFinder;
import com.atlassian.webdriver.utils.element.ElementIsVisible;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import jakarta.inject.Inject;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.interactions.Actions;

/**
 * Represents the menu displayed on hover over the gadget chrome.
 */
public class GadgetMenu
{

    private final String gadgetId;

    @Inject
    private WebDriver driver;

    @Inject
    protected PageElementFinder finder;

    @Inject
    private WebDriverPoller poller;

    public GadgetMenu(String id)
    {
        this.gadgetId = id;
    }

    protected By getGadgetMenu()
    {
        return By.cssSelector("#" + gadgetId + "-renderbox #" + gadgetId + "-dropdown");
    }

    protected By getMenuTrigger()
    {
        return By.cssSelector("#" + gadgetId + "-renderbox .aui-dropdown2-trigger");
    }

    protected By getTitleBar()
    {
        return By.cssSelector("#" + gadgetId + "-renderbox .dashboard-item-title");
    }

    protected By getContainer()
    {
        return By.cssSelector("#" + gadgetId + "-renderbox .gadget-container");
    }

    public GadgetMenu open()
    {
        get(getTitleBar()).click();
        Actions actions = new Actions(driver);
        // The menu trigger only appears while the pointer is over the gadget, so the pointer is
        // moved between two points offset from the container to raise a hover before waiting for
        // the trigger.
        actions.moveToElement(get(getContainer()), -10, -10).moveToElement(get(getContainer()), 10, 10).build().perform();
        poller.waitUntil(new ElementIsVisible(getMenuTrigger()));
        get(getMenuTrigger()).click();
        // The returned menu is ready for clicks only after this wait sees the dropdown visible.
        poller.waitUntil(new ElementIsVisible(getGadgetMenu()));
        return this;
    }

    public WebElement get(By selector)
    {
        // WebDriver.findElement throws NoSuchElementException when nothing matches, rather than
        // returning null.
        return driver.findElement(selector);
    }

    public GadgetMenu selectByClassName(String className)
    {
        get(getGadgetMenu()).findElement(By.className(className)).click();
        return this;
    }

    public GadgetMenu selectByCSSSelector(String css)
    {
        WebElement element = get(getGadgetMenu()).findElement(By.cssSelector(css));
        element.click();
        return this;
    }

    public boolean hasEditLink()
    {
        // The PageElement lookup lets a missing menu or link come back as false instead of
        // throwing.
        return finder.find(getGadgetMenu()).find(By.className("configure")).isPresent();
    }
}
