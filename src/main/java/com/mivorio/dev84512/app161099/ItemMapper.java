/*
 * Supplies the RSS 2.0 element paths that RssMappings turns into text mappings. The keys are the
 * names passed to RssItemData.set, and every path is built under getEntryPath.
 */
package com.mivorio.dev84512.app161099;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The RSS 2.0 entry: one channel item, with its enclosure as the media link.
 */
final class ItemMapper extends EntryMapping {

    @Override
    public Map getMappings() {
        HashMap map = new HashMap();
        map.put("title", getEntryPath() + "/title");
        map.put("link", getEntryPath() + "/link");
        map.put("description", getEntryPath() + "/description");
        map.put("pubdate", getEntryPath() + "/pubDate");
        map.put("encoded", getEntryPath() + "/[http://purl.org/rss/1.0/modules/content/]encoded");
        return map;
    }

    @Override
    public void addMappings(ArrayList list) {
        // The enclosure's url attribute becomes the media link through MediaLinkMapping instead of
        // a plain text mapping.
        list.add(new MediaLinkMapping(this, com.a.a.a.c.ATTRIBUTE, getEntryPath() + "/enclosure", "url"));
    }

    @Override
    public String getEntryPath() {
        return "/rss/channel/item";
    }
}
