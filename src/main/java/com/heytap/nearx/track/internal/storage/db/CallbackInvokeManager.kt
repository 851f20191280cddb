package com.heytap.nearx.track.internal.storage.db

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the callbacks of calls to the track providers by id: the id travels with the call and
 * comes back in the change notification, which takes the callback out and runs it.
 */
internal class CallbackInvokeManager {
    private val nextId = AtomicInteger()
    private val tasks = ConcurrentHashMap<Int, () -> Unit>()
    private val argumentTasks = ConcurrentHashMap<Int, (Any?) -> Unit>()

    fun joinTaskMap(task: (() -> Unit)?): Int {
        val id = nextId.incrementAndGet()
        if (task != null) tasks[id] = task
        return id
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> joinArgumentTaskMap(callBack: ((T) -> Unit)?): Int {
        val id = nextId.incrementAndGet()
        if (callBack != null) argumentTasks[id] = callBack as (Any?) -> Unit
        return id
    }

    fun getTask(id: Int): (() -> Unit)? = tasks.remove(id)

    fun getArgumentTaskMap(id: Int): ((Any?) -> Unit)? = argumentTasks.remove(id)
}
