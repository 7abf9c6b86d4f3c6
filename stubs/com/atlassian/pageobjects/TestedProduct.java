/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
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
