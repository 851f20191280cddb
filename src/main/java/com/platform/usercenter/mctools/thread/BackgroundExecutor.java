package com.platform.usercenter.mctools.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread, on a pool of worker threads or on one serial worker handler.
 */
public class BackgroundExecutor {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORK_EXECUTOR = Executors.newCachedThreadPool();
    private static volatile Handler sWorkHandler;


    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    public static Executor getWorkExecutor() {
        return WORK_EXECUTOR;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs at once when already on the main thread, else posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runOnWorkThread(Runnable runnable) {
        WORK_EXECUTOR.execute(runnable);
    }

    /** Queues the runnable on the one worker thread, so such jobs run in order. */
    public static void runOnWorkHandler(Runnable runnable) {
        getWorkHandler().post(runnable);
    }

    public static void runOnWorkHandlerDelay(Runnable runnable, long delayMillis) {
        getWorkHandler().postDelayed(runnable, delayMillis);
    }

    private static Handler getWorkHandler() {
        if (sWorkHandler == null) {
            synchronized (BackgroundExecutor.class) {
                if (sWorkHandler == null) {
                    HandlerThread thread = new HandlerThread("BackgroundExecutor-work");
                    thread.start();
                    sWorkHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sWorkHandler;
    }
}
