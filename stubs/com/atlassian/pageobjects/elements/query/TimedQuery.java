/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
package com.atlassian.pageobjects.elements.query;

/**
 * A value that the Poller reads again every interval until it matches or the timeout runs out.
 */
public interface TimedQuery<T>
{
    T now();

    long timeout();

    long interval();
}
