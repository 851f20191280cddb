/*
 * Wraps the observer in one that removes itself before forwarding, so only the first value
 * delivered while the owner is active reaches the caller.
 */
package com.heytap.store.platform.mvvm.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** 只接收一次数据，收到后移除观察者 */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
    observe(owner, object : Observer<T> {
        override fun onChanged(t: T) {
            removeObserver(this)
            observer.onChanged(t)
        }
    })
}
