/*
 * Opens the given activity class with gallery data under the "imageGalleryData" extra, then plays
 * a custom enter animation and no exit animation.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.app.Activity
import android.content.Intent
import com.heytap.store.platform.imagepicker.R

fun startImageGalleryActivityUtils(activity: Activity, clazz: Class<*>, galleryData: BaseViewEntity) {
    val intent = Intent(activity, clazz)
    intent.putExtra("imageGalleryData", galleryData)
    activity.startActivity(intent)
    activity.overridePendingTransition(R.anim.pf_ip_image_gallery_in_anim, 0)
}
