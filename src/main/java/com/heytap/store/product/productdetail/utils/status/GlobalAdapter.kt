/*
 * Gives Gloading one reused StatusView: a StatusView passed as convertView is adopted, otherwise
 * the cached view, or a new one built with the holder's retry task, is set to the requested
 * status.
 */
package com.heytap.store.product.productdetail.utils.status

import android.view.View

class GlobalAdapter : Gloading.Adapter {

    var statusView: StatusView? = null
    override fun getView(
        holder: Gloading.Holder,
        convertView: View?,
        status: Int
    ): View {
        if (convertView != null && convertView is StatusView) {
            statusView = convertView
        }
        /**
         * 获取  view 更新状态
         */
        if (statusView == null) {
            statusView = StatusView(holder.context, holder.retryTask)
        }
        statusView?.setStatus(status)
        return statusView!!
    }
}
