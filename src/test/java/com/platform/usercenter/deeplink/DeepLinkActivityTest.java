package com.platform.usercenter.deeplink;

import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.credits.ui.TranslucentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Deep links: on first use DeepLinkActivity asks for the consent, then opens the page a known link
 * names and finishes; an unknown link opens nothing; a link that needs a sign-in waits in
 * DeepLinkService.
 */
@RunWith(AppTestRunner.class)
public class DeepLinkActivityTest {

    /** Opens the link, agrees to the consent it asks for, and returns the activity it started (or null). */
    private Intent open(String link) throws Exception {
        // A new process: the consent state is read from storage, so each test agrees through the dialog.
        com.heytap.usercenter.cta.CtaManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened before the link
        }
        Intent intent = new Intent(app, DeepLinkActivity.class).setData(Uri.parse(link));
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class, intent).setup().get();
        // The consent is asked only until it is agreed once.
        Dialog[] consent = new Dialog[1];
        assertTrue("consent", waitFor(() -> activity.isFinishing()
                || (consent[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && consent[0].isShowing()));
        if (!activity.isFinishing()) {
            ((AlertDialog) consent[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        assertTrue("still open", waitFor(activity::isFinishing));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void unknownLinkIsRejected() throws Exception {
        assertNull(open("ucvip://deeplink/noSuchPage"));
    }

    @Test
    public void knownLinksOpenTheirPages() throws Exception {
        // (Links to the main screen's tabs go through ARouter: see DeepLinkMainTabTest.)
        Intent sign = open("ucvip://deeplink/credit_sign_page?from_type=push");
        assertNotNull(sign);
        assertEquals(CreditSignMainActivity.class.getName(), sign.getComponent().getClassName());

        Intent web = open("ucvip://deeplink/web/translucentWeb?url=" + Uri.encode("https://example.invalid/a.html"));
        assertNotNull(web);
        assertEquals(TranslucentWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.invalid/a.html", web.getStringExtra("url"));
    }

    @Test
    public void linkNeedingSignInWaitsInDeepLinkService() throws Exception {
        // Signed out: the link goes to DeepLinkService, which opens it once the account app reports
        // the sign-in (that broadcast's action and permission are hidden strings, so it isn't sent here).
        String link = "ucvip://deeplink/creditMarket?need_login=true";
        assertNull(open(link));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(DeepLinkService.class.getName(), service.getComponent().getClassName());
        assertEquals(link, service.getStringExtra(DeepLinkService.EXTRA_URL));
    }
}
