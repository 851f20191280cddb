package com.heytap.nearx.dynamicui.internal.common;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

import java.util.ArrayDeque;

/**
 * Runs posted tasks one after another: the next task starts once the running one calls endTask.
 * A task made with uiThread true runs on the main thread, else on the worker pool. When the
 * lifecycle of the context (an activity or other LifecycleOwner) is destroyed, the tasks are no
 * longer alive and the queue is dropped.
 */
public class LifeObserverQueueTask {
    private static final String TAG = "LifeObserverQueueTask";

    private final ArrayDeque<LifeTaskAction> mQueue = new ArrayDeque<>();
    private LifeTaskAction mRunning;
    private volatile boolean mDestroyed = false;

    public LifeObserverQueueTask(Context context) {
        final LifecycleOwner owner = findOwner(context);
        if (owner != null) {
            HandlerUtils.postToUIThread(new Runnable() {
                @Override
                public void run() {
                    owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                        @Override
                        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                destroy();
                            }
                        }
                    });
                }
            });
        }
    }

    private static LifecycleOwner findOwner(Context context) {
        while (context != null) {
            if (context instanceof LifecycleOwner) {
                return (LifecycleOwner) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public void post(LifeTaskAction action) {
        if (action == null || mDestroyed) {
            return;
        }
        synchronized (mQueue) {
            action.mOwner = this;
            mQueue.add(action);
        }
        scheduleNext();
    }

    private void scheduleNext() {
        final LifeTaskAction next;
        synchronized (mQueue) {
            if (mRunning != null || mQueue.isEmpty()) {
                return;
            }
            next = mQueue.poll();
            mRunning = next;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!next.isAlive()) {
                    next.endTask();
                    return;
                }
                try {
                    next.run();
                } catch (RuntimeException e) {
                    XLog.e(TAG, "task error", e);
                    next.endTask();
                }
            }
        };
        if (next.mUiThread) {
            HandlerUtils.postToUIThread(runnable);
        } else {
            RapidThreadPool.get().execute(runnable);
        }
    }

    private void onTaskEnd(LifeTaskAction action) {
        synchronized (mQueue) {
            if (mRunning != action) {
                return;
            }
            mRunning = null;
        }
        scheduleNext();
    }

    private void destroy() {
        mDestroyed = true;
        synchronized (mQueue) {
            mQueue.clear();
        }
    }

    /**
     * A queued task. It must call endTask when its work is done, also when it hands work on to
     * another thread, so that the next task can start.
     */
    public abstract static class LifeTaskAction implements Runnable {
        private final boolean mUiThread;
        private LifeObserverQueueTask mOwner;

        public LifeTaskAction() {
            this(false);
        }

        public LifeTaskAction(boolean uiThread) {
            this.mUiThread = uiThread;
        }

        public boolean isAlive() {
            return mOwner != null && !mOwner.mDestroyed;
        }

        public void endTask() {
            if (mOwner != null) {
                mOwner.onTaskEnd(this);
            }
        }
    }
}
