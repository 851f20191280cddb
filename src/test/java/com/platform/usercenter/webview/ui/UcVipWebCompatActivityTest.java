/*
 * Opens the member web page the way the app does (launcher, consent, then the web view provider's
 * route) and calls its JS API through the JsApiBridge registered on the WebView. Each answer is
 * read from the last script the WebView evaluated. openPage plays the page load: it fetches the
 * URL from the server, then calls the WebViewClient's start and finish callbacks. call invokes the
 * bridge with an id and parses the JSON handed to window.onWebProJsApiResult for that id. mCallId
 * gives each call in a test its own id, so an older answer cannot match. Album is a
 * ContentProvider that records inserted pictures.
 */
package com.platform.usercenter.webview.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.client.android.UcCaptureActivity;
import com.heytap.webpro.jsbridge.JsApiBridge;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import event.EventKeys;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import router.RouterCenter;

/**
 * The member web page, opened the way the app opens it after the consent: a page's JS API calls
 * reach their executors and the executors' answers come back to the page.
 */
@RunWith(AppTestRunner.class)
public class UcVipWebCompatActivityTest {
    /**
     * Set anew by openPage before each test.
     */
    private UcVipWebCompatActivity mPage;
    /**
     * Counts calls in the current test, giving ids cb1, cb2 and so on.
     */
    private int mCallId;

    /**
     * Public so other tests can reuse it. Each round advances the main looper 100 ms, checks the
     * condition, then sleeps 30 ms for background threads, for up to 150 rounds.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    private static AlertDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog is still returned by getLatestDialog, so only a showing AlertDialog
        // counts.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Starts the program and agrees to the consent as a person would, if it is asked. */
    public static VipMainActivity startAndAgree() throws InterruptedException {
        // A new process: the consent state is read from storage, so each test agrees through the dialog.
        com.heytap.usercenter.cta.CtaManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        VipMainActivity launcher = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        // Consent stored by an earlier launch goes straight to the main screen without a dialog.
        assertTrue("consent or main screen", waitFor(() -> consentDialog() != null
                || launcher.getSupportFragmentManager().findFragmentByTag("VipMainFragment") != null));
        if (consentDialog() != null) {
            // No idle here; the waitFor below advances the looper, which runs the work from the
            // click.
            consentDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue("main screen", waitFor(() ->
                launcher.getSupportFragmentManager().findFragmentByTag("VipMainFragment") != null));
        return launcher;
    }

    /** Opens url in the member web page through the web view provider's route. */
    public static UcVipWebCompatActivity open(Context context, String url) {
        // The provider is looked up by its route path. startVipFragment must report true, and the
        // intent it started must name UcVipWebCompatActivity.
        IWebViewProvider provider = (IWebViewProvider) RouterCenter.getInstance()
                .build("/memberWebview/provider").navigation();
        assertTrue(provider.startVipFragment(context, url));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UcVipWebCompatActivity.class.getName(), intent.getComponent().getClassName());
        UcVipWebCompatActivity page = Robolectric.buildActivity(UcVipWebCompatActivity.class, intent).setup().get();
        // Lets the page's fragment finish its setup before the WebView is read.
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    public static WebView webView(UcVipWebCompatActivity page) {
        // The top fragment is cast to UcVipWebExtFragment, so any other top fragment fails here
        // with a ClassCastException.
        return ((UcVipWebExtFragment) page.top()).mWebView;
    }

    /** Makes the call as the page's script does and waits for the answer given to the page. */
    public static JSONObject call(UcVipWebCompatActivity page, String name, String params, String id) throws Exception {
        WebView webView = webView(page);
        JsApiBridge bridge = (JsApiBridge) shadowOf(webView).getJavascriptInterface(JsApiBridge.NAME);
        // Calls the bridge as the page's script would, with the API name, a JSON string of
        // parameters and a callback id.
        bridge.invoke(name, params, id);
        // The answer is the second argument to the result callback. For the script
        // window.onWebProJsApiResult("cb1",{"code":0}), cutting from after the prefix to one
        // character before the end drops the closing parenthesis and leaves {"code":0}.
        String prefix = "window.onWebProJsApiResult(\"" + id + "\",";
        assertTrue(name + " answered", waitFor(() -> {
            // Only the last evaluated script is checked, so a script evaluated after the answer
            // would hide it.
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            return script != null && script.contains(prefix);
        }));
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        return new JSONObject(script.substring(script.indexOf(prefix) + prefix.length(), script.length() - 1));
    }

    private JSONObject call(String name, String params) throws Exception {
        return call(mPage, name, params, "cb" + (++mCallId));
    }

    private static String pageUrl() {
        // The property's value is joined straight onto the path.
        return System.getProperty("backend.server.url") + "web/member/page.html";
    }

    /** The way a person gets there: the launcher, the consent, then the page. */
    @Before
    public void openPage() throws Exception {
        // Opens the page from the launcher that went through the consent.
        mPage = open(startAndAgree(), pageUrl());
        // Plays the web engine: the page comes from the server, then its script runs.
        WebView webView = webView(mPage);
        assertEquals(pageUrl(), webView.getUrl());
        // The shadow WebView loads nothing, so the page is fetched for real to confirm the server
        // serves it with a 200.
        HttpURLConnection connection = (HttpURLConnection) new URL(webView.getUrl()).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
        // Calls the client's callbacks in the order a web engine would, then idles so the work
        // they post runs.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, webView.getUrl(), null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, webView.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        System.clearProperty("account.signin");
        AppTestRunner.server().clearOverrides();
    }

    /** The page gets the next activity the page started, or fails. */
    private Intent started() {
        // Null when nothing was started, which the assertion turns into a named failure.
        Intent intent = shadowOf(mPage).getNextStartedActivity();
        assertNotNull("an activity was started", intent);
        return intent;
    }

    @Test
    public void consentStatusAndProtocolLink() throws Exception {
        JSONObject cta = call("vip.getCtaStatus", "{}");
        assertEquals(cta.toString(), 0, cta.getInt("code"));
        // Expects a ctaStatus of 1 inside data once the consent was agreed to in openPage.
        assertEquals(cta.toString(), 1, cta.getJSONObject("data").getInt("ctaStatus"));
        JSONObject link = call("vip.getProtocolLink", "{}");
        assertEquals(link.toString(), 0, link.getInt("code"));
        assertTrue(link.toString(), link.getJSONObject("data").getString("privacyPolicy").contains("isFlexibleActivity=true"));
    }

    @Test
    public void locationAsksThePermissionThenTheLocationService() throws Exception {
        // Before the location permissions are granted, the answer's code is 4040.
        JSONObject denied = call("vip.getClientLocation", "{}");
        assertEquals(denied.toString(), 4040, denied.getInt("code"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The location service stand-in has no fix to give.
        JSONObject noFix = call("vip.getClientLocation", "{}");
        // After the grant the code changes to 5000, so the permission check passed and the request
        // reached the location service.
        assertEquals(noFix.toString(), 5000, noFix.getInt("code"));
    }

    @Test
    public void appDownloadRefusesAMissingPackageOrAnUnknownOperation() throws Exception {
        JSONObject status = call("vip.getAppDownloadStatus", "{}");
        // Both calls answer 4000: the first sends no package at all, the second sends the
        // operation type open.
        assertEquals(status.toString(), 4000, status.getInt("code"));
        JSONObject download = call("vip.operateDownloadApp", "{\"pkgName\":\"com.example.game\",\"type\":\"open\"}");
        assertEquals(download.toString(), 4000, download.getInt("code"));
    }

    @Test
    public void launchScanAnswersTheScannedText() throws Exception {
        WebView webView = webView(mPage);
        JsApiBridge bridge = (JsApiBridge) shadowOf(webView).getJavascriptInterface(JsApiBridge.NAME);
        // Invoked directly rather than through call, because the answer only arrives after the
        // scanner returns a result.
        bridge.invoke("vip.launchScan", "{}", "scan");
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = started();
        assertEquals(UcCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Hands the page a RESULT_OK from the scanner with scan_result_string set, as the capture
        // activity would.
        shadowOf(mPage).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_result_string", "MEMBER-42"));
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        // The answer has to carry the id scan, code 0 and the scanned text.
        assertTrue(script, script.contains("\"scan\",{\"code\":0") && script.contains("MEMBER-42"));
    }

    @Test
    public void accountVerifyAndOAuthNeedTheAccount() throws Exception {
        String params = "{\"appId\":\"1\",\"bizk\":\"k\",\"bizs\":\"s\",\"businessId\":\"b\"}";
        JSONObject signedOut = call("vip.launchAccountVerify", params);
        assertEquals(signedOut.toString(), 401, signedOut.getInt("code"));
        // Signing in partway through the test; signOut clears it again.
        System.setProperty("account.signin", "tester");
        // Signed in, the page gets the verification service's answer.
        JSONObject verified = call("vip.launchAccountVerify", params);
        assertEquals(verified.toString(), 0, verified.getInt("code"));
        JSONObject oauth = call("member.getOAuth", "{}");
        assertEquals(oauth.toString(), 0, oauth.getInt("code"));
    }

    @Test
    public void shareMenuAndShareTargets() throws Exception {
        JSONObject menu = call("common.showShareMenu", "{\"type\":\"text\",\"link\":\"https://m.example.com/a\"}");
        assertEquals(menu.toString(), 0, menu.getInt("code"));
        Intent chooser = started();
        // The share menu is a chooser, and the intent it wraps has the link as its text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://m.example.com/a", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
                .getStringExtra(Intent.EXTRA_TEXT));

        String link = "{\"link\":\"https://m.example.com/b\"}";
        JSONObject sms = call("common.shareToSMS", link);
        // For share targets the result code sits inside data, not at the top level.
        assertEquals(sms.toString(), 0, sms.getJSONObject("data").getInt("code"));
        Intent message = started();
        // The SMS intent uses a bare smsto: URI and puts the link in sms_body.
        assertEquals("smsto:", message.getDataString());
        assertEquals("https://m.example.com/b", message.getStringExtra("sms_body"));
        // A target without a share executor answers with the share error.
        JSONObject qq = call("common.shareToQQ", link);
        // The QQ share target answers with code 1 inside data.
        assertEquals(qq.toString(), 1, qq.getJSONObject("data").getInt("code"));
    }

    /** The album: keeps what is inserted. */
    public static class Album extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test; the test clears it
         * before use.
         */
        static final List<ContentValues> INSERTED = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            INSERTED.add(values);
            // Returns the given URI plus the new count, so the first insert returns .../1, which
            // is the URI whose output stream the test registers.
            return Uri.withAppendedPath(uri, String.valueOf(INSERTED.size()));
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void savePictureStoresTheServersPictureInTheAlbum() throws Exception {
        // Cleared because the list is static and would keep inserts from an earlier run.
        Album.INSERTED.clear();
        // Registered under the media authority, so inserts the page makes to MediaStore image URIs
        // reach Album.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // What is written to EXTERNAL_CONTENT_URI/1, the URI of Album's first insert, is collected
        // in picture.
        shadowOf(mPage.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), picture);
        JSONObject saved = call("vip.savePictureToAlbum", "{\"link\":\"" + System.getProperty("backend.server.url")
                + "web/member/gift.png\"}");
        assertEquals(saved.toString(), 0, saved.getInt("code"));
        assertEquals(1, Album.INSERTED.size());
        // The display name comes from the last path segment of the link.
        assertEquals("gift.png", Album.INSERTED.get(0).getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        assertTrue(picture.size() > 0);
    }

    @Test
    public void nativeEventGoesToTheEventBus() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        // observeForever needs no lifecycle owner, so each event posted on the key is added to the
        // list.
        LiveEventBus.get(EventKeys.NOTIFY_NATIVE_EVENT, JSONObject.class).observeForever(events::add);
        JSONObject answer = call("vip.h5NotifyNativeEvent", "{\"event\":\"giftReceived\"}");
        assertEquals(answer.toString(), 0, answer.getInt("code"));
        // Exactly one event: the call posts once.
        assertEquals(1, events.size());
        assertEquals("giftReceived", events.get(0).getString("event"));
    }

    @Test
    public void payTaskNeedsTheAccountAndAnswersUnpaid() throws Exception {
        JSONObject signedOut = call("vip.nativePay", "{}");
        // Signed out, the pay call answers -2.
        assertEquals(signedOut.toString(), -2, signedOut.getInt("code"));
        System.setProperty("account.signin", "tester");
        JSONObject unpaid = call("vip.nativePay", "{\"amount\":1}");
        // Signed in, an amount of 1 answers 5999.
        assertEquals(unpaid.toString(), 5999, unpaid.getInt("code"));
    }

    @Test
    public void dialogThatTheBackKeyMayNotCloseStaysOpen() throws Exception {
        JsApiBridge bridge = (JsApiBridge) shadowOf(webView(mPage)).getJavascriptInterface(JsApiBridge.NAME);
        // Invoked directly, because the dialog stays open and the test does not wait for an
        // answer; isBackCancel is false.
        bridge.invoke("vip.showDialog", "{\"message\":\"Leave?\",\"negativeBtnText\":\"Stay\",\"isBackCancel\":false}", "dlg");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Back is pressed on the dialog itself, and the idle after it runs anything the press
        // posted.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("back does not close it", dialog.isShowing());
    }
}
