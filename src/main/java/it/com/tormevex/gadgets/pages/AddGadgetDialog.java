/*
 * Page object for the add-gadget dialog of one dashboard. PageBinder injects the fields and fills
 * dialog, then waitUntilDialogShown blocks until the dialog is visible. addGadget returns the same
 * dialog, so calls can be chained. close hides the dialog and binds a fresh GadgetsDashboardPage
 * for the stored dashboard id.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.PageBinder;
import com.atlassian.pageobjects.binder.WaitUntil;
import com.atlassian.webdriver.utils.element.ElementIsVisible;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import jakarta.inject.Inject;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

/**
 * Represents the dialog that adds gadgets to a dashboard.
 */
public class AddGadgetDialog
{
    /**
     * Matches gadgets on the whole dashboard rather than inside the dialog, so addGadget can tell
     * when a new gadget has been drawn.
     */
    private static final By GADGETS = By.cssSelector("#dashboard .gadget");

    private final int dashboardId;

    @Inject
    protected PageBinder pageBinder;

    @Inject
    protected WebDriver webDriver;

    @Inject
    protected WebDriverPoller webDriverPoller;

    @FindBy (id = "add-gadget-dialog")
    private WebElement dialog;

    public AddGadgetDialog(final Integer dashboardId)
    {
        // The Integer is unboxed here, so a null id throws NullPointerException.
        this.dashboardId = dashboardId;
    }

    @WaitUntil
    public void waitUntilDialogShown()
    {
        webDriverPoller.waitUntil(new ElementIsVisible(By.id("add-gadget-dialog")));
    }

    /**
     * Adds the gadget listed under this exact title, and returns once the dashboard shows one gadget
     * more. A title that the dialog does not list throws NoSuchElementException.
     */
    public AddGadgetDialog addGadget(final String title)
    {
        // Counted before the click. The wait below then passes only once the count rises above
        // this value, for example from 1 to 2.
        final int gadgetCount = webDriver.findElements(GADGETS).size();
        dialog.findElements(By.className("add-gadget-item")).stream()
                .filter(item -> item.getText().equals(title))
                .findFirst().orElseThrow()
                .click();
        // The poller repeats this count until it holds.
        webDriverPoller.waitUntil(driver -> driver.findElements(GADGETS).size() > gadgetCount);
        return this;
    }

    public GadgetsDashboardPage close()
    {
        dialog.findElement(By.className("close")).click();
        // The dashboard is bound only after the dialog is hidden; addsGadgets checks that the
        // dialog is not displayed once close returns.
        webDriverPoller.waitUntil(driver -> !dialog.isDisplayed());
        return pageBinder.bind(GadgetsDashboardPage.class, dashboardId);
    }
}
