/*
 * Drives the add-application-link wizard dialog in browser tests through page objects bound by
 * PageBinder. Step1 enters a URL and advances, binding NonUalStep, which fills in a name and type
 * and then submits, returning the application links list page. Each step's @WaitUntil method runs
 * when the page binder binds it, so a step object is only returned once its part of the dialog is
 * visible.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.PageBinder;
import com.atlassian.pageobjects.binder.WaitUntil;
import com.atlassian.webdriver.AtlassianWebDriver;

import java.net.URI;

import jakarta.inject.Inject;

import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;
import org.openqa.selenium.support.ui.Select;

/**
 * Page object for adding an Application Link.
 */
public abstract class AddApplicationLinkDialog<S extends AddApplicationLinkDialog<S>>
{
    @Inject
    protected AtlassianWebDriver driver;
    @Inject
    protected PageBinder pageBinder;
    @FindBy(id = "add-application-link-dialog")
    protected WebElement dialog;

    /**
     * Package-private, so only classes in this package, such as the nested steps, can subclass it.
     */
    AddApplicationLinkDialog()
    {
    }

    public static final class Step1 extends AddApplicationLinkDialog<Step1>
    {
        @WaitUntil
        public void waitForVisible()
        {
            driver.waitUntilElementIsVisibleAt(By.className("step-1-header"), dialog);
        }

        public NonUalStep enterNonUalApplication(URI uri)
        {
            // toASCIIString types the percent-encoded form, so any non-ASCII characters in the URI
            // go in as escapes.
            dialog.findElement(By.id("application-url")).sendKeys(uri.toASCIIString());
            dialog.findElement(By.className("applinks-next-button")).click();
            return pageBinder.bind(NonUalStep.class);
        }
    }

    public static final class NonUalStep extends AddApplicationLinkDialog<NonUalStep>
    {
        @FindBy(id = "application-types")
        private WebElement applicationTypesSelect;

        @WaitUntil
        public void waitForVisible()
        {
            driver.waitUntilElementIsVisibleAt(By.className("non-ual-form"), dialog);
        }

        public NonUalStep setApplicationName(String name)
        {
            // Looked up on the whole page rather than inside dialog; the selector limits it to the
            // non-UAL form.
            WebElement applicationNameTextInput = driver.findElement(By.cssSelector(".non-ual-form input.application-name"));
            applicationNameTextInput.sendKeys(name);
            return this;
        }

        public NonUalStep setApplicationType(String type)
        {
            Select select = new Select(applicationTypesSelect);
            // Matches the option's value attribute, not its visible text; Select throws
            // NoSuchElementException if no option has that value.
            select.selectByValue(type);
            return this;
        }

        public ConfigureAppLinksPage submit()
        {
            dialog.findElement(By.className("wizard-submit")).click();
            // Waiting for the form to disappear keeps the list page from being bound while the
            // dialog is still closing.
            driver.waitUntilElementIsNotVisibleAt(By.className("non-ual-form"), dialog);
            return pageBinder.bind(ConfigureAppLinksPage.class);
        }

    }
}
