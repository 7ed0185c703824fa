/*
 * Abstract base that builds XML path mappings for a feed entry's Media RSS thumbnails, content,
 * upload date and description, all rooted at the subclass's entry path. Subclasses supply
 * getEntryPath and getMappings. The add methods append mapping objects to a caller's list, and
 * each mapping hands its value to RssItemData under a fixed key.
 */
package com.mivorio.dev84512.app161099;

import java.util.ArrayList;
import java.util.Map;

abstract class EntryMapping {
    public abstract Map getMappings();

    public void addMappings(ArrayList list) {
    }

    /**
     * Both thumbnail mappings write the thumb key, so when both match, the one applied last wins.
     */
    public void addThumbnailMappings(ArrayList list, boolean includeGroup) {
        list.add(new ThumbnailUrlMapping(this, com.a.a.a.c.ATTRIBUTE, this.getEntryPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        if(includeGroup) {
            list.add(new GroupThumbnailMapping(this, com.a.a.a.c.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }

    }

    public abstract String getEntryPath();

    public void addContentMappings(ArrayList list) {
        list.add(new EntryThumbnailMapping(this, com.a.a.a.c.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // The names url and format give ContentMediaMapping its indices 0 and 1 in that order.
        list.add(new ContentMediaMapping(this, com.a.a.a.c.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
        RssMappings.addMapping(list, "updated", this.getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        RssMappings.addMapping(list, "description", this.getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }

    /**
     * For an entry path p this yields p followed by the media group element, which is the parent
     * used by the content mappings.
     */
    public String getGroupPath() {
        return this.getEntryPath() + "/[http://search.yahoo.com/mrss/]group";
    }
}
