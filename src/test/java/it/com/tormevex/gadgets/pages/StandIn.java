/*
 * Holds one DashboardStandIn, one browser and one PageBinder as static state. They are created the
 * first time the class is used, and every test class in the package uses them. signIn and
 * openDashboard set up each test's session: they clear the cookies, add the session cookie when
 * asked, and only then load a page.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.PageBinder;

import it.com.tormevex.gadgets.example.DashboardExample;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.openqa.selenium.Cookie;
import org.openqa.selenium.WebDriver;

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
            // A static initializer cannot throw a checked exception, so the constructor's
            // IOException is wrapped.
            throw new UncheckedIOException(e);
        }
        DRIVER = DashboardExample.startChromium();
        BINDER = new PageBinder(DRIVER);
        // Closed at JVM exit instead of after a test class, since every test class uses the same
        // three objects; the browser quits before the server stops.
        Runtime.getRuntime().addShutdownHook(new Thread(() ->
        {
            DRIVER.quit();
            SERVER.stop();
        }));
        // Puts the browser on the server's domain once, so signIn can add cookies before any test
        // has loaded a page.
        DRIVER.get(SERVER.getBaseUrl() + "/");
    }

    private StandIn()
    {
    }

    static void signIn(boolean signedIn)
    {
        // Clearing first means signIn(false) leaves no session cookie from an earlier test.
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
