/*
 * Opens WebBrowserActivity from StoreEntry intents under Robolectric and plays both the page and
 * the web engine. It finds the WebView in the window's view tree and calls the JavaScript bridge
 * object directly, as a page script would. It then reads each answer back from the last script the
 * shadow WebView evaluated, idling the main looper after each step so posted work has run. Other
 * cases feed WebViewClient and WebChromeClient callbacks by hand, put a calendar ContentProvider
 * in place to see deletions, and check that an off-store URL becomes a plain view intent.
 */
package com.oppo.store.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heytap.store.StoreEntry;
import com.heytap.store.base.core.view.LoadingView;
import com.oppo.store.web.jsbridge.jscalljava.HeyTapCommonJSInterface;
import com.platform.usercenter.AppTestRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The store's web page: it loads the given page and answers the page's calls of the native bridge. */
@RunWith(AppTestRunner.class)
public class WebBrowserActivityTest {

    private static WebView findWebView(View v) {
        return find(v, WebView.class);
    }

    /**
     * Searches depth-first: it returns the view itself when it matches, otherwise the first match
     * among the children in child order, and null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T w = find(((ViewGroup) v).getChildAt(i), type);
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    private static void idle() {
        // Runs main-looper tasks due within 200 ms of virtual time; bridge answers, toasts and the
        // error view are posted there and appear only after this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The callback the page got last, as {code, msg, data}. */
    private static JSONObject answer(ShadowWebView web, String callbackId) throws Exception {
        // The bridge answers by evaluating a javascript: URL that calls the callback with one JSON
        // argument. The JSON is therefore the text between the prefix and the last character, for
        // example {...} out of javascript:onClip({...}).
        String script = web.getLastEvaluatedJavascript();
        assertNotNull(script);
        String prefix = "javascript:" + callbackId + "(";
        // Passing the script as the message shows what was evaluated when it does not match, such
        // as an answer to a different callback.
        assertTrue(script, script.startsWith(prefix));
        return new JSONObject(script.substring(prefix.length(), script.length() - 1));
    }

    @Test
    public void loadsThePageAndAnswersItsBridgeCalls() throws Exception {
        String page = StoreEntry.url("/store/web/activity.html");
        Intent intent = StoreEntry.open(page);
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so the first page load has
        // been issued before the WebView is inspected.
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, intent).setup().get();
        idle();

        // The page's own bar (back arrow and title) shows once the activity hides the plain toolbar.
        assertTrue(activity.findViewById(com.heytap.store.base.core.R.id.web_brower_back).isShown());

        WebView webView = findWebView(activity.getWindow().getDecorView());
        assertNotNull("web view shown", webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(page, web.getLastLoadedUrl());

        // The bridge is the object the activity registered under this name; calling it from Java
        // skips any JavaScript engine.
        HeyTapCommonJSInterface bridge = (HeyTapCommonJSInterface) web.getJavascriptInterface("oppo_store_native");
        assertNotNull(bridge);

        // The page reads the clipboard.
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "STORE-2026"));
        bridge.callNativeMethod("clipboard", "{}", "onClip");
        idle();
        JSONObject clip = answer(web, "onClip");
        // A code of 0 is taken as success, and the clipboard text comes back under data.
        assertEquals(0, clip.getInt("code"));
        assertEquals("STORE-2026", clip.getJSONObject("data").getString("text"));

        // The page asks for a toast.
        bridge.callNativeMethod("showToast", "{\"message\":\"Added to cart\"}", "onToast");
        idle();
        assertEquals("Added to cart", ShadowToast.getTextOfLatestToast());
        assertEquals(0, answer(web, "onToast").getInt("code"));

        // The page asks for signed request headers and sends no headers of its own: it is answered.
        bridge.callNativeMethod("buildSignHeaders", "{\"url\":\"" + page + "\",\"type\":\"GET\"}", "onSign");
        // This answer arrives asynchronously, so it is polled for. String.valueOf turns a missing
        // script into the text "null", so the check stays false instead of throwing.
        assertTrue(StoreEntry.waitFor(() -> String.valueOf(web.getLastEvaluatedJavascript()).startsWith("javascript:onSign(")));
    }

    /** A link to another store page loads with the app's headers; after that page fails, retry loads the opened page again. */
    @Test
    public void storeLinkLoadsWithHeadersAndRetryAfterItFailsLoadsTheOpenedPage() throws Exception {
        String page = StoreEntry.url("/store/web/activity.html");
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class, StoreEntry.open(page)).setup().get();
        idle();
        WebView webView = findWebView(activity.getWindow().getDecorView());
        ShadowWebView web = shadowOf(webView);
        assertEquals(page, web.getLastLoadedUrl());

        String next = StoreEntry.url("/store/web/next.html");
        // Returning true means the client took over this navigation and loaded the URL itself. The
        // shadow records that URL and the extra headers it was loaded with.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, next));
        assertEquals(next, web.getLastLoadedUrl());
        assertEquals("zh", web.getLastAdditionalHttpHeaders().get("Accept-Language"));

        // Reports a host-lookup failure for the second page, as the engine would.
        web.getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "failed", next);
        idle();
        LoadingView error = find(activity.getWindow().getDecorView(), LoadingView.class);
        assertTrue(error.isShown());
        // Clicking the error view retries; the assertion after it expects the page the activity
        // was opened with, not the link that failed.
        error.performClick();
        idle();
        assertEquals(page, web.getLastLoadedUrl());
    }

    @Test
    public void aLinkOutsideTheStoreHostsOpensInAnOutsideBrowser() throws Exception {
        // For a host outside the store, StoreEntry.open gives an implicit ACTION_VIEW intent with
        // no component, so the system chooses the app that opens it.
        Intent intent = StoreEntry.open("http://elsewhere.test/page.html");
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("http://elsewhere.test/page.html"), intent.getData());
        assertNull(intent.getComponent());
    }

    /** The phone's calendar, holding one event (id 7) whatever the title asked. */
    public static class Calendar extends ContentProvider {
        /**
         * Holds the first selection argument of each delete call; it is static so the test can
         * read it without a reference to the provider.
         */
        static final List<String> deleted = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the projection, selection and arguments, and always returns one row with _id 7,
         * so any lookup by title finds that event.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            MatrixCursor events = new MatrixCursor(new String[] {"_id"});
            events.addRow(new Object[] {7L});
            return events;
        }
        /**
         * Records args[0] and reports one row deleted; the test expects that argument to be the id
         * the query returned.
         */
        @Override public int delete(Uri uri, String where, String[] args) { deleted.add(args[0]); return 1; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** The page asks to delete its reminder; once calendar access is granted the event is deleted. */
    @Test
    public void aReminderThePageDeletesIsDeletedOnceCalendarAccessIsGranted() throws Exception {
        // Registers the provider under the calendar authority, so the activity's calendar queries
        // and deletes resolve to it.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class,
                StoreEntry.open(StoreEntry.url("/store/web/activity.html"))).setup().get();
        idle();
        // The request is made before calendar permission is held; the test expects the deletion
        // only after the permission result below is delivered.
        activity.deleteCalendarRemind("{\"title\":\"Sale starts\"}", null);
        String[] calendar = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
        // Grants both permissions on the shadow application and then hands the result to the
        // fragment directly, since no permission dialog appears under Robolectric.
        shadowOf(activity.getApplication()).grantPermissions(calendar);
        activity.getMWebBrowserFragment().onRequestPermissionsResult(106, calendar,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Exactly one deletion is expected, with the argument "7", the id the provider's query
        // returned.
        assertEquals(List.of("7"), Calendar.deleted);
    }

    /** A page whose host only contains "kyc" asks for a video file: it gets the ordinary chooser, not the face-verify recording. */
    @Test
    public void aVideoFileRequestFromAHostOnlyContainingKycGetsTheOrdinaryChooser() throws Exception {
        WebBrowserActivity activity = Robolectric.buildActivity(WebBrowserActivity.class,
                StoreEntry.open(StoreEntry.url("/store/web/activity.html"))).setup().get();
        idle();
        // Drains every activity start queued so far, so the start read after the file request can
        // only come from that request.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops what the page opened on start
        }
        WebView webView = findWebView(activity.getWindow().getDecorView());
        webView.loadUrl("https://kyc.example.com/upload.html");
        ValueCallback<Uri[]> callback = value -> { };
        // The params describe a single-file request for any video type with capture off.
        // createIntent returns null, so any chooser that starts comes from the activity and not
        // from these params.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[] {"video/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return null; }
        });
        idle();
        // No permission request rules out the recording path, and the started activity must be a
        // chooser.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
    }
}
