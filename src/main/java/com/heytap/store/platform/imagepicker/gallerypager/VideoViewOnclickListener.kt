/*
 * Click callback for a video view; the default onclick does nothing.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.view.View

interface VideoViewOnclickListener {
    fun onclick(v: View){

    }
}
