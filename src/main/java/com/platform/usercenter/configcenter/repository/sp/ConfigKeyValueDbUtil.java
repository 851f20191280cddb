/*
 * Stores config key-value strings in a database table and serves them through callback, LiveData
 * and string-set accessors. Every read and write goes through getStringInner or setStringInner,
 * which lock on the class object, so DAO work from any instance or thread never overlaps. Public
 * calls made on the main thread open the database there and hand the DAO work to a cached thread
 * pool. Off the main thread, a null database instance makes the call re-post itself to the UI
 * thread; otherwise the work runs on the caller's thread. String sets are kept as one Gson JSON
 * string under a single key.
 */
package com.platform.usercenter.configcenter.repository.sp;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IKeyValueInterface;
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase;
import com.platform.usercenter.configcenter.repository.db.ConfigKeyValueDao;
import com.platform.usercenter.configcenter.repository.db.ConfigKeyValuePo;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.lang.reflect.Type;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConfigKeyValueDbUtil implements IKeyValueInterface {
    /**
     * Cached pool shared by this instance's async reads and writes. Its tasks can run in parallel,
     * so they may not execute in the order they were submitted; the class lock only keeps them
     * from overlapping.
     */
    Executor executor = Executors.newCachedThreadPool();

    /**
     * 此方法为同步方法，调用后可能会阻塞当前线程
     *
     * @param key 关键字
     * @return value
     */
    private String getStringInner(String key) {
        ConfigKeyValuePo dbConfigKeyValue = null;
        // Locks on the class rather than the instance, so separate ConfigKeyValueDbUtil objects
        // also serialize against each other.
        synchronized (ConfigKeyValueDbUtil.class) {
            try {
                dbConfigKeyValue = getKeyValueDao().selectByKey(key);
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
            }
        }
        // A failed query is logged and leaves the row null, so a failed query and a missing key
        // both return the empty string, never null.
        if (dbConfigKeyValue == null) {
            return "";
        }
        String value = dbConfigKeyValue.value;
        return value;
    }

    private void setStringInner(String key, String value) {
        // Empty keys are ignored without any log or error.
        if (StringUtil.isEmpty(key)) {
            return;
        }
        synchronized (ConfigKeyValueDbUtil.class) {
            try {
                // Select-then-insert-or-update runs under the class lock, so two writers of the
                // same new key cannot both take the insert branch.
                ConfigKeyValuePo dbConfigKeyValue = getKeyValueDao().selectByKey(key);
                if (dbConfigKeyValue == null) {
                    dbConfigKeyValue = new ConfigKeyValuePo(key, value);
                    getKeyValueDao().insert(dbConfigKeyValue);
                } else {
                    dbConfigKeyValue.value = value;
                    getKeyValueDao().update(dbConfigKeyValue);
                }
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 异步回调
     *
     * @param key     关键字
     * @param configCallback 返回值
     */
    @Override
    public void getString(final String key, final ConfigCallback<String> configCallback) {
        if (BackgroundExecutor.isMainThread()) {
            //立即初始化数据库连接，防止多线程同事触发初始化动作
            ConfigDatabase.getInstance();
            // The read runs on the pool and the response is posted back to the UI thread, so
            // main-thread callers get their callback on the main thread.
            executor.execute(() -> {
                final ConfigCommonResponse<String> response = ConfigCommonResponse.success(getStringInner(key));
                BackgroundExecutor.runOnUiThread(() -> {
                    if (configCallback != null) {
                        configCallback.onResponse(response);
                    }
                });
            });
        } else {
            // A null instance sends the whole call to the UI thread, where the main-thread branch
            // opens the database itself.
            if (ConfigDatabase.getInstance() == null) {
                BackgroundExecutor.runOnUiThread(() -> getString(key, configCallback));
                return;
            }
            // Off the main thread, once the database is open, the read and the callback run
            // synchronously on the caller's thread.
            if (configCallback != null) {
                configCallback.onResponse(ConfigCommonResponse.success(getStringInner(key)));
            }
        }
    }

    @Override
    public void setString(final String key, final String value) {
        if (BackgroundExecutor.isMainThread()) {
            //立即初始化数据库连接，防止多线程同事触发初始化动作
            ConfigDatabase.getInstance();
            // Fire-and-forget write with no completion signal, so a read issued right after it may
            // still see the old value.
            executor.execute(() -> setStringInner(key, value));
        } else {
            if (ConfigDatabase.getInstance() == null) {
                BackgroundExecutor.runOnUiThread(() -> setString(key, value));
                return;
            }
            setStringInner(key, value);
        }
    }

    @Override
    public LiveData<String> getString(String key) {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // postValue delivers to observers on the main thread; an absent key posts "" rather than
        // null.
        Runnable read = () -> liveData.postValue(getStringInner(key));
        // When the database is not yet available, it is opened on the UI thread before the read is
        // queued.
        if (ConfigDatabase.getInstance() == null) {
            BackgroundExecutor.runOnUiThread(() -> {
                ConfigDatabase.getInstance();
                executor.execute(read);
            });
        } else {
            executor.execute(read);
        }
        return liveData;
    }

    private ConfigKeyValueDao getKeyValueDao() {
        // Dereferences the singleton directly; inside getStringInner and setStringInner any
        // exception this raises is caught and logged.
        return ConfigDatabase.getInstance().getKeyValueDao();
    }

    @Override
    public void getStringSet(String key, ConfigCallback<Set<String>> call) {
        // Unlike getString, this skips the main-thread and null-database handling and calls call
        // on the pool thread. call must be non-null.
        executor.execute(() -> {
            String value = getStringInner(key);
            // An empty or missing stored value is reported as an error, not as an empty set.
            if (StringUtil.isEmpty(value)) {
                call.onResponse(ConfigCommonResponse.error("not find value"));
            } else {
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<Set<String>>() {
                    }.getType();
                    // For example, a stored ["a","b"] yields the set {a, b}; malformed JSON goes
                    // to the catch and reports the parser's message.
                    call.onResponse(ConfigCommonResponse.success((Set<String>) gson.fromJson(value, type)));
                } catch (Exception e) {
                    call.onResponse(ConfigCommonResponse.error(e.getMessage()));
                    McLogUtil.e(e);
                }
            }
        });
    }

    @Override
    public void setStringSet(String key, Set<String> set) {
        // Stored through setString, so the write follows setString's threading rules.
        String value = new Gson().toJson(set);
        setString(key, value);
    }
}
