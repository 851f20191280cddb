/*
 * startSignedIn sets up the account, and the started-activity queue is drained. The /feedback deep
 * link then goes through DeepLinkActivity. The feedback intent that activity queues must name
 * FeedbackActivity and carry the signed-in id "tester".
 */
package com.platform.usercenter.feedback.api;

import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.startSignedIn;
import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.customer.feedback.sdk.FeedbackActivity;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.deeplink.DeepLinkActivity;
import com.platform.usercenter.util.CommonAccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Feedback: the /feedback link reaches FeedbackProvider and FeedbackManager, which open the feedback page for the signed-in user. */
@RunWith(AppTestRunner.class)
public class FeedbackManagerTest {

    /**
     * Clears the sign-in property and token so later tests in the run start signed out.
     */
    @After
    public void signOut() {
        System.clearProperty("account.signin");
        CommonAccountHelper.userToken = "";
    }

    @Test
    public void feedbackLinkOpensTheFeedbackPage() throws Exception {
        startSignedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Empties the started-activity queue, so the next intent popped comes from the deep link.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start opened
        }
        Activity link = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(app, DeepLinkActivity.class).setData(Uri.parse("ucvip://deeplink/feedback"))).setup().get();
        // DeepLinkActivity finishes itself once it has started the target page.
        assertTrue(waitFor(link::isFinishing));
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertNotNull(feedback);
        // The started intent is only checked, never launched.
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The signed-in account's id, not the device's.
        assertEquals("tester", feedback.getStringExtra(FeedbackActivity.EXTRA_ID));
    }
}
