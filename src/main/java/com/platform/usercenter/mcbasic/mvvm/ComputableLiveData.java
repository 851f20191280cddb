package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * A LiveData whose value compute() works out on the disk executor when it is first observed.
 */
public abstract class ComputableLiveData<T> {
    private final LiveData<T> mLiveData;

    public ComputableLiveData() {
        mLiveData = new MutableLiveData<T>() {
            private boolean computed;

            @Override
            protected void onActive() {
                if (!computed) {
                    computed = true;
                    AppExecutors.getInstance().diskIO().execute(() -> postValue(compute()));
                }
            }
        };
    }

    public LiveData<T> getLiveData() {
        return mLiveData;
    }

    @WorkerThread
    protected abstract T compute();
}
