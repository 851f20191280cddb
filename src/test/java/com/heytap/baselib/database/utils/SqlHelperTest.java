/*
 * Opens one named database twice, with two entity classes mapped to the same table. Version 1
 * holds only title and gets one row. Version 2 adds a unique code column and inserts a row of its
 * own. The row count then shows whether the upgrade kept the version 1 row.
 */
package com.heytap.baselib.database.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.heytap.baselib.database.DbConfig;
import com.heytap.baselib.database.ITapDatabase;
import com.heytap.baselib.database.TapDatabase;
import com.heytap.baselib.database.annotation.DbEntity;
import com.heytap.baselib.database.annotation.DbFiled;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Database upgrade: a newer version adds its unique column to the table and keeps the old rows. */
@RunWith(AppTestRunner.class)
public class SqlHelperTest {

    @DbEntity(tableName = "note")
    public static class NoteV1 {
        @DbFiled(dbColumnName = "title") String title = "";
    }

    @DbEntity(tableName = "note")
    public static class NoteV2 {
        @DbFiled(dbColumnName = "title") String title = "";
        @DbFiled(dbColumnName = "code", isUnique = true) String code = "";
    }

    @Test
    public void upgradeAddsAUniqueColumn() {
        Application app = RuntimeEnvironment.getApplication();
        // Both configs use the database name notes; only the version number and the entity class
        // differ between them.
        TapDatabase v1 = new TapDatabase(app, new DbConfig("notes", 1, new Class<?>[]{NoteV1.class}));
        v1.insert(Collections.singletonList(new NoteV1()), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT);
        v1.close();

        TapDatabase v2 = new TapDatabase(app, new DbConfig("notes", 2, new Class<?>[]{NoteV2.class}));
        NoteV2 note = new NoteV2();
        note.code = "c1";
        v2.insert(Collections.singletonList(note), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT);
        // Expects 2: the row written through version 1 plus the one written here; 1 would mean the
        // old row was lost in the upgrade.
        assertEquals(2, v2.queryDataCount(NoteV2.class, null));
        v2.close();
    }
}
