package com.platform.usercenter.support.base;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Base of the page observers: each follows the lifecycle of the page it is added to.
 */
public abstract class BaseObserver implements DefaultLifecycleObserver {
}
