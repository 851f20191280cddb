/*
 * Opens the OAuth web flow through AuthWebViewManager, builds the WebProActivity it starts, and
 * plays the web engine. For each loaded URL it fetches the page over HTTP and reports start,
 * finish or error to the fragment's WebViewClient. Results the flow hands to the caller's
 * WebResultCallback are appended to mResults as text, so the tests can check what was delivered
 * and that nothing was. The page bridge is called by reflection with the method name and JSON
 * parameters a page would send.
 */
package com.platform.account.oauth.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.heytap.member.R;
import com.heytap.webpro.core.RouterData;
import com.heytap.webpro.core.WebProActivity;
import com.platform.account.oauth.web.web.AuthWebViewManager;
import com.platform.account.oauth.web.web.WebResultCallback;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The OAuth page: opened the way vip.openNewWebView opens it, it loads the auth URL, a page's
 * vip.openNewWebView call opens the next page, and going back from its first page hands the
 * caller RESULT_CANCELED; a page that can't be reached shows the error view.
 */
@RunWith(AppTestRunner.class)
public class OAuthWebFragmentTest {
    /**
     * Each callback appends one entry, "ok <data>" or "error <code>", in the order they arrive.
     */
    private final List<String> mResults = new ArrayList<>();

    /** Opens url as OauthOpenWebViewExecutor does and builds the activity that was started. */
    private WebProActivity open(String url) {
        AuthWebViewManager.getInstance().openWebView(RuntimeEnvironment.getApplication(), url,
                new WebResultCallback() {
                    @Override
                    public void onSuccess(String data) {
                        mResults.add("ok " + data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mResults.add("error " + errorCode);
                    }
                });
        // openWebView only starts an activity, so the intent is taken from the application's queue
        // and the activity is built from it here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WebProActivity.class, intent).setup().get();
    }

    private static OAuthWebFragment page(WebProActivity activity) {
        return (OAuthWebFragment) activity.top();
    }

    private static WebView webView(OAuthWebFragment page) {
        // The WebView is taken as the first child of the container view, so it must be added there
        // before this is called.
        return (WebView) ((ViewGroup) page.requireView().findViewById(R.id.container)).getChildAt(0);
    }

    private static NetStatusErrorView errorView(OAuthWebFragment page) {
        return page.requireView().findViewById(R.id.error_loading_view);
    }

    /** Plays the web engine: fetches the page and tells the client how it went. */
    private static void load(WebView webView) {
        // Only the last loaded URL is fetched. A connection failure becomes onReceivedError with
        // ERROR_CONNECT, while a reachable server answering anything other than 200 fails the
        // assertion instead.
        String url = shadowOf(webView).getLastLoadedUrl();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, url, null);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            assertEquals(200, connection.getResponseCode());
            connection.disconnect();
            client.onPageFinished(webView, url);
        } catch (IOException e) {
            client.onReceivedError(webView, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
        // Lets work the client posted, such as showing or hiding the error view, run before the
        // caller checks views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void authPageOpensTheNextPageAndBackCancels() throws Exception {
        // The path is appended directly, so the property's value is read as ending in a slash.
        String authUrl = System.getProperty("backend.server.url") + "web/oauth/authorize.html?client=3012";
        WebProActivity activity = open(authUrl);
        OAuthWebFragment page = page(activity);
        WebView webView = webView(page);
        assertEquals(authUrl, shadowOf(webView).getLastLoadedUrl());
        load(webView);
        // The server records each request it gets, so a non-empty list shows the page was really
        // fetched.
        assertFalse(AppTestRunner.server().requestsTo("web/oauth/authorize.html").isEmpty());
        assertEquals(View.GONE, errorView(page).getVisibility());

        // The page asks for another page through its bridge.
        String next = System.getProperty("backend.server.url") + "web/oauth/agreement.html";
        Object bridge = shadowOf(webView).getJavascriptInterface("OAuthJsBridge");
        // invoke is looked up on the bridge's own class and made accessible; it takes the method
        // name and its JSON parameters as two strings.
        Method invoke = bridge.getClass().getDeclaredMethod("invoke", String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, "vip.openNewWebView", "{\"content\":\"" + next + "\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // The next page opens as another WebProActivity hosting OAuthWebFragment, with its URL in
        // the url extra, rather than loading in this WebView.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebProActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(OAuthWebFragment.class.getName(), opened.getStringExtra(RouterData.KEY_FRAGMENT));
        assertEquals(next, opened.getStringExtra("url"));

        // Back with no history left: the caller gets RESULT_CANCELED and the page closes.
        assertTrue(mResults.isEmpty());
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback is expected: onError with RESULT_CANCELED as its code, and no
        // onSuccess.
        assertEquals("[error " + Activity.RESULT_CANCELED + "]", mResults.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachablePageShowsTheErrorView() throws Exception {
        // Nothing listens on port 1 of this machine, so the connection is refused.
        OAuthWebFragment page = page(open("http://127.0.0.1:1/oauth/authorize.html"));
        load(webView(page));
        NetStatusErrorView error = errorView(page);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(error.isLoading());
        // The message is read as the error view's second child, so this depends on the order of
        // NetStatusErrorView's children.
        TextView message = (TextView) error.getChildAt(1);
        assertEquals(page.getString(R.string.oauth_error_load), message.getText().toString());
        // A load failure shows only in the page; the caller's callback is not called.
        assertTrue(mResults.isEmpty());
    }
}
