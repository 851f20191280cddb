// Stand-in for the app market's download SDK (com.cdo.oaps): no app market runs on this host.
package com.cdo.oaps.api.download;

/**
 * Told of each change of a download the app market runs.
 */
public interface IDownloadIntercepter {
    void onChange(DownloadInfo downloadInfo);
}
