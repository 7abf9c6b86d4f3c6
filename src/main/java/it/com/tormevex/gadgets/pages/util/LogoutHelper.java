/*
 * Logs out by deleting all browser cookies through the product's tester, which must be a
 * WebDriverTester or the cast throws.
 */
package it.com.tormevex.gadgets.pages.util;

import com.atlassian.pageobjects.TestedProduct;
import com.atlassian.webdriver.pageobjects.WebDriverTester;

public class LogoutHelper {

    public static void logout(TestedProduct product) {
        final WebDriverTester tester = (WebDriverTester) product.getTester();
        tester.getDriver().manage().deleteAllCookies();
    }
}
