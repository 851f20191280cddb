/*
 * Wraps a ProtocolCommand: each asLiveData call starts the command again through handle and
 * returns that command's result LiveData.
 */
package com.platform.usercenter.mcbasic.mvvm;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.protocol.ProtocolCommand;

/**
 * Runs a protocol command and gives its result.
 */
public class BaseNetworkBound<T> {
    private final ProtocolCommand<T> command;

    public BaseNetworkBound(ProtocolCommand<T> command) {
        this.command = command;
    }

    @MainThread
    public LiveData<Resource<T>> asLiveData() {
        command.handle();
        return command.asLiveData();
    }
}
