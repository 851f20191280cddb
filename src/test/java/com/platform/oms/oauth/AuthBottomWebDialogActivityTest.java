/*
 * Opens the authorization sheet as an outside app would, with the URL, the request and a reply
 * Messenger carried through a parcel, and reads the fragment's WebView by reflection. Tests then
 * play both the engine and the page. loadPage fetches the loaded URL and reports finish or error
 * to the WebViewClient, and pageCalls delivers JSON calls through onJsPrompt, the way the page's
 * script reaches the app. Responses sent back through the Messenger collect in mResults, and
 * server overrides are cleared after each test.
 */
package com.platform.oms.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcel;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.heytap.member.R;
import com.platform.oms.bean.OMSOAuthRequest;
import com.platform.oms.bean.OMSOAuthResponse;
import com.platform.oms.ui.widget.WebErrView;
import com.platform.usercenter.AppTestRunner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The authorization sheet an outside app opens: it loads the auth page from the server, shows it,
 * and sends the page's result back through the caller's Messenger; a page that fails to load
 * shows the error view in place of the loading spinner.
 */
@RunWith(AppTestRunner.class)
public class AuthBottomWebDialogActivityTest {
    /**
     * Filled by the caller's handler, one response per message received.
     */
    private final List<OMSOAuthResponse> mResults = new ArrayList<>();
    private String mAuthUrl;
    private WebView mWebView;
    private Fragment mFragment;

    @Before
    public void openAuthSheet() throws Exception {
        mAuthUrl = System.getProperty("backend.server.url") + "web/oauth/authorize.html?client=3012";
        OMSOAuthRequest request = new OMSOAuthRequest();
        request.appId = "3012";
        request.responseType = "code";
        request.requestTag = "req-1";
        // The handler runs on the main looper, so a reply is only added to mResults once a test
        // idles that looper.
        Messenger caller = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Setting the response class's class loader on the bundle lets getParcelable
                // rebuild the OMSOAuthResponse.
                msg.getData().setClassLoader(OMSOAuthResponse.class.getClassLoader());
                mResults.add(msg.getData().getParcelable(OMSOAuthResponse.KEY_OAUTH_RESULT_DATA));
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthBottomWebDialogActivity.class)
                .putExtra("extra_url", mAuthUrl)
                .putExtra("EXTRA_AUTH_REQUET_ENTITY", request)
                .putExtra("EXYRA_THIRDPART_HANDLER", caller);
        // An outside app reaches it: the activity is exported, and the extras come across the
        // process boundary (a parcel).
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).exported);
        // After the round trip the extras are held in parcelled form, so the activity has to
        // unparcel the request and the Messenger itself.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        AuthBottomWebDialogActivity activity = Robolectric.buildActivity(AuthBottomWebDialogActivity.class, intent)
                .setup().get();
        // The sheet's fragment sits in android.R.id.content; its mWebView field is read by
        // reflection, so setup depends on that field name.
        mFragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        java.lang.reflect.Field field = mFragment.getClass().getDeclaredField("mWebView");
        field.setAccessible(true);
        mWebView = (WebView) field.get(mFragment);
    }

    @After
    public void clearOverrides() {
        // The server is started once and kept for the whole run, so an override left in place
        // would change responses in later tests.
        AppTestRunner.server().clearOverrides();
    }

    /** Plays the web engine: fetches the page the sheet loads and tells the sheet how it went. */
    private void loadPage() {
        // A 200 status reports onPageFinished. Any other status, or an IOException recorded as -1,
        // becomes onReceivedError with the status in the description, for example "HTTP 500".
        String url = shadowOf(mWebView).getLastLoadedUrl();
        WebViewClient client = shadowOf(mWebView).getWebViewClient();
        client.onPageStarted(mWebView, url, null);
        int status;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            status = connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            status = -1;
        }
        if (status == HttpURLConnection.HTTP_OK) {
            client.onPageFinished(mWebView, url);
        } else {
            client.onReceivedError(mWebView, WebViewClient.ERROR_CONNECT, "HTTP " + status, url);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page's script calls the app through prompt(), as the bridge's pages do. */
    private void pageCalls(String method, JSONObject params) throws Exception {
        // Builds {"method":…, "params":{…}} as the prompt text; the result's listener ignores the
        // answer, so only the sheet's side effects are checked.
        String message = new JSONObject().put("method", method).put("params", params).toString();
        shadowOf(mWebView).getWebChromeClient().onJsPrompt(mWebView, mAuthUrl, message, "",
                new JsPromptResult(result -> { }));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebErrView errorView() {
        // The status view is found from the WebView's grandparent, so this depends on the WebView
        // sitting two levels below that layout.
        return ((View) mWebView.getParent().getParent()).findViewById(R.id.webview_status);
    }

    @Test
    public void authPageIsShownAndItsCodeGoesBackToTheCaller() throws Exception {
        assertEquals(mAuthUrl, shadowOf(mWebView).getLastLoadedUrl());
        loadPage();
        assertFalse(AppTestRunner.server().requestsTo("web/oauth/authorize.html").isEmpty());
        // The page asks to show its content and to set a 320 height before the WebView is expected
        // to be visible; no result is sent yet.
        pageCalls("showWebViewContent", new JSONObject());
        pageCalls("setWebViewHeight", new JSONObject().put("height", 320));
        assertEquals(View.VISIBLE, mWebView.getVisibility());
        assertEquals(View.GONE, errorView().getVisibility());
        assertTrue(mResults.isEmpty());

        // operateResult is a JSON string nested in the params, and the code inside it is expected
        // back as the response's auth-code result.
        pageCalls("onFinish", new JSONObject().put("operateType", "authentication").put("operateSuccess", true)
                .put("operateResult", "{\"code\":\"code-42\",\"redirect_uri\":\"app://done\"}"));
        assertEquals(1, mResults.size());
        OMSOAuthResponse response = mResults.get(0);
        assertTrue(response.success);
        assertEquals("code-42", ((OMSOAuthResponse.OMSAuthCodeResult) response.authResult).code);
    }

    @Test
    public void sheetWithoutUrlReturnsToTheSheetItsKeywordNames() {
        // A second sheet with no URL, asked to go back to the auth page's sheet, closes itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AuthBottomWebDialogActivity.class)
                .putExtra("back_to_keyword", "oauth/authorize");
        // The first sheet from @Before is still open and its URL contains the keyword, so this
        // second sheet finishes and the first stays open.
        AuthBottomWebDialogActivity second = Robolectric.buildActivity(AuthBottomWebDialogActivity.class, intent)
                .setup().get();
        assertTrue(second.isFinishing());
        assertFalse(mFragment.requireActivity().isFinishing());
    }

    @Test
    public void pageThatFailsToLoadShowsTheErrorView() throws Exception {
        // Every request under web/oauth now answers 500, so loadPage reports an error for the auth
        // page.
        AppTestRunner.server().override("web/oauth", 500, "{\"error\":\"down\"}");
        loadPage();
        assertTrue(errorView().isErr());
        assertEquals(View.GONE, mWebView.getVisibility());
        assertTrue(mResults.isEmpty());
        // The loading spinner, which can't be cancelled, no longer covers the sheet.
        java.lang.reflect.Field spinner = mFragment.getClass().getDeclaredField("mRotatingAlertDialog");
        // The dialog is read from a private field by reflection, after the error, so a spinner
        // left showing fails here.
        spinner.setAccessible(true);
        assertFalse(((android.app.Dialog) spinner.get(mFragment)).isShowing());
    }
}
