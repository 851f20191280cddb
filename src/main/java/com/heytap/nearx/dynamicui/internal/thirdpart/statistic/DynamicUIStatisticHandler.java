/*
 * Hook that the host app supplies to receive the custom statistics events forwarded by
 * DataReportHandler.
 */
package com.heytap.nearx.dynamicui.internal.thirdpart.statistic;

import android.content.Context;

import java.util.Map;

public interface DynamicUIStatisticHandler {
    void recordCustomEvent(Context context, int productId, String moduleId, String messageId, Map<String, String> data);
}
