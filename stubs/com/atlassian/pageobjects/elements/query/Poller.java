// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements.query;

import java.time.Duration;

import org.hamcrest.CoreMatchers;
import org.hamcrest.Matcher;
import org.hamcrest.StringDescription;
import org.openqa.selenium.TimeoutException;
import org.openqa.selenium.support.ui.FluentWait;

/**
 * Waits on timed queries, failing with an AssertionError when the time runs out.
 */
public final class Poller
{
    private Poller()
    {
    }

    public static void waitUntilTrue(TimedCondition condition)
    {
        waitUntil(condition, CoreMatchers.is(true));
    }

    public static void waitUntilFalse(TimedCondition condition)
    {
        waitUntil(condition, CoreMatchers.is(false));
    }

    public static <T> void waitUntil(TimedQuery<T> query, Matcher<? super T> matcher)
    {
        try
        {
            new FluentWait<>(query).withTimeout(Duration.ofMillis(query.timeout()))
                    .pollingEvery(Duration.ofMillis(query.interval()))
                    .until(q -> matcher.matches(q.now()));
        }
        catch (TimeoutException e)
        {
            throw new AssertionError("Waited " + query.timeout() + " ms for " + StringDescription.toString(matcher)
                    + " but the value stayed " + query.now(), e);
        }
    }
}
