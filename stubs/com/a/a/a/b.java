/*
 * Stand-in for the parser of an obfuscated XML path-mapping library (see a.java): runs a list of
 * mappings over an XML document, namespace aware, handing each match to the mapping with the target.
 */
package com.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class b {
    private final List<a> mappings;

    public b(List<a> mappings) {
        this.mappings = mappings;
    }

    public void a(InputStream in, Object target) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        ArrayList<String> paths = new ArrayList<String>();
        ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
        String path = "";
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                paths.add(path);
                path = path + "/" + segment(parser.getNamespace(), parser.getName());
                texts.add(new StringBuilder());
                for (a mapping : mappings) {
                    if (mapping.type == c.ATTRIBUTE && mapping.path.equals(path)) {
                        for (int i = 0; i < mapping.names.length; i++) {
                            String value = attribute(parser, mapping.names[i]);
                            if (value != null) {
                                mapping.a(i, value, target);
                            }
                        }
                    }
                }
            } else if (event == XmlPullParser.TEXT && !texts.isEmpty()) {
                texts.get(texts.size() - 1).append(parser.getText());
            } else if (event == XmlPullParser.END_TAG) {
                String text = texts.remove(texts.size() - 1).toString().trim();
                for (a mapping : mappings) {
                    if (mapping.path.equals(path)) {
                        if (mapping.type == c.TEXT) {
                            mapping.a(0, text, target);
                        } else if (mapping.type == c.END) {
                            mapping.a(0, null, target);
                        }
                    }
                }
                path = paths.remove(paths.size() - 1);
            }
        }
    }

    private static String segment(String namespace, String name) {
        return namespace == null || namespace.length() == 0 ? name : "[" + namespace + "]" + name;
    }

    private static String attribute(XmlPullParser parser, String name) {
        if (name.startsWith("[")) {
            int close = name.indexOf(']');
            return parser.getAttributeValue(name.substring(1, close), name.substring(close + 1));
        }
        return parser.getAttributeValue(null, name);
    }
}
