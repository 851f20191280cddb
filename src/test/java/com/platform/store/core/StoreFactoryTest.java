package com.platform.store.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** Key-value store: values put are read back, and a new store over the same file still holds them. */
@RunWith(AppTestRunner.class)
public class StoreFactoryTest {

    @Test
    public void valuesPutAreReadBackAndSurviveANewStore() {
        Context context = RuntimeEnvironment.getApplication();
        IStore sp = StoreFactory.INSTANCE.getCacheProxy(context, "t3_sp", StoreType.sharedPreferences);
        sp.putValue("name", "anna");
        sp.putValue("count", 7);
        IStore reopened = StoreFactory.INSTANCE.getCacheProxy(context, "t3_sp", StoreType.sharedPreferences);
        assertEquals("anna", reopened.getString("name", null));
        assertEquals(7, reopened.getInt("count", 0));

        IStore kv = StoreFactory.INSTANCE.getCacheProxy(context, "t3_kv", StoreType.mmkv);
        kv.putValue("flag", true);
        kv.putValue("size", 12L);
        assertTrue(kv.getBoolean("flag", false));
        assertEquals(12L, kv.getLong("size", 0L));
        File file = new File(context.getFilesDir(), "mmkv/t3_kv");
        assertTrue("MMKV store not written to " + file, file.length() > 0);
    }
}
