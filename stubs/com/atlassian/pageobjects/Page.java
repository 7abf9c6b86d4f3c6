// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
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
