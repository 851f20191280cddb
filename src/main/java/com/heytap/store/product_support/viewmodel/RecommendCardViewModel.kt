package com.heytap.store.product_support.viewmodel

import android.view.View
import com.heytap.store.product_support.data.RecommendProductCardInfoBean

/**
 * What a recommend card's layout binds: the product, the promotion labels and which optional parts
 * show (the placeholder label only for type 20, the "not interested" button only when asked for).
 */
class RecommendCardViewModel(val data: RecommendProductCardInfoBean, showNoInterested: Boolean) {
    val title: String = data.title
    val nameLabel: String = data.nameLabel
    val heytapInfo: String = data.heytapInfo

    val placeholderLabelVis: Int =
        if (data.placeholderLabel?.type == 20 && !data.placeholderLabel?.activityInfo.isNullOrEmpty()) View.VISIBLE else View.GONE

    val noInterestedVis: Int = if (showNoInterested) View.VISIBLE else View.GONE

    /** The promotion labels as (type, text), without the placeholder type -1. */
    val labels: List<Pair<Int, String>> =
        data.activityList.orEmpty().filter { it.type != -1 }.map { Pair(it.type, it.activityInfo ?: "") }
}
