package com.platform.usercenter.mcbasic.mvvm;

import android.os.Looper;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Runs one call with no local copy: loading, then success with the body or an error. It may be
 * made and observed off the main thread (the version-update upload is); that work then runs on the
 * main thread.
 */
public abstract class NetworkResource<T> {
    private final MediatorLiveData<Resource<T>> result = new MediatorLiveData<Resource<T>>() {
        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super Resource<T>> observer) {
            onMainThread(() -> super.observe(owner, observer));
        }
    };

    public NetworkResource() {
        onMainThread(this::start);
    }

    private static void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            AppExecutors.getInstance().mainThread().execute(task);
        }
    }

    @MainThread
    private void start() {
        result.setValue(Resource.loading(null));
        LiveData<ApiResponse<T>> apiResponse = createCall();
        result.addSource(apiResponse, response -> {
            result.removeSource(apiResponse);
            if (response != null && response.isSuccessful() && response.body != null) {
                result.setValue(Resource.success(response.body));
            } else {
                result.setValue(Resource.error(response == null ? -1 : response.code,
                        response == null ? null : response.errorMessage, null));
            }
        });
    }

    public LiveData<Resource<T>> asLiveData() {
        return result;
    }

    @NonNull
    @MainThread
    protected abstract LiveData<ApiResponse<T>> createCall();
}
