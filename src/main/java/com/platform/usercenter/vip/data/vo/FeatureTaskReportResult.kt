/*
 * Plain kept holder for a nullable task record id and task id.
 */
package com.platform.usercenter.vip.data.vo

import com.platform.usercenter.mcbasic.annotation.Keep

@Keep
class FeatureTaskReportResult {
    var taskRecordId: String? = null
    var taskId: String? = null
}
