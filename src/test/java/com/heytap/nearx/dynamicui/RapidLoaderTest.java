/*
 * In each test the dynamic UI engine is started, and a description file is written into its update
 * directory. The pool is then reloaded and RapidLoader builds the file into views, which the test
 * inspects. The descriptions cover a Lua onLoad script that edits a view and reports an action, a
 * search highlight whose query starts with a plus sign, constraint bias attributes, and text keys
 * looked up in a downloaded translation file. Data reaches the script through the Var map, and
 * reported actions are collected into a map through the loader's action callback.
 */
package com.heytap.nearx.dynamicui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.LocalizeLanguageManager;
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
    /**
     * Two text views sit under a vertical root. onLoad replaces the first view's text with hi plus
     * the name from the data map and reports action loaded with that name; the second view keeps
     * its XML text.
     */
    private static final String XML = "<rapidview>"
            + "<linearlayout id=\"root\" orientation=\"vertical\">"
            + "<textview id=\"title\" text=\"from xml\"/><textview id=\"sub\" text=\"second\"/>"
            + "</linearlayout>"
            + "<script>function onLoad() getView('title'):getView():setText('hi ' .. name) "
            + "notifyAction('loaded', name) end</script>"
            + "</rapidview>";

    /**
     * The init callback sets the flag. The main looper is idled on each round so that posted
     * start-up work can run, for up to 200 × 50 ms, about 10 s.
     */
    private static void startEngine() throws Exception {
        AtomicBoolean ready = new AtomicBoolean();
        new DynamicObserver().init(new HashMap<>(), () -> ready.set(true));
        for (int i = 0; i < 200 && !ready.get(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("engine did not start", ready.get());
    }

    /**
     * Missing parent directories are created first, so the write works even when an update
     * directory does not exist yet.
     */
    private static void deliver(File file, String content) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static IRapidView load(String name, String xml, Map<String, Var> data, Map<String, String> actions)
            throws Exception {
        deliver(new File(RapidUpdateEngine.getInstance().getFileUpdateDir(), name + ".xml"), xml);
        // Reload runs after the file is written, so the new description is part of what the pool
        // holds when the loader asks for it.
        RapidPool.getInstance().reload();
        Context context = RuntimeEnvironment.getApplication();
        // actions::put stores each reported action as key to value; if the same key is reported
        // twice, the later value wins.
        IRapidView view = RapidLoader.load(name, null, context, LinearLayoutParams.class, data, actions::put);
        assertNotNull(view);
        return view;
    }

    @Test
    public void luaScriptedDescriptionIsBuiltIntoViews() throws Exception {
        startEngine();
        Map<String, String> actions = new HashMap<>();
        IRapidView view = load("t3_card", XML, Collections.singletonMap("name", new Var("anna")), actions);
        LinearLayout root = (LinearLayout) view.getView();
        assertEquals(2, root.getChildCount());
        // The script ran on load: from xml became hi anna, built from the name Var anna.
        assertEquals("hi anna", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("second", ((TextView) root.getChildAt(1)).getText().toString());
        assertEquals("anna", actions.get("loaded"));
    }

    @Test
    public void searchTextWithAPlusIsHighlightedAsWritten() throws Exception {
        startEngine();
        IRapidView view = load("t3_search", "<rapidview><linearlayout id=\"root\"><textview id=\"t\"/></linearlayout>"
                + "<script>function onLoad() DyUtilMethod:matcherSearchTitle(getView('t'):getView(), '#FF0000', "
                + "'Call +86 100', '+86') end</script></rapidview>", Collections.emptyMap(), new HashMap<>());
        SpannableString text = new SpannableString(((TextView) ((LinearLayout) view.getView()).getChildAt(0)).getText());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Call plus a space is five characters, so the three characters of +86 form one span from
        // 5 up to, but not including, 8.
        assertEquals(1, spans.length);
        assertEquals(5, text.getSpanStart(spans[0]));
        assertEquals(8, text.getSpanEnd(spans[0]));
    }

    @Test
    public void constraintBiasOfDescriptionReachesLayoutParams() throws Exception {
        startEngine();
        IRapidView view = load("t3_bias", "<rapidview><constraintlayout id=\"root\">"
                + "<textview id=\"title\" text=\"t\" layout_constraintHorizontal_bias=\"0.3\""
                + " layout_constraintVertical_bias=\"0.2\"/></constraintlayout></rapidview>",
                Collections.emptyMap(), new HashMap<>());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)
                ((ConstraintLayout) view.getView()).getChildAt(0).getLayoutParams();
        // Bias values arrive as floats and are compared with a 0.001 tolerance.
        assertEquals(0.3f, params.horizontalBias, 0.001f);
        assertEquals(0.2f, params.verticalBias, 0.001f);
    }

    @Test
    public void downloadedTranslationsSurviveLookupOfMissingKey() throws Exception {
        startEngine();
        // The translation file goes to the localize update directory as en.json; the map may fill
        // after initLanguageMap returns, so greet is polled for up to 100 × 50 ms.
        deliver(new File(RapidUpdateEngine.getInstance().getLocalizeFileUpdateDir(), "en.json"),
                "{\"greet\":\"Hello\"}");
        LocalizeLanguageManager.getInstance().initLanguageMap();
        for (int i = 0; i < 100 && LocalizeLanguageManager.getInstance().getStringFromJson("greet") == null; i++) {
            Thread.sleep(50);
        }
        IRapidView view = load("t3_local", "<rapidview><linearlayout id=\"root\">"
                + "<textview id=\"a\" text=\"local@absent\"/><textview id=\"b\" text=\"local@greet\"/>"
                + "</linearlayout></rapidview>", Collections.emptyMap(), new HashMap<>());
        LinearLayout root = (LinearLayout) view.getView();
        // The key absent is not in the file, so its text becomes empty; the next view checks that
        // this miss leaves the greet lookup working.
        assertEquals("", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("Hello", ((TextView) root.getChildAt(1)).getText().toString());
    }
}
