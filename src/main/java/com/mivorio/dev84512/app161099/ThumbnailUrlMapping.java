/*
 * Mapping callback for the entry-level thumbnail that stores the matched url as the item's thumb,
 * replacing any previous value.
 */
package com.mivorio.dev84512.app161099;

final class ThumbnailUrlMapping
        extends com.a.a.a.a {
    final EntryMapping owner;

    ThumbnailUrlMapping(EntryMapping owner, com.a.a.a.c type, String path, String ... names) {
        super(type, path, names);
        this.owner = owner;
    }

    @Override
    public final void a(int index, String value, Object target) {
        ((RssItemData)target).set("thumb", value);
    }
}
