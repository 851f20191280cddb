/*
 * Runs push flows through Robolectric services and activities, reusing startSignedIn and waitFor
 * from MessageCenterActivityTest. A NOTIFY message started into PushServiceAfterQ must post a
 * notification. Its tap intent starts OPushDispatcherActivity, which starts UCPushMsgACKService,
 * and that service opens the credits page and tracks a read event. A MESSAGE_CENTER push sent
 * while the app is in the background must pull the red dots and leave no observer. The
 * notification button receiver is called directly, without signing in.
 */
package com.platform.usercenter.push;

import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.startSignedIn;
import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.heytap.msp.push.HeytapPushManager;
import com.oplus.nearx.track.TrackApi;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.credits.ui.CreditMarketNewActivity;
import com.platform.usercenter.push.notification.NotificationButtonClickReceiver;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.util.ActivityManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.service.UCPushMsgACKService;
import com.platform.usercenter.vip.ui.push.OPushDispatcherActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * Push from the program's start: the register ID goes out with the requests; a delivered NOTIFY
 * message becomes a notification; tapping it goes through OPushDispatcherActivity to the ACK
 * service, which opens the page its rule names and reports the read. A notification button's
 * click opens its link by action and data and closes the notification.
 */
@RunWith(AppTestRunner.class)
public class PushServiceAfterQTest {

    /**
     * No overrides are set here, so only the sign-in property and token are reset.
     */
    @After
    public void signOut() {
        System.clearProperty("account.signin");
        CommonAccountHelper.userToken = "";
    }

    @Test
    public void deliveredMessageNotifiesAndTapOpensItsPage() throws Exception {
        startSignedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Read after sign-in. Being non-empty shows that registration finished.
        String registerId = HeytapPushManager.getRegisterID();
        assertFalse("registered", registerId.isEmpty());
        // Passes once any recorded request carries the register ID in its X-Client-Push-Id header.
        assertTrue("register id sent", waitFor(() -> AppTestRunner.server().requests().stream()
                .anyMatch(call -> registerId.equals(call.headers.getFirst("X-Client-Push-Id")))));

        // Rule 4@1004: the credits market's main page.
        String link = "intent:#Intent;component=" + app.getPackageName() + "/" + OPushDispatcherActivity.class.getName()
                + ";S." + OPushDispatcherActivity.KEY_EXTRA_PARAMS + "=4@1004;end";
        // pushContent's linkedUrl is the intent URI naming the dispatcher with rule 4@1004 in its
        // extra, and its title becomes the notification title.
        String content = "{\"pushType\":\"NOTIFY\",\"pushContent\":{\"title\":\"Double credits\","
                + "\"content\":\"Sign in today for double credits\",\"linkedUrl\":\"" + link + "\"}}";
        // The test expects the notification under notifyID 7, where it looks for it below.
        Intent message = new Intent(app, PushServiceAfterQ.class).putExtra("messageID", "p1")
                .putExtra("globalId", "g1").putExtra("notifyID", 7).putExtra("content", content);
        // create() then startCommand runs the service's start handling synchronously, so the
        // notification can be checked at once.
        Robolectric.buildService(PushServiceAfterQ.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertNotNull("notification", notification);
        assertEquals("Double credits", notification.extras.getString(Notification.EXTRA_TITLE));
        // A message for signed-out users is not shown to a signed-in one.
        Robolectric.buildService(PushServiceAfterQ.class, new Intent(message).putExtra("messageID", "p2")
                .putExtra("notifyID", 8).putExtra("content", "{\"loginStatus\":\"NOLOGIN\"," + content.substring(1)))
                .create().startCommand(0, 1);
        // content.substring(1) drops the opening brace, so loginStatus becomes the first field of
        // otherwise the same JSON. With NOLOGIN, no notification may be posted under id 8.
        assertNull(shadowOf(manager).getNotification(8));

        // The PendingIntent's saved intent is the one a tap would send.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(OPushDispatcherActivity.class.getName(), tap.getComponent().getClassName());
        // setup() runs the dispatcher's lifecycle. Robolectric only records the service it starts,
        // which is why the ACK service is built by hand below.
        Robolectric.buildActivity(OPushDispatcherActivity.class, tap).setup();
        Intent ack = shadowOf(app).getNextStartedService();
        assertEquals(UCPushMsgACKService.class.getName(), ack.getComponent().getClassName());

        // Events tracked before this point are skipped later, so only this read can match.
        int tracked = AppTestRunner.server().tracked().size();
        Robolectric.buildService(UCPushMsgACKService.class, ack).create().startCommand(0, 1);
        Intent[] opened = new Intent[1];
        // Each getNextStartedActivity call takes one recorded start, so polling moves past other
        // started activities until the credits page appears.
        assertTrue("page opened", waitFor(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null
                && CreditMarketNewActivity.class.getName().equals(opened[0].getComponent().getClassName())));
        // The tracking SDK keeps events until it uploads them (app id 3012, the default obus_id).
        assertTrue("read reported", waitFor(() -> {
            // The SDK keeps events until they are flushed, so every poll flushes before reading
            // what the server has received.
            TrackApi.t(3012L).flush();
            return AppTestRunner.server().tracked().stream().skip(tracked)
                    .anyMatch(event -> event.toString().contains("user_read_msg"));
        }));
    }

    @Test
    public void messageCenterPushInTheBackgroundLeavesNoBadgeObserverBehind() throws Exception {
        startSignedIn();
        // The app goes to the background: every resumed screen pauses.
        for (int i = 0; i < 10 && ActivityManager.isForgroundApp(); i++) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(
                    ActivityManager.mResumeActivityMap.valueAt(0).get(0).get());
        }
        assertFalse(ActivityManager.isForgroundApp());
        Application app = RuntimeEnvironment.getApplication();
        // Pulls made before the push are counted, so the later check needs a new one.
        int pulls = AppTestRunner.server().requestsTo("api/client/v8.13/red-dot/tree/pull").size();
        // MESSAGE_CENTER with a messageCount, the kind of push that leads to a red-dot pull and a
        // badge update.
        String content = "{\"pushType\":\"MESSAGE_CENTER\",\"pushContent\":{\"content\":\"2 new messages\",\"messageCount\":2}}";
        Robolectric.buildService(PushServiceAfterQ.class, new Intent(app, PushServiceAfterQ.class).putExtra("messageID", "p3")
                .putExtra("globalId", "g3").putExtra("notifyID", 10).putExtra("content", content)).create().startCommand(0, 1);
        // Once the red dots are pulled again and the badge updated, the push's observer is gone.
        assertTrue("red dots pulled", waitFor(() -> AppTestRunner.server().requestsTo("api/client/v8.13/red-dot/tree/pull").size() > pulls));
        // Once the badge is updated, what register("Launcher") returns must have no observers
        // left.
        assertTrue("observer removed", waitFor(() -> !RedDotManager.getInstance().register("Launcher").hasObservers()));
    }

    @Test
    public void notificationButtonOpensItsLinkAndClosesTheNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A browser on the device takes the button's https link.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        // A browser activity with a VIEW, DEFAULT, https filter gives the link an activity to
        // resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 9 matches EXTRA_NOTIFICATION_ID below, so the receiver's cancel can be checked.
        manager.notify(9, new Notification.Builder(app, "usercenter").setContentTitle("Trusted device").build());

        // The click broadcast a button carries; the link names a component, which is not honoured.
        String link = "intent://example.invalid/promo#Intent;scheme=https;action=android.intent.action.VIEW;"
                + "component=" + app.getPackageName() + "/" + OPushDispatcherActivity.class.getName() + ";end";
        // Called directly with the application as context. EXTRA_NEED_TO_MAIN false asks for no
        // main-screen start.
        new NotificationButtonClickReceiver().onReceive(app, new Intent(app, NotificationButtonClickReceiver.class)
                .putExtra(NotificationButtonClickReceiver.EXTRA_LINKED_URL, link)
                .putExtra(NotificationButtonClickReceiver.EXTRA_NOTIFICATION_ID, 9)
                .putExtra(NotificationButtonClickReceiver.EXTRA_NEED_TO_MAIN, false));

        // The notification the button belongs to is gone.
        assertNull(shadowOf(manager).getNotification(9));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // No component: the one named in the link is dropped, so the activity is resolved by
        // action and data only.
        assertNull(opened.getComponent());
        // The intent URI's host and path with its https scheme become the opened data.
        assertEquals("https://example.invalid/promo", opened.getDataString());
    }
}
