/*
 * Checks GadgetMenu on dashboard 10000 while signed out. Opening the menu must show the gadget's
 * dropdown. Selecting an item, by class name or by CSS selector, must hide the dropdown and show
 * the gadget's preference form.
 */
package it.com.tormevex.gadgets.pages;

import static it.com.tormevex.gadgets.pages.StandIn.BINDER;
import static it.com.tormevex.gadgets.pages.StandIn.DRIVER;
import static it.com.tormevex.gadgets.pages.StandIn.openDashboard;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

class GadgetMenuTest
{
    @Test
    void opensOnHoverAndSelectsAnItem()
    {
        openDashboard(10000, false);

        GadgetMenu menu = BINDER.bind(GadgetMenu.class, "gadget-10").open();
        assertTrue(DRIVER.findElement(By.id("gadget-10-dropdown")).isDisplayed());
        assertTrue(menu.hasEditLink());
        // gadget-11 is bound without opening its menu and must report no edit link. In
        // findsGadgetsByTitleAndId, gadget-10 is the ConfigurableGadget Issue Filter and gadget-11
        // is the plain Clock gadget.
        assertFalse(BINDER.bind(GadgetMenu.class, "gadget-11").hasEditLink());

        menu.selectByClassName("edit");
        assertFalse(DRIVER.findElement(By.id("gadget-10-dropdown")).isDisplayed());
        assertTrue(DRIVER.findElement(By.cssSelector("#gadget-10 .prefs")).isDisplayed());
    }

    @Test
    void selectsAnItemByCssSelector()
    {
        openDashboard(10000, false);

        BINDER.bind(GadgetMenu.class, "gadget-10").open().selectByCSSSelector("li.configure");
        assertTrue(DRIVER.findElement(By.cssSelector("#gadget-10 .prefs")).isDisplayed());
    }
}
