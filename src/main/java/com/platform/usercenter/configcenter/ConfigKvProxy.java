/*
 * Process-wide key-value facade: each call is forwarded unchanged to spIm, which starts as a
 * ConfigKeyValueDbUtil and can be replaced at runtime.
 */
package com.platform.usercenter.configcenter;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.IKeyValueInterface;
import com.platform.usercenter.configcenter.repository.sp.ConfigKeyValueDbUtil;

import java.util.Set;

public class ConfigKvProxy implements IKeyValueInterface {

    public static ConfigKvProxy getInstance() {
        return SingletonHolder.INSTANCE;
    }

    IKeyValueInterface spIm = new ConfigKeyValueDbUtil();

    /**
     * Changes the backing store for every later call through the singleton; nothing written to the
     * previous store is copied across.
     */
    public void setSpIm(IKeyValueInterface spIm) {
        this.spIm = spIm;
    }

    @Override
    public void setString(String key, String value) {
        spIm.setString(key, value);
    }

    @Override
    public LiveData<String> getString(String key) {
        return spIm.getString(key);
    }

    @Override
    public void getString(String key, ConfigCallback<String> callback) {
        spIm.getString(key, callback);
    }

    @Override
    public void setStringSet(String key, Set<String> values) {
        spIm.setStringSet(key, values);
    }

    @Override
    public void getStringSet(String key, ConfigCallback<Set<String>> callback) {
        spIm.getStringSet(key, callback);
    }

    /**
     * Holder idiom: the instance is created when getInstance first loads this class.
     */
    private static class SingletonHolder {
        private static ConfigKvProxy INSTANCE = new ConfigKvProxy();
    }
}
