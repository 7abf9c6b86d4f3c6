/*
 * Tests ConfigureAppLinksPage with the browser and server shared through StandIn. The tests read
 * the links table directly through WebDriver to check what the page object did. visit binds the
 * page first and then loads the URL that the page object gives.
 */
package it.com.tormevex.gadgets.pages;

import static it.com.tormevex.gadgets.pages.StandIn.BINDER;
import static it.com.tormevex.gadgets.pages.StandIn.DRIVER;
import static it.com.tormevex.gadgets.pages.StandIn.SERVER;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.NoSuchElementException;
import org.openqa.selenium.WebElement;

class ConfigureAppLinksPageTest
{
    private static ConfigureAppLinksPage visit()
    {
        ConfigureAppLinksPage page = BINDER.bind(ConfigureAppLinksPage.class);
        DRIVER.get(SERVER.getBaseUrl() + page.getUrl());
        return page;
    }

    private static List<String> texts(By cells)
    {
        // Text of each matched element, in page order.
        return DRIVER.findElements(cells).stream().map(WebElement::getText).collect(Collectors.toList());
    }

    @Test
    void addsALink()
    {
        AddApplicationLinkDialog.NonUalStep step = visit().openAddApplicationLinkDialog()
                .enterNonUalApplication(URI.create("http://docs.localhost/späce"));
        // A type the dialog does not offer, here "mail", must throw NoSuchElementException; the
        // same step object is then used for the valid values.
        assertThrows(NoSuchElementException.class, () -> step.setApplicationType("mail"));

        step.setApplicationName("Docs").setApplicationType("wiki").submit();
        // Cells of the last row: name, type, the URL with ä written as its UTF-8 bytes %C3%A4, and
        // the Delete control.
        assertEquals(List.of("Docs", "wiki", "http://docs.localhost/sp%C3%A4ce", "Delete"),
                texts(By.cssSelector("#applicationsList tr:last-child td")));
    }

    @Test
    void deletesALink()
    {
        visit().deleteAppLink("Wiki");
        assertEquals(List.of("Builds"), texts(By.cssSelector("#applicationsList .application-name")));
        // The message bar must be displayed after a delete.
        assertTrue(DRIVER.findElement(By.className("applinks-message-bar")).isDisplayed());
    }
}
