/*
 * An insertion-ordered name-to-value map, filled by chained put calls. It can be walked with
 * forEach, reached live through map(), or turned into a URL-encoded form body by formString. Null
 * values stay stored; formString leaves them out.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request and response headers, in insertion order; a null value is kept and skipped by callers.
 */
public final class StringMap {

    public interface Consumer {
        void accept(String key, Object value);
    }

    /**
     * LinkedHashMap keeps a key's first insertion position even when put replaces its value, so
     * forEach and formString follow first-insertion order.
     */
    private final Map<String, Object> map = new LinkedHashMap<>();

    public StringMap put(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public Object get(String key) {
        return map.get(key);
    }

    public int size() {
        return map.size();
    }

    public Map<String, Object> map() {
        return map;
    }

    public void forEach(Consumer consumer) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    /** The entries as a form body: "key=value&key2=value2", values URL-encoded, nulls left out. */
    public String formString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            // The '&' goes only between written entries, so skipped nulls leave no stray
            // separator: a=1, b=null, c=2 gives "a=1&c=2".
            if (builder.length() > 0) {
                builder.append('&');
            }
            try {
                builder.append(entry.getKey()).append('=')
                        .append(java.net.URLEncoder.encode(entry.getValue().toString(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                builder.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
