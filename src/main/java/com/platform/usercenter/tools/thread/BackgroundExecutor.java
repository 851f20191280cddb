package com.platform.usercenter.tools.thread;

/**
 * The background executor under its older name; see mctools.thread.BackgroundExecutor.
 */
public class BackgroundExecutor extends com.platform.usercenter.mctools.thread.BackgroundExecutor {
}
