/*
 * Mapping callback for the group-level thumbnail that writes the matched url to the item's thumb
 * key, overwriting what was there.
 */
package com.mivorio.dev84512.app161099;

final class GroupThumbnailMapping
        extends com.a.a.a.a {
    final EntryMapping owner;

    GroupThumbnailMapping(EntryMapping owner, com.a.a.a.c type, String path, String ... names) {
        super(type, path, names);
        this.owner = owner;
    }

    @Override
    public final void a(int index, String value, Object target) {
        ((RssItemData)target).set("thumb", value);
    }
}
