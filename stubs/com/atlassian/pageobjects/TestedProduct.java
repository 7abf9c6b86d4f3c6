// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects;

/**
 * The product under test, handed in by the caller.
 */
public interface TestedProduct
{
    /**
     * What drives the product, such as a WebDriverTester.
     */
    Object getTester();
}
