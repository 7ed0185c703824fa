/*
 * Choices for what a long press on an RSS item does.
 */
package com.mivorio.dev84512.app161099;

enum RssItemLongClickAction {
    SHOW_RSS_CONTENT, OPEN_LINK_IN_APP, OPEN_LINK_IN_BROWSER;
}
