/*
 * Page object for one dashboard, addressed by id, locale and a refresh value that all go into its
 * URL. After binding, the binder runs the WaitUntil method, which holds until the dashboard is no
 * longer initializing. From there it reads columns, layout, tabs and header, and hands out Gadget
 * or ConfigurableGadget objects found by id or title. Navigation methods such as refresh,
 * switchDashboard and the dialog openers return freshly bound page objects, so use the returned
 * object rather than the old one.
 */
package it.com.tormevex.gadgets.pages;

import com.atlassian.pageobjects.Page;
import com.atlassian.pageobjects.PageBinder;
import com.atlassian.pageobjects.binder.WaitUntil;
import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.PageElementFinder;
import com.atlassian.pageobjects.elements.query.Poller;
import com.atlassian.webdriver.utils.Check;
import com.atlassian.webdriver.utils.element.ElementNotLocated;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import it.com.tormevex.gadgets.pages.util.DashboardGadgets;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.hamcrest.CoreMatchers;
import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.WebElement;
import org.openqa.selenium.support.FindBy;

/**
 * Represents the dashboard with gadgets
 */
public class GadgetsDashboardPage implements Page
{
    private final int dashboardId;
    private final Locale locale;
    private final int tokenRefreshRate;

    @Inject
    protected PageBinder pageBinder;

    @Inject
    protected WebDriver webDriver;

    @Inject
    protected WebDriverPoller webDriverPoller;

    @FindBy (id = "dashboard")
    private WebElement dashboardWebElement;

    @ElementBy ( id = "dashboard")
    protected PageElement dashboardPageElement;

    @FindBy (id = "add-gadget")
    private WebElement addDialogLink;
    
    @FindBy (id = "layout-changer")
    private WebElement editLayoutLink;

    @ElementBy (cssSelector = ".aui-page-header h1")
    protected PageElement pageHeader;

    @Inject
    protected PageElementFinder finder;

    public GadgetsDashboardPage(final Integer dashboardId, final Locale locale, final Integer tokenRefreshRate)
    {
        this.dashboardId = dashboardId;
        this.locale = locale;
        this.tokenRefreshRate = tokenRefreshRate;
    }

    public GadgetsDashboardPage(final Integer dashboardId)
    {
        // Uses the JVM default locale and a refresh value of 50000.
        this(dashboardId, Locale.getDefault(), 50000);
    }

    public String getUrl()
    {
        // For id 10, Locale.US and refresh 50000 this builds
        // "/plugins/servlet/dashboards/10?locale.lang=en&locale.country=US&locale.variant=&__st_refresh=50000";
        // an empty variant still adds its key.
        return "/plugins/servlet/dashboards/" + dashboardId + "?locale.lang=" + locale.getLanguage()
                + "&locale.country=" + locale.getCountry() + "&locale.variant=" + locale.getVariant() + "&__st_refresh="
                + tokenRefreshRate;
    }

    @WaitUntil
    public void waitUntilDashboardRendered()
    {
        // Waits until no element with class "initializing" is left inside the dashboard element.
        webDriverPoller.waitUntil(new ElementNotLocated(By.className("initializing"), dashboardWebElement));
    }

    public WebElement getColumn(final int column)
    {
        // Index 0, 1 and 2 give ".column.first", ".column.second" and ".column.third"; any other
        // index keeps ".column" and returns the first such element.
        String selector = ".column";

        if (column == 0)
        {
            selector += ".first";
        }
        else if (column == 1)
        {
            selector += ".second";
        }
        else if (column == 2)
        {
            selector += ".third";
        }

        return dashboardWebElement.findElement(By.cssSelector(selector));
    }

    public GadgetsDashboardPage refresh()
    {
        webDriver.navigate().refresh();
        // Rebinds with the runtime class and only the id, so the new object gets the default
        // locale and refresh rate of 50000, not this object's values.
        return pageBinder.bind(getClass(), getId());
    }

    public List<Gadget> getGadgetsForColumn(final int column)
    {
        return getColumn(column).findElements(By.className("gadget")).stream().map(gadget -> {
            // Render box ids carry a "-renderbox" suffix, so "gadget-12-renderbox" becomes the
            // gadget id "gadget-12".
            return getGadget(gadget.getAttribute("id").replace("-renderbox", ""));
        }).collect(Collectors.toList());
    }

    public int getId()
    {
        return dashboardId;
    }

    public DashboardToolsMenu openToolsMenu()
    {
        return pageBinder.bind(DashboardToolsMenu.class).open();
    }
    
    public AddGadgetDialog openAddGadgetDialog()
    {
        addDialogLink.click();
        return pageBinder.bind(AddGadgetDialog.class, dashboardId);
    }

    public EditLayoutDialog openEditLayoutDialog()
    {
        editLayoutLink.click();
        return pageBinder.bind(EditLayoutDialog.class);
    }
    
    public Gadget getGadgetWithTitle(String title)
    {
        return getGadget(getGadgetIdTitled(title));
    }
    
    public String getLayout()
    {
        // A class attribute of "layout layout-AB" yields "AB".
        return dashboardWebElement.findElement(By.className("layout")).getAttribute("className").replace("layout layout-", "");
    }
    
    public <T extends Gadget> T getGadgetWithTitle(String title, Class<T> gadget)
    {
        // Returns whatever the binder makes of the id, which is null when no gadget has this
        // title.
        return pageBinder.bind(gadget, getGadgetIdTitled(title));
    }

    public Boolean canAddGadget()
    {
        return Check.elementExists(By.id("add-gadget"), webDriver);
    }

    public Boolean canEditLayout()
    {
        return Check.elementExists(By.id("layout-changer"), webDriver);
    }

    public Gadget getGadget(final String gadgetId)
    {
        // Lets getGadgetWithTitle return null when the title lookup finds nothing.
        if (gadgetId == null)
        {
            return null;
        }
        // A gadget whose dropdown has an ".edit" entry is bound as ConfigurableGadget; any other
        // gadget is bound as a plain Gadget.
        if (Check.elementExists(By.cssSelector("#" + gadgetId + "-renderbox #" + gadgetId + "-dropdown .edit"), webDriver))
        {
            return pageBinder.bind(ConfigurableGadget.class, gadgetId);
        }
        return pageBinder.bind(Gadget.class, gadgetId);
    }

    public boolean gadgetExists(final String gadgetId)
    {
        return finder.find(By.cssSelector("#" + gadgetId)).isPresent();
    }

    public boolean containsGadgetWithTitle(String gadgetTitle) {
        return DashboardGadgets.findGadgetIdByTitleOrNull(dashboardPageElement, gadgetTitle) != null;
    }

    public Gadget addItem(final String itemName)
    {
        // The gadget is found afterwards by title, so itemName must equal the title the gadget
        // shows once added; otherwise this returns null.
        return openAddGadgetDialog()
                .addGadget(itemName)
                .close()
                .getGadgetWithTitle(itemName);
    }

    private String getGadgetIdTitled(String gadgetTitle) {
        return DashboardGadgets.findGadgetIdByTitleOrNull(dashboardPageElement, gadgetTitle);
    }

    public boolean hasTabsContainer() {
        return dashboardPageElement.find(By.cssSelector(".dashboard-tabs.vertical")).isPresent();
    }

    public List<String> getTabsNames() {
        return dashboardPageElement.findAll(By.cssSelector(".dashboard-tabs.vertical li"))
                .stream().map(PageElement::getText)
                .collect(Collectors.toList());
    }

    public List<String> getCurrentTabsNames() {
        return dashboardPageElement.findAll(By.cssSelector(".dashboard-tabs.vertical li.aui-nav-selected"))
                .stream().map(PageElement::getText)
                .collect(Collectors.toList());
    }

    public String getHeader() {
        return dashboardPageElement.find(By.cssSelector(".aui-page-header h1")).getText();
    }

    public GadgetsDashboardPage switchDashboard(final String dashboardName, final int dashboardId) {
        dashboardPageElement.find(By.linkText(dashboardName)).click();

        // Waits for the header text to equal the clicked name, so binding happens only once the
        // new dashboard has loaded.
        Poller.waitUntil(pageHeader.timed().getText(), CoreMatchers.equalTo(dashboardName));

        // The caller must supply the id matching dashboardName; locale and refresh rate carry over
        // from this page.
        return pageBinder.bind(GadgetsDashboardPage.class, dashboardId, locale, tokenRefreshRate);
    }
}
