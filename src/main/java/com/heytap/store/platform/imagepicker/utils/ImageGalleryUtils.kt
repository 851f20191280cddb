/*
 * Searches a view tree for a GalleryViewPager. The root itself is returned if it matches;
 * otherwise each child group is searched recursively, and the last match in child order wins. Null
 * or non-group roots give null.
 */
package com.heytap.store.platform.imagepicker.utils

import android.view.View
import android.view.ViewGroup

import com.heytap.store.platform.imagepicker.gallerypager.GalleryViewPager

class ImageGalleryUtils {

    fun traverseViewGroup(view: View?): GalleryViewPager? {
        if (view == null) {
            return null
        }
        if (view is GalleryViewPager) {
            return view
        }
        val viewGroup: ViewGroup
        if (view is ViewGroup) {
            viewGroup = view
        } else {
            return null
        }
        // 遍历全部子 View，保留最后找到的 GalleryViewPager
        var galleryViewPager: GalleryViewPager? = null
        for (i in 0 until viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            if (childAt is ViewGroup) {
                // The recursive call returns the child itself when it is a GalleryViewPager; a
                // null result keeps any earlier match.
                traverseViewGroup(childAt)?.let { galleryViewPager = it }
            } else if (childAt is GalleryViewPager) {
                galleryViewPager = childAt
            }
        }
        return galleryViewPager
    }
}
