/*
 * Turns an EntryMapping's key-to-path table into parser mappings, then lets the entry append its
 * own extra, thumbnail and content mappings in that fixed order.
 */
package com.mivorio.dev84512.app161099;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Builds the mapping lists that the feed parser runs over a feed.
 */
final class RssMappings {
    private RssMappings() {
    }

    /**
     * Adds a mapping that hands the element text at path to RssItemData.set under key.
     */
    static void addMapping(ArrayList list, final String key, String path) {
        // key is final, so the anonymous mapping captures it; the mapping casts whatever target
        // the parser passes, so that target must be an RssItemData.
        list.add(new com.a.a.a.a(com.a.a.a.c.TEXT, path) {
            @Override
            public void a(int index, String value, Object target) {
                ((RssItemData) target).set(key, value);
            }
        });
    }

    /**
     * The full list for a feed: the entry's text mappings, its own extra mappings, the thumbnails
     * (group included) and the media content mappings.
     */
    static ArrayList forEntry(EntryMapping entry) {
        ArrayList list = new ArrayList();
        // The text mappings follow the map's iteration order, and ItemMapper's map is a HashMap,
        // so that order is not fixed.
        Iterator it = entry.getMappings().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry mapping = (Map.Entry) it.next();
            addMapping(list, (String) mapping.getKey(), (String) mapping.getValue());
        }
        entry.addMappings(list);
        entry.addThumbnailMappings(list, true);
        entry.addContentMappings(list);
        return list;
    }
}
