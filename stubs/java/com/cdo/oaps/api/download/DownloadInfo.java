// Stand-in for the app market's download SDK (com.cdo.oaps): no app market runs on this host.
package com.cdo.oaps.api.download;

/**
 * State of one download, sent to pages as JSON.
 */
public class DownloadInfo {
    public String pkgName;
    public int status;
    public float percent;
    public long totalLength;
}
