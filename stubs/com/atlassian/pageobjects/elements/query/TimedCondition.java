// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements.query;

/**
 * A timed query that answers true or false.
 */
public interface TimedCondition extends TimedQuery<Boolean>
{
}
