/*
 * Exercises GadgetsDashboardPage and DashboardGadgets on dashboards 10000 and 10001 through the
 * shared StandIn browser. Each test starts with openDashboard or signIn, which clears the cookies
 * first, so whether a test is signed in does not depend on earlier tests. Being signed in or not
 * decides the add-gadget and edit-layout rights that the tests read.
 */
package it.com.tormevex.gadgets.pages;

import static it.com.tormevex.gadgets.pages.StandIn.BINDER;
import static it.com.tormevex.gadgets.pages.StandIn.DRIVER;
import static it.com.tormevex.gadgets.pages.StandIn.SERVER;
import static it.com.tormevex.gadgets.pages.StandIn.openDashboard;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.PageElementFinder;

import com.atlassian.webdriver.pageobjects.WebDriverTester;

import it.com.tormevex.gadgets.pages.util.DashboardGadgets;
import it.com.tormevex.gadgets.pages.util.LogoutHelper;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;

class GadgetsDashboardPageTest
{
    private static List<String> ids(List<Gadget> gadgets)
    {
        // Gadget ids in list order, so the contents of a column can be compared as a plain list.
        return gadgets.stream().map(Gadget::getId).collect(Collectors.toList());
    }

    @Test
    void bindsOnceTheDashboardIsDrawn()
    {
        StandIn.signIn(false);
        // Signed out, then dashboard 10001 is opened with Locale.FRANCE and 1000. bind gets the
        // same three arguments, so it picks the constructor that matches them.
        DRIVER.get(SERVER.getBaseUrl() + new GadgetsDashboardPage(10001, Locale.FRANCE, 1000).getUrl());
        GadgetsDashboardPage page = BINDER.bind(GadgetsDashboardPage.class, 10001, Locale.FRANCE, 1000);

        assertEquals(10001, page.getId());
        // No element with class initializing may remain once bind has returned.
        assertTrue(DRIVER.findElements(By.className("initializing")).isEmpty());
        assertEquals("Team Dashboard", page.getHeader());
    }

    @Test
    void readsColumnsLayoutHeaderTabsAndRights()
    {
        GadgetsDashboardPage page = openDashboard(10000, true);

        // One letter per column: "AAA" gives three columns, which is why column 2 is read below
        // and holds no gadgets.
        assertEquals("AAA", page.getLayout());
        assertEquals("System Dashboard", page.getHeader());
        assertEquals(List.of("gadget-10"), ids(page.getGadgetsForColumn(0)));
        assertEquals(List.of("gadget-11", "gadget-12"), ids(page.getGadgetsForColumn(1)));
        assertEquals(List.of(), ids(page.getGadgetsForColumn(2)));
        assertTrue(page.hasTabsContainer());
        // getTabsNames lists every tab, while getCurrentTabsNames lists only the current one.
        assertEquals(List.of("System Dashboard", "Team Dashboard"), page.getTabsNames());
        assertEquals(List.of("System Dashboard"), page.getCurrentTabsNames());
        assertTrue(page.canAddGadget());
        assertTrue(page.canEditLayout());
        assertTrue(page.gadgetExists("gadget-12"));
        assertFalse(page.gadgetExists("gadget-99"));
        assertTrue(page.containsGadgetWithTitle("Clock"));
        // Title matching is case-sensitive: "Clock" is found but "clock" is not.
        assertFalse(page.containsGadgetWithTitle("clock"));

        // Dashboard 10001 opened signed out grants neither right.
        page = openDashboard(10001, false);
        assertFalse(page.canAddGadget());
        assertFalse(page.canEditLayout());
    }

    @Test
    void findsGadgetsByTitleAndId()
    {
        GadgetsDashboardPage page = openDashboard(10000, false);

        // Issue Filter comes back as a ConfigurableGadget, Clock as exactly Gadget, and an absent
        // title as null.
        assertInstanceOf(ConfigurableGadget.class, page.getGadgetWithTitle("Issue Filter"));
        Gadget clock = page.getGadgetWithTitle("Clock");
        assertEquals(Gadget.class, clock.getClass());
        assertEquals("gadget-11", clock.getId());
        assertNull(page.getGadgetWithTitle("Calendar"));
        // The class argument asks for the gadget as that type.
        assertEquals("gadget-10", page.getGadgetWithTitle("Issue Filter", ConfigurableGadget.class).getId());
        assertInstanceOf(ConfigurableGadget.class, page.getGadget("gadget-10"));

        // DashboardGadgets works on a PageElement for #dashboard rather than on the page object.
        PageElement dashboard = new PageElementFinder(DRIVER).find(By.id("dashboard"));
        assertEquals("gadget-11", DashboardGadgets.findGadgetIdByTitle(dashboard, "Clock"));
        assertNull(DashboardGadgets.findGadgetIdByTitleOrNull(dashboard, "Calendar"));
        // For a title that is absent, findGadgetIdByTitle throws IllegalArgumentException, while
        // findGadgetIdByTitleOrNull gives null.
        assertThrows(IllegalArgumentException.class, () -> DashboardGadgets.findGadgetIdByTitle(dashboard, "Calendar"));
        assertTrue(DashboardGadgets.hasGadgetWithTitle(dashboard, "Issue Filter"));
        assertTrue(DashboardGadgets.hasGadgetWithId(dashboard, "gadget-12"));
        assertFalse(DashboardGadgets.hasGadgetWithId(dashboard, "gadget-99"));
    }

    @Test
    void addsGadgets()
    {
        GadgetsDashboardPage page = openDashboard(10001, true);

        // Adding Clock through the dialog must leave two gadgets in column 0 and the dialog
        // hidden.
        page = page.openAddGadgetDialog().addGadget("Clock").close();
        assertEquals(2, page.getGadgetsForColumn(0).size());
        assertFalse(DRIVER.findElement(By.id("add-gadget-dialog")).isDisplayed());

        // addItem returns the new gadget, which must be first in column 0.
        Gadget filter = page.addItem("Issue Filter");
        assertInstanceOf(ConfigurableGadget.class, filter);
        assertEquals(List.of(filter.getId()), ids(page.getGadgetsForColumn(0)).subList(0, 1));
    }

    @Test
    void opensTheLayoutDialogAndTheToolsMenu()
    {
        GadgetsDashboardPage page = openDashboard(10000, true);

        page.openEditLayoutDialog();
        assertTrue(DRIVER.findElement(By.id("edit-layout-dialog")).isDisplayed());
        page.openToolsMenu();
        assertTrue(DRIVER.findElement(By.id("dashboard-tools-menu")).isDisplayed());
    }

    @Test
    void refreshesAndSwitchesDashboards()
    {
        GadgetsDashboardPage page = openDashboard(10000, true);
        // The Clock added here must be gone after refresh, so that column 0 again holds only
        // gadget-10.
        page.addItem("Clock");

        page = page.refresh();
        assertEquals(List.of("gadget-10"), ids(page.getGadgetsForColumn(0)));

        // switchDashboard takes the tab name and the id expected after the switch; dashboard 10001
        // has layout "AB", so two columns.
        page = page.switchDashboard("Team Dashboard", 10001);
        assertEquals(10001, page.getId());
        assertEquals("AB", page.getLayout());
        assertEquals(List.of("Team Dashboard"), page.getCurrentTabsNames());
    }

    @Test
    void logsOut()
    {
        GadgetsDashboardPage page = openDashboard(10000, true);
        WebDriverTester tester = new WebDriverTester(DRIVER);

        // The session cookie was signed in before this call, so the refreshed page losing the
        // add-gadget right shows that the logout took effect.
        LogoutHelper.logout(() -> tester);
        assertFalse(page.refresh().canAddGadget());
    }
}
