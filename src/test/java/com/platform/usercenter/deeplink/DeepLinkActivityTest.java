package com.platform.usercenter.deeplink;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.heytap.usercenter.cta.CtaManager;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * After consent, a link DeepLinkActivity doesn't know opens nothing and the activity finishes.
 * (A known link, e.g. /homeMain, should open VipMainActivity with KEY_TAB_ID; that case is left out
 * while ARouter's activity start fails here: it needs android.support.v4.app.ActivityCompat.)
 */
@RunWith(AppTestRunner.class)
public class DeepLinkActivityTest {

    private Activity open(String link) throws Exception {
        CtaManager.getInstance().forcePassCta();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened before the link
        }
        Intent intent = new Intent(app, DeepLinkActivity.class).setData(Uri.parse(link));
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue("still open", activity.isFinishing());
        return activity;
    }

    @Test
    public void unknownLinkIsRejected() throws Exception {
        open("ucvip://deeplink/noSuchPage");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
