/*
 * Declares a router provider for comments that opens the gallery page from a Bundle, exposes the
 * comment detail fragment class, and holds an image-viewing callback.
 */
package com.heytap.store.business.comment.service

import android.app.Activity
import android.os.Bundle
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface ICommentService : IProvider {

    /**
     * 跳转大图页
     */
    fun skipGallery(activity: Activity?, bundle: Bundle?)


    val commentDetailFragment :Class<*>

    var viewLargeImgCallBack: ((MutableList<String>, Int) -> Unit)?
}
