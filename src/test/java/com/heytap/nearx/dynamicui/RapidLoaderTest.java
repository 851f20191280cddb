package com.heytap.nearx.dynamicui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.layout.selflayout.param.instance.LinearLayoutParams;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.framework.RapidLoader;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidPool;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.ui.splash.init.DynamicObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** Dynamic UI: a delivered description with a Lua script is built into views that the script edits. */
@RunWith(AppTestRunner.class)
public class RapidLoaderTest {
    private static final String XML = "<rapidview>"
            + "<linearlayout id=\"root\" orientation=\"vertical\">"
            + "<textview id=\"title\" text=\"from xml\"/><textview id=\"sub\" text=\"second\"/>"
            + "</linearlayout>"
            + "<script>function onLoad() getView('title'):getView():setText('hi ' .. name) "
            + "notifyAction('loaded', name) end</script>"
            + "</rapidview>";

    @Test
    public void luaScriptedDescriptionIsBuiltIntoViews() throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        new DynamicObserver().init(new HashMap<>(), () -> ready.set(true));
        for (int i = 0; i < 200 && !ready.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("engine did not start", ready.get());
        File file = new File(RapidUpdateEngine.getInstance().getFileUpdateDir(), "t3_card.xml");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(XML.getBytes(StandardCharsets.UTF_8));
        }
        RapidPool.getInstance().reload();

        Map<String, String> actions = new HashMap<>();
        Context context = RuntimeEnvironment.getApplication();
        IRapidView view = RapidLoader.load("t3_card", null, context, LinearLayoutParams.class,
                Collections.singletonMap("name", new Var("anna")), actions::put);
        assertNotNull(view);
        LinearLayout root = (LinearLayout) view.getView();
        assertEquals(2, root.getChildCount());
        assertEquals("hi anna", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("second", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("anna", actions.get("loaded"));
    }
}
