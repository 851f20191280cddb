package com.heytap.nearx.dynamicui.internal.dynamicview.layout.task.information.filter.data;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A condition written as an element of a description; its attributes are kept by lower-case name.
 * A value "$name" is taken from mapData when it has that name.
 */
public abstract class FilterObject {
    protected final Map<String, Var> mMapAttribute = new ConcurrentHashMap<>();

    public FilterObject(Element element, Map<String, String> mapData) {
        if (element == null) {
            return;
        }
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++) {
            Node node = attributes.item(i);
            String value = node.getNodeValue();
            if (value != null && value.startsWith("$") && mapData != null && mapData.containsKey(value.substring(1))) {
                value = mapData.get(value.substring(1));
            }
            mMapAttribute.put(node.getNodeName().toLowerCase(Locale.ROOT), new Var(value == null ? "" : value));
        }
    }

    /** Whether the condition holds now. */
    public abstract boolean pass();
}
