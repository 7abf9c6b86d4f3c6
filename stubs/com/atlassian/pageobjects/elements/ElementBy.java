// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a PageElement field that the PageBinder fills, located by id or else by CSS selector.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ElementBy
{
    String id() default "";

    String cssSelector() default "";
}
