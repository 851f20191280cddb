package com.platform.usercenter.mws.view.observer

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Base of the lifecycle observers that web and tab fragments register on themselves.
 */
open class MwsBaseObserver : DefaultLifecycleObserver
