/*
 * Loads a drawable resource through ContextCompat with this context; the result is nullable.
 */
package com.heytap.store.product.productdetail.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.resDrawable(@DrawableRes id:Int): Drawable? = ContextCompat.getDrawable(this, id)
