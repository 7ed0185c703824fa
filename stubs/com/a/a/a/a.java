/*
 * Stand-in for an obfuscated XML path-mapping library that can't be had: a small working
 * replacement with only what this project's mappings use. A mapping names an element path such as
 * /rss/channel/item/[namespace-uri]local and, for ATTRIBUTE, the attributes to read there.
 */
package com.a.a.a;

public abstract class a {
    public final c type;
    public final String path;
    public final String[] names;

    public a(c type, String path, String... names) {
        this.type = type;
        this.path = path;
        this.names = names;
    }

    /** Receives value number index of this mapping (the attribute's place in names, or 0). */
    public abstract void a(int index, String value, Object target);
}
