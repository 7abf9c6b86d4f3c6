/*
 * Page object for the application links list at a fixed servlet path, from which links are added
 * and deleted. Adding clicks the add link and hands off to the wizard's first step. Deleting finds
 * the row whose name matches, clicks its delete link, waits for the confirm button to become
 * enabled, confirms, and waits for the message bar.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.Page;
import com.atlassian.pageobjects.PageBinder;
import com.atlassian.webdriver.AtlassianWebDriver;
import com.google.common.base.Function;

import java.util.List;

import jakarta.inject.Inject;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

/**
 * Page for manipulating Application Links.
 */
public class ConfigureAppLinksPage implements Page
{
    @Inject
    private PageBinder pageBinder;
    @Inject
    private AtlassianWebDriver driver;

    @FindBy (id = "add-application-link")
    WebElement addDialogLink;

    @Override
    public String getUrl()
    {
        return "/plugins/servlet/applinks/listApplicationLinks";
    }

    public AddApplicationLinkDialog.Step1 openAddApplicationLinkDialog()
    {
        addDialogLink.click();
        return pageBinder.bind(AddApplicationLinkDialog.Step1.class);
    }

    /**
     * Deletes an existing application link.
     * @param name the application's name
     */
    public void deleteAppLink(String name)
    {
        // The list must be shown before its rows are scanned, or the row search may find nothing.
        driver.waitUntilElementIsVisible(By.id("applicationsList"));
        findDeleteLinkForApplication(name).click();
        // Polls until the confirm button in the delete dialog is enabled, since clicking it
        // earlier may do nothing.
        driver.waitUntil(new Function<WebDriver, Boolean>()
        {
            public Boolean apply(WebDriver from)
            {
                WebElement submitButton = from.findElement(By.cssSelector("#delete-application-link-dialog .wizard-submit"));
                // wait until the button is enabled
                return submitButton != null && submitButton.isEnabled();
            }
        });
        driver.findElement(By.cssSelector("#delete-application-link-dialog .wizard-submit")).click();
        // The message bar appearing marks the delete as finished before the method returns.
        driver.waitUntilElementIsVisible(By.className("applinks-message-bar"));
    }

    private WebElement findDeleteLinkForApplication(String name)
    {
        // Every row is checked, and each row needs an application-name element, or findElement
        // throws NoSuchElementException.
        List<WebElement> tableRows = driver.findElements(By.cssSelector("#applicationsList tr"));
        for (WebElement tableRow : tableRows)
        {
            // Exact, case-sensitive comparison of the visible text; the first matching row wins.
            if (name.equals(tableRow.findElement(By.className("application-name")).getText()))
            {
                return tableRow.findElement(By.className("app-delete-link"));
            }
        }
        // Returned when no row matches, so the click in deleteAppLink then throws
        // NullPointerException.
        return null;
    }

}
