package com.oblefen.ssdk.util;

/**
 * Checks the text form of IPv6 addresses, without any name lookup.
 */
public final class IPV6AddressUtil {
    private IPV6AddressUtil() {
    }

    /**
     * True for eight groups of 1-4 hex digits separated by ':', where one run of groups may be
     * left out as "::" and the last two groups may be written as a dotted IPv4 address.
     */
    public static boolean isIPv6LiteralAddress(String text) {
        if (text == null || text.length() < 2 || text.indexOf(':') < 0) {
            return false;
        }
        int compress = text.indexOf("::");
        if (compress >= 0 && text.indexOf("::", compress + 1) >= 0) {
            return false;
        }
        String head = compress >= 0 ? text.substring(0, compress) : text;
        String tail = compress >= 0 ? text.substring(compress + 2) : "";
        int headGroups = countGroups(head, compress < 0 || tail.isEmpty());
        int tailGroups = compress >= 0 ? countGroups(tail, true) : 0;
        if (headGroups < 0 || tailGroups < 0) {
            return false;
        }
        int groups = headGroups + tailGroups;
        return compress >= 0 ? groups <= 7 : groups == 8;
    }

    /** The number of 16-bit groups in part (an IPv4 ending counts 2), or -1 when it is malformed. */
    private static int countGroups(String part, boolean mayEndWithIpv4) {
        if (part.isEmpty()) {
            return 0;
        }
        String[] groups = part.split(":", -1);
        int count = 0;
        for (int i = 0; i < groups.length; i++) {
            String group = groups[i];
            if (i == groups.length - 1 && mayEndWithIpv4 && group.indexOf('.') >= 0) {
                if (!isIpv4(group)) {
                    return -1;
                }
                count += 2;
                continue;
            }
            if (group.isEmpty() || group.length() > 4) {
                return -1;
            }
            for (int j = 0; j < group.length(); j++) {
                if (Character.digit(group.charAt(j), 16) < 0) {
                    return -1;
                }
            }
            count++;
        }
        return count;
    }

    private static boolean isIpv4(String text) {
        String[] parts = text.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (part.isEmpty() || part.length() > 3) {
                return false;
            }
            for (int j = 0; j < part.length(); j++) {
                if (!Character.isDigit(part.charAt(j))) {
                    return false;
                }
            }
            if (Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }
}
