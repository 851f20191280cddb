package com.platform.usercenter.trace.rumtime

import java.util.concurrent.Executor

/**
 * The trace pipeline: each event passes the interceptors in the order they were added, then the
 * upload factory sends it, on the upload executor when one is set.
 */
class AutoTraceNew private constructor(
    private val uploadFactory: IUploadFactory,
    private val interceptors: List<ITraceInterceptor>,
    private val uploadExecutor: Executor?
) {

    fun upload(map: Map<String, String>) {
        val job = Runnable {
            var result: Map<String, String> = map
            for (interceptor in interceptors) {
                result = interceptor.intercept(result)
            }
            uploadFactory.upload(result)
        }
        uploadExecutor?.execute(job) ?: job.run()
    }

    class Builder(private val uploadFactory: IUploadFactory) {
        private val interceptors = ArrayList<ITraceInterceptor>()
        private var uploadExecutor: Executor? = null

        fun addTraceInterceptor(interceptor: ITraceInterceptor): Builder {
            interceptors.add(interceptor)
            return this
        }

        fun uploadExecutor(executor: Executor): Builder {
            uploadExecutor = executor
            return this
        }

        fun create(): AutoTraceNew = AutoTraceNew(uploadFactory, ArrayList(interceptors), uploadExecutor)
    }
}
