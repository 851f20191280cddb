/*
 * Room database with one table of ConfigKeyValuePo rows, reached through a lazily built,
 * process-wide singleton and its ConfigKeyValueDao.
 */
package com.platform.usercenter.configcenter.repository.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

/**
 * 配置键值对的Room数据库
 */
@Database(entities = ConfigKeyValuePo.class, version = 1)
public abstract class ConfigDatabase extends RoomDatabase {
    /**
     * volatile so that a thread reading it outside the lock sees a fully built instance.
     */
    private static volatile ConfigDatabase INSTANCE;

    public static ConfigDatabase getInstance() {
        if (INSTANCE == null) {
            // The instance is built only on the main thread. A first call from another thread
            // skips construction and returns null until a main-thread call has built it.
            if (BackgroundExecutor.isMainThread()) {
                synchronized (ConfigDatabase.class) {
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(McBaseApp.getContext(),
                                ConfigDatabase.class, ConfigDbConstant.DATABASE_NAME)
                                .build();
                        INSTANCE.getOpenHelper().setWriteAheadLoggingEnabled(false);
                    }
                }
            }
        }
        return INSTANCE;
    }

    public abstract ConfigKeyValueDao getKeyValueDao();
}
