/*
 * Page object with no actions. Binding it through PageBinder runs waitUntilDialogShown, so the
 * bind returns only once the element with id edit-layout-dialog is visible.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.binder.WaitUntil;
import com.atlassian.webdriver.utils.element.ElementIsVisible;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import jakarta.inject.Inject;

import org.openqa.selenium.By;

/**
 * Represents the dialog that changes the dashboard's layout.
 */
public class EditLayoutDialog
{
    @Inject
    protected WebDriverPoller webDriverPoller;

    @WaitUntil
    public void waitUntilDialogShown()
    {
        webDriverPoller.waitUntil(new ElementIsVisible(By.id("edit-layout-dialog")));
    }
}
