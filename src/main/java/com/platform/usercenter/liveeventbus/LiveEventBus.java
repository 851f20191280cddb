/*
 * Keeps one LiveData-backed channel per string key in a static map; a channel is created on the
 * first get and never removed. Each channel counts its setValue calls in a version number, and
 * observers are wrapped so they fire only once that number passes the value it had when they
 * subscribed. Wrappers are stored by the caller's observer so removeObserver can find them, and
 * lifecycle-bound ones are dropped from that map when their owner is destroyed.
 */
package com.platform.usercenter.liveeventbus;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * An event bus on LiveData: each key has one channel. observe/observeForever see only events
 * posted after they subscribe; observeSticky also gets the last event. post may be called from
 * any thread.
 */
public final class LiveEventBus {
    private static final Map<String, Observable<Object>> BUS = new HashMap<>();

    private LiveEventBus() {
    }

    /**
     * Synchronized so two threads asking for a new key get the same channel; the type argument
     * only drives inference, so the cast is unchecked and one key may be fetched with different
     * types.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Observable<T> get(String key, Class<T> type) {
        Observable<Object> observable = BUS.get(key);
        if (observable == null) {
            observable = new Observable<>();
            BUS.put(key, observable);
        }
        return (Observable<T>) (Observable<?>) observable;
    }

    @SuppressWarnings("unchecked")
    public static <T> Observable<T> get(String key) {
        return (Observable<T>) (Observable<?>) get(key, Object.class);
    }

    /** The channel of one key. */
    public static class Observable<T> {
        private final EventLiveData<T> liveData = new EventLiveData<>();
        private final Map<Observer<? super T>, Observer<T>> wrappers = new HashMap<>();

        public void post(T value) {
            // postValue ends in a setValue call on the main thread, so the version still rises for
            // each value delivered; several posts made before that runs collapse into the last
            // one.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(value);
            } else {
                liveData.postValue(value);
            }
        }

        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observeWithOwner(owner, observer, false);
        }

        public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            observeWithOwner(owner, observer, true);
        }

        private void observeWithOwner(LifecycleOwner owner, Observer<? super T> observer, boolean sticky) {
            // A destroyed owner is turned away before a wrapper is stored, since LiveData would
            // never deliver to it.
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                return;
            }
            final Observer<T> wrapper = wrap(observer, sticky);
            liveData.observe(owner, wrapper);
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        synchronized (wrappers) {
                            // Identity check: if the same observer subscribed again later, the map
                            // holds the newer wrapper and must keep it.
                            if (wrappers.get(observer) == wrapper) {
                                wrappers.remove(observer);
                            }
                        }
                    }
                }
            });
        }

        public void observeForever(@NonNull Observer<? super T> observer) {
            liveData.observeForever(wrap(observer, false));
        }

        public void observeStickyForever(@NonNull Observer<? super T> observer) {
            liveData.observeForever(wrap(observer, true));
        }

        public void removeObserver(@NonNull Observer<? super T> observer) {
            Observer<T> wrapper;
            synchronized (wrappers) {
                wrapper = wrappers.remove(observer);
            }
            if (wrapper != null) {
                liveData.removeObserver(wrapper);
            }
        }

        private Observer<T> wrap(Observer<? super T> observer, boolean sticky) {
            // A non-sticky observer skips the value that was already there when it subscribed.
            final int startVersion = sticky ? -1 : liveData.version;
            Observer<T> wrapper = new Observer<T>() {
                @Override
                public void onChanged(T value) {
                    // Example: after two posts the version is 2, so a non-sticky observer stores
                    // 2, ignores the value LiveData replays on subscribe, and fires on the third
                    // post; a sticky one stores -1 and also gets the replay.
                    if (liveData.version > startVersion) {
                        observer.onChanged(value);
                    }
                }
            };
            synchronized (wrappers) {
                // Subscribing the same observer twice replaces its stored wrapper, so
                // removeObserver then detaches only the latest one from liveData.
                wrappers.put(observer, wrapper);
            }
            return wrapper;
        }
    }

    private static class EventLiveData<T> extends MutableLiveData<T> {
        /**
         * Volatile so that reads on threads other than the one calling setValue see the latest
         * count.
         */
        private volatile int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }
    }
}
