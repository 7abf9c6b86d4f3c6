// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects;

import com.atlassian.pageobjects.binder.WaitUntil;
import com.atlassian.pageobjects.elements.ElementBy;
import com.atlassian.pageobjects.elements.PageElement;
import com.atlassian.pageobjects.elements.PageElementFinder;
import com.atlassian.webdriver.AtlassianWebDriver;
import com.atlassian.webdriver.utils.element.WebDriverPoller;

import jakarta.inject.Inject;

import java.lang.invoke.MethodType;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.openqa.selenium.By;
import org.openqa.selenium.WebDriver;
import org.openqa.selenium.support.PageFactory;

/**
 * Binds page objects to the page that the browser shows.
 */
public class PageBinder
{
    private final WebDriver driver;
    private final Map<Class<?>, Object> injectables;

    public PageBinder(WebDriver driver)
    {
        this.driver = driver;
        this.injectables = Map.of(PageBinder.class, this, WebDriver.class, driver,
                AtlassianWebDriver.class, new AtlassianWebDriver(driver),
                PageElementFinder.class, new PageElementFinder(driver),
                WebDriverPoller.class, new WebDriverPoller(driver));
    }

    /**
     * Builds the object through the constructor that fits the args, sets its @Inject fields, fills its
     * @FindBy and @ElementBy fields, then runs its @WaitUntil methods, superclass first.
     */
    public <P> P bind(Class<P> pageClass, Object... args)
    {
        try
        {
            P page = pageClass.cast(constructorFor(pageClass, args).newInstance(args));
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> type = pageClass; type != Object.class; type = type.getSuperclass())
            {
                hierarchy.add(type);
            }
            Collections.reverse(hierarchy);
            for (Class<?> type : hierarchy)
            {
                for (Field field : type.getDeclaredFields())
                {
                    ElementBy elementBy = field.getAnnotation(ElementBy.class);
                    if (field.isAnnotationPresent(Inject.class))
                    {
                        field.setAccessible(true);
                        field.set(page, injectables.get(field.getType()));
                    }
                    else if (elementBy != null)
                    {
                        field.setAccessible(true);
                        field.set(page, new PageElement(driver, elementBy.id().isEmpty()
                                ? By.cssSelector(elementBy.cssSelector()) : By.id(elementBy.id())));
                    }
                }
            }
            PageFactory.initElements(driver, page);
            // Only @WaitUntil methods run in this stub. The page-objects framework's binder also
            // runs @Init methods before them and @ValidateState methods after them.
            for (Class<?> type : hierarchy)
            {
                for (Method method : type.getDeclaredMethods())
                {
                    if (method.isAnnotationPresent(WaitUntil.class))
                    {
                        method.setAccessible(true);
                        method.invoke(page);
                    }
                }
            }
            return page;
        }
        catch (InvocationTargetException e)
        {
            // What the constructor or a @WaitUntil method threw, such as a Poller's AssertionError
            if (e.getCause() instanceof RuntimeException)
            {
                throw (RuntimeException) e.getCause();
            }
            if (e.getCause() instanceof Error)
            {
                throw (Error) e.getCause();
            }
            throw new IllegalStateException("Could not bind " + pageClass.getName(), e.getCause());
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("Could not bind " + pageClass.getName(), e);
        }
    }

    private static Constructor<?> constructorFor(Class<?> pageClass, Object[] args)
    {
        for (Constructor<?> constructor : pageClass.getDeclaredConstructors())
        {
            Class<?>[] types = constructor.getParameterTypes();
            boolean fits = types.length == args.length;
            for (int i = 0; fits && i < types.length; i++)
            {
                // An int arg arrives boxed, and fits an Integer or an int parameter alike.
                fits = args[i] == null ? !types[i].isPrimitive()
                        : MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]);
            }
            if (fits)
            {
                constructor.setAccessible(true);
                return constructor;
            }
        }
        throw new IllegalArgumentException(pageClass.getName() + " has no constructor for " + Arrays.toString(args));
    }
}
