/*
 * Runs one scripted session against a DashboardStandIn and prints what the page objects read back
 * at each step. main creates the server and the browser first and releases both in its finally
 * block, so a failed step still quits the browser and stops the server. The session cookie is set
 * before the first dashboard bind. The logout comes last, so the final bind reads canAddGadget
 * from a session that has ended. StandIn calls startChromium too, so the tests run with the same
 * browser setup.
 */
package it.com.tormevex.gadgets.example;

import com.atlassian.pageobjects.PageBinder;
import com.atlassian.webdriver.pageobjects.WebDriverTester;

import it.com.tormevex.gadgets.pages.ConfigureAppLinksPage;
import it.com.tormevex.gadgets.pages.Gadget;
import it.com.tormevex.gadgets.pages.GadgetsDashboardPage;
import it.com.tormevex.gadgets.pages.util.LogoutHelper;

import java.net.URI;
import java.util.stream.Collectors;

import org.openqa.selenium.By;
import org.openqa.selenium.Cookie;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

import standin.DashboardStandIn;

/**
 * Drives the dashboard stand-in through the page objects in headless Chromium: opens a dashboard,
 * adds a gadget, lists the gadgets of each column, adds and deletes an application link, and logs out.
 */
public final class DashboardExample
{
    public static void main(String[] args) throws Exception
    {
        DashboardStandIn server = new DashboardStandIn();
        WebDriver driver = startChromium();
        try
        {
            PageBinder binder = new PageBinder(driver);
            // WebDriver adds a cookie only for the domain of the page it is showing, so the base
            // URL is loaded before the session cookie is set.
            driver.get(server.getBaseUrl() + "/");
            driver.manage().addCookie(new Cookie(DashboardStandIn.SESSION_COOKIE, "example"));
            // This GadgetsDashboardPage is built only to compute the path of dashboard 10000; the
            // object used afterwards comes from the binder, after the browser has loaded that
            // path.
            driver.get(server.getBaseUrl() + new GadgetsDashboardPage(10000).getUrl());
            // bind picks the constructor that fits the id 10000 and runs the page class's
            // @WaitUntil methods, so it returns only once those waits pass.
            GadgetsDashboardPage dashboard = binder.bind(GadgetsDashboardPage.class, 10000);
            String layout = dashboard.getLayout();
            System.out.println("Dashboard: " + dashboard.getHeader() + ", layout " + layout);
            System.out.println("Added gadget: " + dashboard.addItem("Clock").getId());
            // The layout string has one character per column. Dashboard 10000 reads "AAA" in the
            // tests, so this loop prints columns 0, 1 and 2.
            for (int column = 0; column < layout.length(); column++)
            {
                System.out.println("Column " + column + ": " + dashboard.getGadgetsForColumn(column).stream()
                        .map(Gadget::getId).collect(Collectors.joining(" ")));
            }

            // Bound before the browser goes to it because its URL comes from the page object
            // itself; ConfigureAppLinksPageTest.visit uses the same order.
            ConfigureAppLinksPage links = binder.bind(ConfigureAppLinksPage.class);
            driver.get(server.getBaseUrl() + links.getUrl());
            links.openAddApplicationLinkDialog().enterNonUalApplication(URI.create("http://docs.localhost/"))
                    .setApplicationName("Docs").setApplicationType("wiki").submit();
            System.out.println("Application links: " + linkNames(driver));
            links.deleteAppLink("Docs");
            // Reads the message bar that the delete shows, then the names that remain in the
            // table.
            System.out.println(driver.findElement(By.className("applinks-message-bar")).getText() + ": " + linkNames(driver));

            WebDriverTester tester = new WebDriverTester(driver);
            // The lambda hands LogoutHelper a tester that wraps this same driver, so the logout
            // acts in the browser the dashboard was read from.
            LogoutHelper.logout(() -> tester);
            // Reloads the same dashboard by its page object's URL, then binds a fresh object to
            // read the rights left after logout.
            driver.get(server.getBaseUrl() + dashboard.getUrl());
            System.out.println("Can add gadgets after logout: "
                    + binder.bind(GadgetsDashboardPage.class, 10000).canAddGadget());
        }
        finally
        {
            // Runs whether or not a step above threw.
            driver.quit();
            server.stop();
        }
    }

    /**
     * Debian's headless Chromium through its own driver, so that Selenium looks for neither, with the
     * flags that a root user on an offline machine needs.
     */
    public static WebDriver startChromium()
    {
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        return new ChromeDriver(new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless=new",
                "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage", "--disable-background-networking",
                "--disable-component-update", "--disable-sync", "--disable-quic", "--no-first-run", "--window-size=1280,1024"));
    }

    /**
     * Joins the text of each .application-name cell in #applicationsList in page order, separated
     * by ", "; an empty table gives an empty string.
     */
    private static String linkNames(WebDriver driver)
    {
        return driver.findElements(By.cssSelector("#applicationsList .application-name")).stream()
                .map(WebElement::getText).collect(Collectors.joining(", "));
    }
}
