package com.heytap.store;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.platform.usercenter.AppTestRunner;
import com.torlevex.usercenter.api.provider.IAppDiffProvider;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;

import router.RouterCenter;
import stubs.server.BackendServer;

/**
 * Opens a store link the way the member app does (DeepLinkActivity's /heytap_store/deeplink: the
 * provider behind /AppDiff/Provider sets the store up and interprets the link) and gives the
 * intent of the page the store starts.
 */
public final class StoreEntry {
    private StoreEntry() {
    }

    public static String url(String path) {
        return System.getProperty("backend.server.url").replaceAll("/$", "") + path;
    }

    /** Where the server's request log stands now (the server lives across tests). */
    public static int mark() {
        return AppTestRunner.server().requests().size();
    }

    /** The requests to a path (no leading slash) since the mark. */
    public static List<BackendServer.Call> since(int mark, String path) {
        List<BackendServer.Call> all = AppTestRunner.server().requests();
        return all.subList(mark, all.size()).stream().filter(c -> c.path.equals(path)).collect(Collectors.toList());
    }

    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(30);
        }
        return false;
    }

    /** The member app's main activity, past the consent, after the store has been set up from it, as the member app does before a link. */
    public static FragmentActivity host() throws Exception {
        FragmentActivity host = com.platform.usercenter.vip.MainScreen.open().requireActivity();
        while (shadowOf(host).getNextStartedActivity() != null) {
            // drops what the start opened before the link
        }
        provider().jump2HeytapStore(host, "", null);
        return host;
    }

    private static IAppDiffProvider provider() {
        return (IAppDiffProvider) RouterCenter.getInstance().build("/AppDiff/Provider").navigation();
    }

    public static Intent open(String link) throws Exception {
        FragmentActivity host = host();
        // A web link opens inside the store once the store's host list has come from the server.
        if (link.startsWith("http") && !waitFor(() -> HostDomainCenter.allowWebViewActivity(url("/store/")))) {
            throw new AssertionError("store host list not loaded");
        }
        provider().jump2HeytapStore(host, link, null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }
}
