/*
 * Gives each RssItemLongClickAction a fixed case number from 1 to 3.
 */
package com.mivorio.dev84512.app161099;

// Ordinal lookup table for switch statements over RssItemLongClickAction
final class RssItemLongClickActionSwitchMap {

    /**
     * The table has one slot per constant, and any slot left unset stays 0, a value no case uses.
     */
    static final int[] CASE_BY_ORDINAL = new int[RssItemLongClickAction.values().length];

    static {
        // Every assignment has its own guard, so if one constant is missing, the remaining entries
        // are still filled.
        try {
            CASE_BY_ORDINAL[RssItemLongClickAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[RssItemLongClickAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            CASE_BY_ORDINAL[RssItemLongClickAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
