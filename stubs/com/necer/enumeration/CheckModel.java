// Stand-in for NCalendar 5.x (com.necer, not served by any registry): only the members this app calls.
package com.necer.enumeration;

public enum CheckModel {
    SINGLE_DEFAULT_CHECKED, SINGLE_DEFAULT_UNCHECKED
}
