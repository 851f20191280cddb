package com.heytap.store.payment.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/** The payment module's background thread, which runs pay SDK calls one after another. */
object ThreadUtils {
    private val pool: ExecutorService by lazy { Executors.newSingleThreadExecutor() }

    @JvmStatic
    fun getSinglePool(): ExecutorService = pool
}
