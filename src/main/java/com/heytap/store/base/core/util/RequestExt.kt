package com.heytap.store.base.core.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/*
 * 发起网络请求：在 io 线程请求、主线程回调。传入 owner 时，owner 销毁即取消请求。
 * 成功回调中抛出的异常会转给失败回调。各重载只是调用处的参数名不同。
 */

private fun <T> Observable<T>.launch(
    owner: LifecycleOwner?,
    intercept: ((T) -> Unit)?,
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): Disposable {
    val disposable = subscribeOn(Schedulers.io())
        .map { intercept?.invoke(it); it }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ onSuccess(it) }, { onError(it) })
    owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
                source.lifecycle.removeObserver(this)
            }
        }
    })
    return disposable
}

fun <T> Observable<T>.request(
    owner: LifecycleOwner? = null,
    onError: (Throwable) -> Unit = {},
    onSuccess: (T) -> Unit
): Disposable = launch(owner, null, onError, onSuccess)

@JvmName("requestWithTag")
fun <T> Observable<T>.request(
    tag: Any?,
    error: (Throwable) -> Unit = {},
    success: (T) -> Unit
): Disposable = launch(tag as? LifecycleOwner, null, error, success)

@JvmName("requestBlock")
fun <T> Observable<T>.request(
    errorBlock: (Throwable) -> Unit = {},
    successBlock: (T) -> Unit
): Disposable = launch(null, null, errorBlock, successBlock)

fun <T> request(
    observable: Observable<T>,
    owner: LifecycleOwner? = null,
    onFailure: ((Throwable) -> Unit)? = null,
    onSuccess: (T) -> Unit = {},
    onError: ((Throwable) -> Unit)? = null
): Disposable = observable.launch(owner, null, { (onFailure ?: onError)?.invoke(it) }, onSuccess)

fun <T> request(
    observable: Observable<T>,
    error: (Throwable) -> Unit = {},
    success: (T) -> Unit = {},
    intercept: ((T) -> Unit)? = null
): Disposable = observable.launch(null, intercept, error, success)

fun <T> request(
    observable: Observable<T>,
    onFailCallback: (Throwable) -> Unit = {},
    onSuccessCallback: (T) -> Unit
): Disposable = observable.launch(null, null, onFailCallback, onSuccessCallback)

/** 请求 previous，成功后执行 then；失败时不回调 */
fun <T> request(previous: Observable<T>, then: (T) -> Unit): Disposable =
    previous.launch(null, null, {}, then)
