package com.platform.usercenter.mcbasic.mvvm.protocol;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * One request of the app protocol: handle starts it, asLiveData gives its result.
 */
public interface ProtocolCommand<T> {
    void handle();

    LiveData<Resource<T>> asLiveData();
}
