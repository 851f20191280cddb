package com.oppo.store.web.jsbridge.jscalljava2

import android.webkit.WebChromeClient

/**
 * 支持 JS 调原生（经 onJsPrompt 交给 JsCallJava）的 WebChromeClient 基类。
 */
open class JsBridgeWebChromeClient : WebChromeClient()
