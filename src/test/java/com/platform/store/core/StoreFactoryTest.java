package com.platform.store.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.util.McSpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Key-value store, as the program asks McSpHelper for it: values put are read back from a new lookup; named and default stores are kept apart. */
@RunWith(AppTestRunner.class)
public class StoreFactoryTest {

    @Test
    public void valuesPutAreReadBackAndStoresAreKeptApart() {
        Context context = RuntimeEnvironment.getApplication();
        IStore named = McSpHelper.getStore(context, "t3_sp");
        named.putValue("name", "anna");
        named.putValue("count", 7);
        McSpHelper.getStore(context).putValue("name", "bert");

        IStore reopened = McSpHelper.getStore(context, "t3_sp");
        assertEquals("anna", reopened.getString("name", null));
        assertEquals(7, reopened.getInt("count", 0));
        assertEquals("bert", McSpHelper.getStore(context).getString("name", null));
    }
}
