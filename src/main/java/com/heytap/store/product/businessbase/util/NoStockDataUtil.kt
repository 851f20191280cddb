/*
 * Shows the label with the placeholder's activity text only when the placeholder exists, its type
 * converts to 20 and that text is non-empty. Otherwise the view is hidden.
 */
package com.heytap.store.product.businessbase.util

import android.view.View
import com.heytap.store.base.widget.view.OStoreGoodsLabelView
import com.heytap.store.product.businessbase.data.PlaceholderLabel

fun setNoStockData(view: OStoreGoodsLabelView? = null, placeholderLabel: PlaceholderLabel? = null) {
    var canShow = true
    if (placeholderLabel == null || placeholderLabel.type?.toInt() != 20 || (placeholderLabel.activityInfo.isNullOrEmpty())) {
        canShow = false
        view?.visibility = View.GONE
    }
    if (canShow) {
        view?.visibility = View.VISIBLE
        view?.setText(placeholderLabel?.activityInfo)
    }
}
