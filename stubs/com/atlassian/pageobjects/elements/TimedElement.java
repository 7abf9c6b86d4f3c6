// Stand-in for the page-objects framework, which no registry serves: only what src/main/java calls.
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
