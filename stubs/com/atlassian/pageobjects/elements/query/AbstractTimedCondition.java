// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
package com.atlassian.pageobjects.elements.query;

/**
 * A timed condition whose subclass tells its current value.
 */
public abstract class AbstractTimedCondition implements TimedCondition
{
    private final long timeout;
    private final long interval;

    /**
     * Both in milliseconds.
     */
    protected AbstractTimedCondition(long timeout, long interval)
    {
        this.timeout = timeout;
        this.interval = interval;
    }

    protected abstract Boolean currentValue();

    public Boolean now()
    {
        return currentValue();
    }

    public long timeout()
    {
        return timeout;
    }

    public long interval()
    {
        return interval;
    }
}
