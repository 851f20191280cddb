/*
 * Holds the single Room database file for the VIP module, covering five entity tables at schema
 * version 5 with the listed type converters. getInstance builds it once under a class lock,
 * registers the 1 to 2 migration with a destructive fallback, and turns off write-ahead logging on
 * the open helper. Callers reach the DAOs through the abstract getters on that instance.
 */
package com.platform.usercenter.vip.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.platform.usercenter.vip.data.entity.UserProfileInfo;
import com.platform.usercenter.vip.db.converter.Converters;
import com.platform.usercenter.vip.db.converter.LinkDataAccountConverter;
import com.platform.usercenter.vip.db.converter.ServiceGroupsConverter;
import com.platform.usercenter.vip.db.converter.UserInfoAppendInfoConverter;
import com.platform.usercenter.vip.db.dao.AppConfigDao;
import com.platform.usercenter.vip.db.dao.HomeServiceDao;
import com.platform.usercenter.vip.db.dao.MineServiceDao;
import com.platform.usercenter.vip.db.dao.UserInfoAppendDao;
import com.platform.usercenter.vip.db.dao.UserInfoDao;
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity;
import com.platform.usercenter.vip.db.entity.MineServicePo;
import com.platform.usercenter.vip.db.entity.TabConfigEntity;
import com.platform.usercenter.vip.db.entity.UserInfoAppendInfoList;

@Database(entities = {TabConfigEntity.class, HomeServiceDbEntity.class, UserProfileInfo.class, UserInfoAppendInfoList.class, MineServicePo.class}, version = 5)
@TypeConverters({Converters.class, LinkDataAccountConverter.class, UserInfoAppendInfoConverter.class,ServiceGroupsConverter.class})
public abstract class VipDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "ucvip.db";
    public abstract AppConfigDao getAppConfigDao();
    public abstract HomeServiceDao getHomeServiceDao();
    public abstract UserInfoDao getUserProInfoDao();
    public abstract UserInfoAppendDao getUserProInfoAppendDao();
    public abstract MineServiceDao getMineServiceDao();

    // volatile so the unlocked first check in getInstance sees a fully built instance that another
    // thread published.
    private static volatile VipDatabase INSTANCE;

    // The context from the first successful call is the one kept; later calls ignore their
    // argument.
    public static VipDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (VipDatabase.class) {
                if (INSTANCE == null) {
                    // Only 1 to 2 is registered, so an upgrade with no complete path to version 5,
                    // such as 2 to 5, drops and recreates every table instead of failing.
                    INSTANCE = Room.databaseBuilder(context, VipDatabase.class, DATABASE_NAME).fallbackToDestructiveMigration()
                            .addMigrations(MIGRATION_1_2)
                            .build();
                    // Applied right after build while the class lock is still held.
                    INSTANCE.getOpenHelper().setWriteAheadLoggingEnabled(false);
                }
            }
        }
        return INSTANCE;
    }

    private static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // 创建新表
            database.execSQL("CREATE TABLE IF NOT EXISTS `home_service` (`content` TEXT PRIMARY KEY NOT NULL)");
        }
    };
}
