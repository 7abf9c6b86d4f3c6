/*
 * Opens the preference form of gadget-10 through its menu's edit item. It then drives each kind of
 * field wrapper over the form's inputs and reads back what getValue reports. The wrappers are
 * built directly from WebElements, not bound, so they take no injection.
 */
package it.com.tormevex.gadgets.pages;

import static it.com.tormevex.gadgets.pages.StandIn.BINDER;
import static it.com.tormevex.gadgets.pages.StandIn.DRIVER;
import static it.com.tormevex.gadgets.pages.StandIn.openDashboard;
import static org.junit.jupiter.api.Assertions.assertEquals;

import it.com.tormevex.gadgets.pages.fields.BoolPref;
import it.com.tormevex.gadgets.pages.fields.EnumPref;
import it.com.tormevex.gadgets.pages.fields.ListPref;
import it.com.tormevex.gadgets.pages.fields.MultiSelect;
import it.com.tormevex.gadgets.pages.fields.RadioInput;
import it.com.tormevex.gadgets.pages.fields.StringPref;
import it.com.tormevex.gadgets.pages.fields.UserPrefField;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.openqa.selenium.By;
import org.openqa.selenium.WebElement;

class UserPrefFieldTest
{
    @Test
    void setsAndReadsEachKindOfPreference()
    {
        openDashboard(10000, false);
        BINDER.bind(GadgetMenu.class, "gadget-10").open().selectByClassName("edit");
        WebElement form = DRIVER.findElement(By.cssSelector("#gadget-10 .prefs"));

        assertEquals("Open issues", new StringPref(form.findElement(By.name("title"))).set("Open issues").getValue());

        UserPrefField period = new EnumPref(form.findElement(By.name("period")));
        assertEquals("month", period.set("month").getValue());
        // Setting "year" must leave the value at "month".
        assertEquals("month", period.set("year").getValue());

        assertEquals("true", new BoolPref(form.findElement(By.name("refresh"))).set("true").getValue());
        // BoolPref also takes several elements named project. They are set in the order gamma,
        // beta, and the value must read "beta,gamma".
        assertEquals("beta,gamma", new BoolPref(form.findElements(By.name("project"))).set("gamma", "beta").getValue());

        // ListPref has no value read here, so it is checked through the texts of the list's spans,
        // which must be "one" and "two".
        new ListPref(form.findElement(By.className("list"))).set("one", "two");
        assertEquals(List.of("one", "two"), form.findElements(By.cssSelector(".list li span")).stream()
                .map(WebElement::getText).collect(Collectors.toList()));

        // Setting story, then task, must give "task,story".
        assertEquals("task,story", new MultiSelect(form.findElement(By.name("types"))).set("story", "task").getValue());

        UserPrefField sort = new RadioInput(form.findElements(By.name("sort")));
        // Setting "desc" must leave "asc", while "none" is accepted.
        assertEquals("asc", sort.set("desc").getValue());
        assertEquals("none", sort.set("none").getValue());
    }
}
