package com.oplus.pay.opensdk.model.request

/**
 * Common parent of the payment SDK's request models (DownLoadRequest); it adds no fields of its own.
 */
open class BaseRequest
