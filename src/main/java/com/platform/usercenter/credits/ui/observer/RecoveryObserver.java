package com.platform.usercenter.credits.ui.observer;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * Lifecycle observer of a credit page that waits for an account recovery result
 * (RecoveryResultCallback reports to it).
 */
public class RecoveryObserver implements DefaultLifecycleObserver {
}
