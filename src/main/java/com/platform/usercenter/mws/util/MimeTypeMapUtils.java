/*
 * Guesses a url's content type from the extension of its path, asking Android's MimeTypeMap first
 * and a short fixed table second.
 */
package com.platform.usercenter.mws.util;

import android.webkit.MimeTypeMap;

/**
 * MIME type from a url's file extension; text/html when there is none.
 */
public final class MimeTypeMapUtils {
    private MimeTypeMapUtils() {
    }

    public static String getMimeTypeFromUrl(String url) {
        String path = url == null ? "" : url;
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int hash = path.indexOf('#');
        // Cuts at whichever of ? and # comes first, so both a.js?x#y and a.js#y?x leave a.js.
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        path = path.substring(0, end);
        int dot = path.lastIndexOf('.');
        // No dot, or a dot only in a directory name such as /v1.2/page, means the path has no
        // extension.
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return "text/html";
        }
        String extension = path.substring(dot + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (type == null) {
            switch (extension) {
                case "js":
                    return "application/javascript";
                case "css":
                    return "text/css";
                case "html":
                case "htm":
                    return "text/html";
                default:
                    // An unknown extension falls back to a generic binary type, not to text/html.
                    return "application/octet-stream";
            }
        }
        return type;
    }
}
