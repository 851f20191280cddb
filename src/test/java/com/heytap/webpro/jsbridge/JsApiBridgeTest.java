package com.heytap.webpro.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * A page calls a registered JS API through window.WebProJsBridge and gets the executor's answer
 * through window.onWebProJsApiResult; a page off the domain white list gets the refusal.
 */
@RunWith(AppTestRunner.class)
public class JsApiBridgeTest {

    /** Opens a web page at url, makes the call as the page would and returns the result object. */
    private JSONObject call(String url, String name) throws Exception {
        WebProScoreManager.getInstance().setDomainScoreListString(
                "[{\"url\":\"trusted.example.com\",\"score\":100}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebProFragment fragment = new WebProFragment.Builder().setUri(Uri.parse(url))
                .build(activity, WebProFragment.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        WebView webView = fragment.mWebView;
        JsApiBridge bridge = (JsApiBridge) shadowOf(webView).getJavascriptInterface(JsApiBridge.NAME);
        bridge.invoke(name, "{}", "cb7");
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        String prefix = "window.onWebProJsApiResult(\"cb7\",";
        assertTrue(script, script != null && script.contains(prefix));
        String json = script.substring(script.indexOf(prefix) + prefix.length(), script.length() - 1);
        return new JSONObject(json);
    }

    @Test
    public void trustedPageGetsExecutorAnswer() throws Exception {
        JSONObject result = call("https://trusted.example.com/page", "vip.getCtaStatus");
        assertEquals(result.toString(), 0, result.getInt("code"));
        assertTrue(result.toString(), result.getJSONObject("data").has("ctaStatus"));
    }

    @Test
    public void pageOffWhiteListIsRefused() throws Exception {
        JSONObject result = call("https://other.example.net/page", "vip.getCtaStatus");
        assertEquals(result.toString(), 4030, result.getInt("code"));
        assertTrue(result.toString(), !result.getJSONObject("data").has("ctaStatus"));
    }
}
