/*
 * Mapping callback that stores each matched thumbnail url as the item's thumb, ignoring the index
 * and replacing any earlier value.
 */
package com.mivorio.dev84512.app161099;

final class EntryThumbnailMapping
        extends com.a.a.a.a {
    final EntryMapping owner;

    EntryThumbnailMapping(EntryMapping owner, com.a.a.a.c type, String path, String ... names) {
        super(type, path, names);
        this.owner = owner;
    }

    @Override
    public final void a(int index, String value, Object target) {
        ((RssItemData)target).set("thumb", value);
    }
}
