package com.heytap.store.homemodule.statistics

import android.content.Context
import android.view.View
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.homemodule.data.HomeItemDetail

/**
 * Names and attaches the home page's ad exposures.
 */
object StoreExposureUtils {

    /** The module name reported for a home card: the tab name and the card's title, joined by "-". */
    @JvmStatic
    fun getModuleName(context: Context?, vararg names: String?): String =
        names.filterNot { it.isNullOrEmpty() }.joinToString("-")

    /** The ad detail reported for an item: where it leads. */
    @JvmStatic
    fun getAdDetail(item: HomeItemDetail?): String = item?.link.orEmpty()

    /** Attaches an ad exposure to the view, reported when the view is seen. */
    @JvmStatic
    fun attachHomePageExposure(view: View, data: HomeExposureJson, extra: Any?) {
        ExposureUtil.attachExposure(view, Exposure("storeapp_ad_exp", data.homeExposureJson))
    }
}
