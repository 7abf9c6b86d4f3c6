/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
package com.atlassian.pageobjects;

/**
 * A page that a browser can be sent to.
 */
public interface Page
{
    /**
     * The page's path and query, relative to the application's base URL.
     */
    String getUrl();
}
