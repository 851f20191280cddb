/*
 * Answers every ResourcesDelegate call from the Application's resources, so values resolve against
 * the application context rather than an Activity theme; ContextGetterUtils must be initialized
 * first.
 */
package com.heytap.store.platform.tools

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * 以 Application 资源实现 [ResourcesDelegate]
 */
object ResourcesUtils : ResourcesDelegate {

    override fun getResources(): Resources = ContextGetterUtils.getApp().resources

    override fun getString(stringRes: Int): String = getResources().getString(stringRes)

    override fun getString(stringRes: Int, vararg formatArgs: Any?): String =
        getResources().getString(stringRes, *formatArgs)

    override fun getColor(colorResId: Int): Int = ContextCompat.getColor(ContextGetterUtils.getApp(), colorResId)

    override fun getStringArray(arrayResId: Int): Array<String> = getResources().getStringArray(arrayResId)

    /**
     * The !! turns a null result from ContextCompat into a NullPointerException, which keeps the
     * return type non-null.
     */
    override fun getDrawable(drawableResId: Int): Drawable =
        ContextCompat.getDrawable(ContextGetterUtils.getApp(), drawableResId)!!

    override fun getDimension(dimenResId: Int): Float = getResources().getDimension(dimenResId)

    override fun getDimensionPixelOffset(dimenResId: Int): Int = getResources().getDimensionPixelOffset(dimenResId)

    override fun getResourcesPath(resourcesId: Int): String =
        "android.resource://" + ContextGetterUtils.getApp().packageName + "/" + resourcesId
}
