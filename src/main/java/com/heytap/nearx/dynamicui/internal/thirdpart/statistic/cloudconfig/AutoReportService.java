/*
 * Declares the cloud-config entry read under code "autoreport"; its observable emits that entry's
 * string value, with the argument as default.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.statistic.cloudconfig;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.anotation.Default;
import com.heytap.nearx.cloudconfig.observable.Observable;

@Config(
    configCode = "autoreport",
    type = 1
)
public interface AutoReportService {
  Observable<String> getAutoReportKey(@Default String defaultValue);
}
