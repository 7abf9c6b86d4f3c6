// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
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
