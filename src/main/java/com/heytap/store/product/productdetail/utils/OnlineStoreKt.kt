package com.heytap.store.product.productdetail.utils

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.product.businessbase.data.pb.JsdShopDetailForm
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.data.bean.JsdShopBean

/** The nearby store's page for this product: its link with the sku added, or null without a link. */
fun JsdShopDetailForm.getOnlineStoreUrl(skuId: String): String? {
    val url = link
    if (url.isNullOrEmpty()) return null
    return Uri.parse(url).buildUpon().appendQueryParameter("skuId", skuId).build().toString()
}

/** Opens the nearby store's page, when it has one. */
fun Activity.clickOnlineStore(shop: JsdShopBean?) {
    shop?.onlineStoreUrl?.takeIf { it.isNotEmpty() }?.navigation(this)
}

/** Whether the device's location service (GPS or network) is on. */
fun isLocationEnabled(): Boolean {
    val manager = ContextGetterUtils.getApp().getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/** The GradientDrawable shape value of a Shape. */
fun Shape.toInt(): Int = value

/**
 * The picture url with the image service's thumbnail parameters for [width] x [height] pixels,
 * e.g. "a.jpg" gives "a.jpg?x-oss-process=image/resize,m_fill,w_200,h_200"; a url that already
 * asks for processing is returned unchanged.
 */
fun String.aliThumbUriMatch(width: Int, height: Int): String {
    if (isEmpty() || contains("x-oss-process")) return this
    val separator = if (contains("?")) "&" else "?"
    return "$this${separator}x-oss-process=image/resize,m_fill,w_$width,h_$height"
}
