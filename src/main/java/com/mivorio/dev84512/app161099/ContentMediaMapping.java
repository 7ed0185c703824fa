/*
 * XML mapping that collects a media content element's url and format attributes and sets the
 * item's media link only when the format qualifies.
 */
package com.mivorio.dev84512.app161099;

final class ContentMediaMapping extends com.a.a.a.a {
    final EntryMapping owner;
    private String mediaUrl;
    private String format;

    ContentMediaMapping(EntryMapping owner, com.a.a.a.c type, String path, String... names) {
        super(type, path, names);
        mediaUrl = "";
        format = "";
        this.owner = owner;
    }

    @Override
    public final void a(int which, String value, Object target) {
        RssItemData item = (RssItemData) target;
        // The format case reads the mediaUrl kept from case 0, so the url has to be delivered
        // before the format for any link to be set.
        switch (which) {
            case 0:
                mediaUrl = value;
                break;
            case 1:
                format = value;
                // only format "5" carries a playable media link
                if (format != null && format.equals("5")) {
                    item.set("media_link", mediaUrl);
                }
                break;
        }
    }
}
