// Stand-in for NCalendar 5.x (com.necer, not served by any registry): only the members this app calls.
package com.necer.enumeration;

/** What changed the page or the checked date. */
public enum DateChangeBehavior {
    PAGE, CLICK, API
}
