/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
package com.atlassian.pageobjects.elements.query;

/**
 * A timed query that answers true or false.
 */
public interface TimedCondition extends TimedQuery<Boolean>
{
}
