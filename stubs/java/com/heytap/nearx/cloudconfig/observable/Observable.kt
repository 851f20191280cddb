// Stand-in for the NearX cloud config SDK (com.heytap.nearx.cloudconfig), which no registry serves.
package com.heytap.nearx.cloudconfig.observable

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cold stream of values: each subscription runs the source again, on the subscribe scheduler if one
 * is set, and delivers on the observe scheduler if one is set.
 */
class Observable<T> private constructor(
    private val source: (Subscriber<T>) -> Unit,
    private val subscribeScheduler: Scheduler?,
    private val observeScheduler: Scheduler?
) {

    interface Subscriber<T> {
        fun onNext(value: T)
        fun onError(error: Throwable)
    }

    fun subscribeOn(scheduler: Scheduler): Observable<T> = Observable(source, scheduler, observeScheduler)

    fun observeOn(scheduler: Scheduler): Observable<T> = Observable(source, subscribeScheduler, scheduler)

    fun <R> map(transform: (T) -> R): Observable<R> = Observable({ sub ->
        source(object : Subscriber<T> {
            override fun onNext(value: T) {
                val mapped = try {
                    transform(value)
                } catch (e: Throwable) {
                    sub.onError(e)
                    return
                }
                sub.onNext(mapped)
            }

            override fun onError(error: Throwable) = sub.onError(error)
        })
    }, subscribeScheduler, observeScheduler)

    /** For Kotlin callers passing a trailing lambda as onNext. */
    @JvmName("subscribeNext")
    fun subscribe(onNext: (T) -> Unit): Disposable = subscribe(onNext, null)

    @JvmName("subscribeOnceNext")
    fun subscribeOnce(onNext: (T) -> Unit): Disposable = subscribeOnce(onNext, null)

    @JvmOverloads
    fun subscribe(onNext: (T) -> Unit, onError: ((Throwable) -> Unit)? = null): Disposable =
        run(false, onNext, onError)

    /** Like [subscribe], but only the first value is delivered. */
    @JvmOverloads
    fun subscribeOnce(onNext: (T) -> Unit, onError: ((Throwable) -> Unit)? = null): Disposable =
        run(true, onNext, onError)

    private fun run(once: Boolean, onNext: (T) -> Unit, onError: ((Throwable) -> Unit)?): Disposable {
        val disposed = AtomicBoolean(false)
        val disposable = object : Disposable {
            override fun dispose() = disposed.set(true)
            override fun isDisposed() = disposed.get()
        }
        fun deliver(block: () -> Unit) {
            val task = Runnable { if (!disposed.get()) block() }
            observeScheduler?.schedule(task) ?: task.run()
        }
        val subscriber = object : Subscriber<T> {
            override fun onNext(value: T) = deliver {
                if (once) disposed.set(true)
                onNext(value)
            }

            override fun onError(error: Throwable) = deliver { onError?.invoke(error) }
        }
        val start = Runnable {
            try {
                source(subscriber)
            } catch (e: Throwable) {
                subscriber.onError(e)
            }
        }
        subscribeScheduler?.schedule(start) ?: start.run()
        return disposable
    }

    companion object {
        @JvmStatic
        fun <T> create(source: (Subscriber<T>) -> Unit): Observable<T> = Observable(source, null, null)
    }
}
