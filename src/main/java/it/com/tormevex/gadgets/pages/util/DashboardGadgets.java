/*
 * Finds gadgets inside a dashboard element by their visible title. The throwing lookup and the
 * boolean check both delegate to the null-returning scan, while the id check looks for the
 * gadget's render box element.
 */
package it.com.tormevex.gadgets.pages.util;

import com.atlassian.pageobjects.elements.PageElement;

import org.openqa.selenium.By;

public final class DashboardGadgets {

    private DashboardGadgets() {
        throw new AssertionError("Don't instantiate me");
    }

    public static String findGadgetIdByTitle(PageElement dashboardContainer, String gadgetTitle) {
        String id = findGadgetIdByTitleOrNull(dashboardContainer, gadgetTitle);
        if (id == null) {
            throw new IllegalArgumentException("Gadget with title <" + gadgetTitle + "> does not exist");
        }

        return id;
    }


    public static String findGadgetIdByTitleOrNull(PageElement dashboardContainer, String gadgetTitle) {

        for (PageElement titleElem : dashboardContainer.findAll(By.className("dashboard-item-title"))) {
            // The title match is exact and case-sensitive, and the first match in page order wins.
            if (titleElem.getText().equals(gadgetTitle)) {
                // Removes every "-title" occurrence, so the id "gadget-7-title" yields "gadget-7".
                return titleElem.getAttribute("id").replace("-title", "");
            }
        }

        return null;
    }

    public static boolean hasGadgetWithTitle(PageElement dashboardContainer, String gadgetTitle) {
        return  findGadgetIdByTitleOrNull(dashboardContainer, gadgetTitle) != null;
    }

    public static boolean hasGadgetWithId(PageElement dashboardContainer, String gadgetId) {
        // The element id is built from the gadget id, so "gadget-7" looks for
        // "gadget-7-renderbox".
        return dashboardContainer.find(By.id(gadgetId + "-renderbox")).isPresent();
    }
}
