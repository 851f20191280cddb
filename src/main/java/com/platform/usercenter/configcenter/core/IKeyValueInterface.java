/*
 * Reads come in two delivery styles, LiveData or ConfigCallback, while writes return nothing.
 * String sets can be read only through a callback.
 */
package com.platform.usercenter.configcenter.core;

import androidx.lifecycle.LiveData;

import java.util.Set;

/**
 * Local key-value storage used by the config center.
 */
public interface IKeyValueInterface {
    void setString(String key, String value);

    LiveData<String> getString(String key);

    void getString(String key, ConfigCallback<String> callback);

    void setStringSet(String key, Set<String> values);

    void getStringSet(String key, ConfigCallback<Set<String>> callback);
}
