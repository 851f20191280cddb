package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Link data of a credit item. A NATIVE link may list several packages; the first installed one in
 * sort order wins.
 */
@Keep
public class LinkDataCredit {
    public String linkType;
    public String linkUrl;
    public String packageName;
    public int appVersion;
    public String appName;
    public String downloadLink;
    public List<PackageConfig> multiplePackages;

    @Keep
    public static class PackageConfig implements Comparable<PackageConfig> {
        public String packageName;
        public String linkUrl;
        public int appVersion;
        public int sort;

        @Override
        public int compareTo(PackageConfig other) {
            return Integer.compare(sort, other.sort);
        }
    }
}
