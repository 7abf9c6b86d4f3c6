package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.PageBinder;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.chrome.ChromeDriver;
import org.openqa.selenium.chrome.ChromeOptions;

import standin.DashboardStandIn;

/**
 * The dashboard stand-in and one headless Chromium, shared by the test classes and closed as the
 * JVM exits.
 */
final class StandIn
{
    static final DashboardStandIn SERVER;
    static final WebDriver DRIVER;
    static final PageBinder BINDER;

    static
    {
        try
        {
            SERVER = new DashboardStandIn();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        // Debian's driver and browser, so that Selenium looks for neither.
        System.setProperty("webdriver.chrome.driver", "/usr/bin/chromedriver");
        DRIVER = new ChromeDriver(new ChromeOptions().setBinary("/usr/bin/chromium").addArguments("--headless=new",
                "--no-sandbox", "--disable-gpu", "--disable-dev-shm-usage", "--disable-background-networking",
                "--disable-component-update", "--disable-sync", "--disable-quic", "--no-first-run", "--window-size=1280,1024"));
        BINDER = new PageBinder(DRIVER);
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            DRIVER.quit();
            SERVER.stop();
        }));
        DRIVER.get(SERVER.getBaseUrl() + "/");
    }

    private StandIn()
    {
    }

    static void signIn(boolean signedIn)
    {
        DRIVER.manage().deleteAllCookies();
        if (signedIn)
        {
            DRIVER.manage().addCookie(new Cookie(DashboardStandIn.SESSION_COOKIE, "signed-in"));
        }
    }

    static GadgetsDashboardPage openDashboard(int dashboardId, boolean signedIn)
    {
        signIn(signedIn);
        DRIVER.get(SERVER.getBaseUrl() + new GadgetsDashboardPage(dashboardId).getUrl());
        return BINDER.bind(GadgetsDashboardPage.class, dashboardId);
    }
}
