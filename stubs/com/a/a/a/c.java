/*
 * Stand-in for the mapping kinds of an obfuscated XML path-mapping library (see a.java).
 */
package com.a.a.a;

public enum c {
    /** Each listed attribute present on the element at the path. */
    ATTRIBUTE,
    /** The element's text, when the element ends. */
    TEXT,
    /** The end of the element, with a null value. */
    END
}
