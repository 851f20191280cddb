package com.heytap.store.base.core.util

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 基于 RxJava 的事件总线：register 按事件类型订阅，post 发给该类型的所有订阅者。
 */
class RxBus private constructor() {

    private val subjects = ConcurrentHashMap<Class<*>, CopyOnWriteArrayList<Subject<Any>>>()

    @Suppress("UNCHECKED_CAST")
    fun <T> register(eventType: Class<T>): Observable<T> {
        val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()
        subjects.getOrPut(eventType) { CopyOnWriteArrayList() }.add(subject)
        return subject as Observable<T>
    }

    fun unregister(eventType: Class<*>, observable: Observable<*>?) {
        val list = subjects[eventType] ?: return
        list.filter { it === observable }.forEach {
            list.remove(it)
            it.onComplete()
        }
        if (list.isEmpty()) subjects.remove(eventType)
    }

    fun post(event: Any) {
        subjects[event.javaClass]?.forEach { it.onNext(event) }
    }

    /** 通用事件：tag 区分事件，o 为携带的数据 */
    class Event(val tag: String?, val o: Any?)

    companion object {
        private val INSTANCE by lazy { RxBus() }

        @JvmStatic
        fun get(): RxBus = INSTANCE
    }
}
