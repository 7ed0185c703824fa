/*
 * Mapping callback that passes each matched value to RssItemData as media_link, where it is
 * resolved against the item base URL.
 */
package com.mivorio.dev84512.app161099;

final class MediaLinkMapping
        extends com.a.a.a.a {
    final ItemMapper owner;

    MediaLinkMapping(ItemMapper owner, com.a.a.a.c type, String path, String ... names) {
        super(type, path, names);
        this.owner = owner;
    }

    @Override
    public final void a(int index, String value, Object target) {
        ((RssItemData)target).set("media_link", value);
    }
}
