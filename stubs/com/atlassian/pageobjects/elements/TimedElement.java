/*
 * Stand-in for the page-objects framework that the imports name, which no registry here serves:
 * only the members that src/main/java calls, written from those callers.
 */
package com.atlassian.pageobjects.elements;

import com.atlassian.pageobjects.elements.query.TimedQuery;

/**
 * A page element's values as timed queries, for the Poller to wait on.
 */
public class TimedElement
{
    private final PageElement element;

    TimedElement(PageElement element)
    {
        this.element = element;
    }

    public TimedQuery<String> getText()
    {
        return new TimedQuery<String>()
        {
            public String now()
            {
                return element.isPresent() ? element.getText() : null;
            }

            public long timeout()
            {
                return 10000;
            }

            public long interval()
            {
                return 100;
            }
        };
    }
}
