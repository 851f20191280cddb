package com.heytap.store.homemodule.callback

import android.app.Activity
import androidx.fragment.app.Fragment
import com.heytap.store.homeservice.IHomeCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the callbacks that hosts of the home page registered through the home service, and tells
 * them when a page inside the home page scrolls.
 */
object HomeCallbackManager {
    private val callbacks = CopyOnWriteArrayList<IHomeCallback>()

    fun addCallback(callback: IHomeCallback?) {
        if (callback != null && !callbacks.contains(callback)) callbacks.add(callback)
    }

    fun removeCallback(callback: IHomeCallback?) {
        callbacks.remove(callback)
    }

    fun onChildViewScrolled(activity: Activity, fragment: Fragment, subFragment: Fragment, scrollY: Int) {
        callbacks.forEach { it.onChildViewScrolled(activity, fragment, subFragment, scrollY) }
    }
}
