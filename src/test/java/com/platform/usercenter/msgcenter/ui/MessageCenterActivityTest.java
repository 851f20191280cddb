/*
 * Drives the message center and service number screens with Robolectric against the shared test
 * server, each test first signed in through startSignedIn. Answers come from other threads, so
 * every check polls with waitFor until the list, the error view or the server's request log
 * reaches the expected state. Tests that would change the server's stored messages first install a
 * fixed answer with override. signOut runs after each test and clears the sign-in property, the
 * token and those overrides. startSignedIn and waitFor are public and static because
 * PushServiceAfterQTest reuses them.
 */
package com.platform.usercenter.msgcenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.msgcenter.adapter.ServiceNumberAdapter;
import com.platform.usercenter.msgcenter.api.IMsgCenterProvider;
import com.platform.usercenter.msgcenter.api.UcMsgCenterRouter;
import com.platform.usercenter.msgcenter.entity.MessageItem;
import com.platform.usercenter.msgcenter.viewholder.ServiceNumberTextOnlyViewHolder;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import router.RouterCenter;
import stubs.server.BackendServer;

/**
 * Message center, signed in from the program's start: the server's messages show, opening one marks
 * it read and lowers the unread count (the red dot); a service number shows its own messages; a
 * failed list answer hides the list.
 */
@RunWith(AppTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Resets the three things a test can set, so the next test in the same runner starts signed
     * out with the server's default answers. The empty token is what startSignedIn's last wait
     * compares against.
     */
    @After
    public void signOut() {
        // Without this the property set in startSignedIn would carry into the next test.
        System.clearProperty("account.signin");
        CommonAccountHelper.userToken = "";
        AppTestRunner.server().clearOverrides();
    }

    /**
     * Polls up to 200 rounds and returns true at the first round where the condition holds, or
     * false after the last one. That is about 10 s of real sleep and 20 s of looper time. The
     * condition is checked after idling, so even the first check sees main-thread tasks that were
     * already posted.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // idleFor moves the main looper's clock forward 100 ms, so delayed messages fall due
            // as well as pending ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The real sleep lets background threads, such as network calls, finish and post their
            // results before the next round.
            Thread.sleep(50);
        }
        return false;
    }

    /** Signs in, starts the launcher and agrees to the consent; the main screen picks up the token. */
    public static void startSignedIn() throws Exception {
        // A new process: the consent state is read from storage, so each test agrees through the dialog.
        com.heytap.usercenter.cta.CtaManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        // Set before the launcher is built, so it is already in place when the launcher starts.
        System.setProperty("account.signin", "tester");
        VipMainActivity launcher = Robolectric.buildActivity(VipMainActivity.class).setup().get();
        // The consent is asked only until it is agreed once.
        Dialog[] consent = new Dialog[1];
        // The assignment inside the condition keeps the latest dialog in consent[0] so it can be
        // clicked after the wait. Because || short-circuits, no dialog is fetched once the main
        // fragment is there.
        assertTrue("consent or main screen", waitFor(() -> launcher.getSupportFragmentManager()
                .findFragmentByTag("VipMainFragment") != null
                || (consent[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && consent[0].isShowing()));
        // Agree only if the main fragment is still absent. In that case the wait ended on a
        // showing AlertDialog, so the cast holds.
        if (launcher.getSupportFragmentManager().findFragmentByTag("VipMainFragment") == null) {
            ((AlertDialog) consent[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // signOut empties the token, so a non-empty token shows that this sign-in filled it.
        assertTrue("token", waitFor(() -> !CommonAccountHelper.userToken.isEmpty()));
    }

    /**
     * Finds the message center provider by router path, observes its count LiveData and waits
     * until the first value lands in the one-element array. The array is used because a lambda can
     * only capture effectively final locals. The assertion ensures the value is not null before it
     * is unboxed.
     */
    private static int unreadCount() throws Exception {
        IMsgCenterProvider provider = (IMsgCenterProvider) RouterCenter.getInstance()
                .build(UcMsgCenterRouter.MSGCENTER_PROVIDER_PATH).navigation();
        Integer[] count = new Integer[1];
        provider.getMsgCenterCount(CommonAccountHelper.userToken).observeForever(c -> count[0] = c);
        assertTrue("unread count", waitFor(() -> count[0] != null));
        return count[0];
    }

    @Test
    public void messagesShowAndOpeningOneMarksItRead() throws Exception {
        startSignedIn();
        // Read before the screen opens, so the later comparison with unreadBefore - 1 measures
        // only the one message opened here.
        int unreadBefore = unreadCount();
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // An item count above 1 means at least one message besides the footer row. A child count
        // above 0 means rows are laid out, so getChildAt(0) below is not null.
        assertTrue("messages", waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1
                && list.getChildCount() > 0));
        // The "my" box holds m1001..m1003, newest first; the list adds a footer row.
        assertEquals(4, list.getAdapter().getItemCount());
        // Child 0 is the newest message, m1003, given the newest-first order.
        View first = list.getChildAt(0);
        assertEquals("Your member level went up", ((TextView) first.findViewById(R.id.tv_msg_title)).getText().toString());

        // Clicking the row is expected to send the read report and lower the count, as the two
        // waits below check.
        first.performClick();
        assertTrue("read reported", waitFor(() -> !AppTestRunner.server().requestsTo("api/client/v8.32/read-message").isEmpty()));
        // Each poll calls unreadCount, which waits for its own value. Its checked exceptions are
        // wrapped because BooleanSupplier cannot throw them.
        assertTrue("red dot count drops", waitFor(() -> {
            try {
                return unreadCount() == unreadBefore - 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }));
        // Opening a message must leave the message center itself open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void readAllStillActsAfterTheScreenTurns() throws Exception {
        startSignedIn();
        // A fixed answer keeps the server's messages unread for the other cases.
        AppTestRunner.server().override("api/client/v8.32/my-message/read-all", 200,
                "{\"success\":true,\"code\":200,\"message\":\"\",\"data\":null}");
        // The controller is kept instead of the activity, because recreate replaces the activity
        // instance.
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        assertTrue("messages", waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.recycle_view)).getChildCount() > 0));
        // Turning the screen recreates the page; its menu's read-all still reaches the server.
        controller.recreate();
        // After recreate, get() returns the new activity. The earlier instance is the destroyed
        // one.
        MessageCenterActivity activity = controller.get();
        assertTrue("messages again", waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycle_view)).getChildCount() > 0));
        // clickMenuItem returns true when the click was handled. The next wait shows that the
        // recreated page's menu still sends read-all.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.more));
        assertTrue("read all", waitFor(() -> !AppTestRunner.server().requestsTo("api/client/v8.32/my-message/read-all").isEmpty()));
    }

    @Test
    public void serviceNumberShowsItsOwnMessages() throws Exception {
        startSignedIn();
        // serviceCode selects which service's messages load. serviceName is expected as the screen
        // title, as asserted at the end of the test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceNumberMsgListActivity.class)
                .putExtra("serviceCode", "store").putExtra("serviceName", "Official Store");
        ServiceNumberMsgListActivity activity = Robolectric.buildActivity(ServiceNumberMsgListActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // At least two laid-out rows are needed before both store messages can be read by index.
        assertTrue("messages", waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2));
        // Only the two "store" messages, newest first.
        assertEquals("Store: winter sale", ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        // Row 1 holds the older store message.
        assertEquals("Your order has shipped", ((TextView) list.getChildAt(1).findViewById(R.id.tv_msg_title)).getText().toString());
        // The title comes from the serviceName extra, not from the server.
        assertEquals("Official Store", activity.getTitle().toString());
    }

    @Test
    public void serviceNumberListShowsARefreshedListInPlaceOfTheOldOne() throws Exception {
        startSignedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceNumberMsgListActivity.class)
                .putExtra("serviceCode", "store").putExtra("serviceName", "Official Store");
        // Only the list is kept. The test works with it and its adapter only.
        RecyclerView list = Robolectric.buildActivity(ServiceNumberMsgListActivity.class, intent).setup().get()
                .findViewById(R.id.recycle_view);
        // The two original rows must be showing before the update, or the drop to one row below
        // would prove nothing.
        assertTrue("messages", waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2));
        // The two store messages are replaced by a refreshed list of one.
        List<MessageItem> refreshed = new ArrayList<>();
        // Built by message() with only a title and a type set, so the row must render from those
        // fields alone.
        refreshed.add(message(MessageItem.TYPE_MESSAGE_CONTENT_MORE, "Your order was delivered"));
        ((ServiceNumberAdapter) list.getAdapter()).updateList(refreshed);
        // One child after the update shows the list was replaced, not appended to. Appending would
        // leave three rows.
        assertTrue("one row", waitFor(() -> list.getChildCount() == 1));
        assertEquals("Your order was delivered",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
    }

    @Test
    public void longPressDeleteRemovesThatServiceMessage() throws Exception {
        startSignedIn();
        // A fixed answer keeps the server's store messages for the other cases.
        AppTestRunner.server().override("v1.0/message-center/message/user/remove", 200,
                "{\"success\":true,\"code\":200,\"message\":\"\",\"data\":null}");
        // Same service as the previous test, so s2001 and the shipped-order message are the
        // starting rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceNumberMsgListActivity.class)
                .putExtra("serviceCode", "store").putExtra("serviceName", "Official Store");
        RecyclerView list = Robolectric.buildActivity(ServiceNumberMsgListActivity.class, intent).setup().get()
                .findViewById(R.id.recycle_view);
        assertTrue("messages", waitFor(() -> list.getAdapter() != null && list.getChildCount() >= 2));
        // Long-press the winter sale (s2001) and tap the popup's delete.
        assertTrue(list.getChildAt(0).performLongClick());
        // The long-press is expected to show a popup, and the application's shadow hands back the
        // most recent one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_delete).performClick();
        // Both the adapter and the laid-out rows must drop to one, so the row is removed from the
        // data and not just hidden.
        assertTrue("one row", waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("Your order has shipped",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_msg_title)).getText().toString());
        // Exactly one remove call is expected for a single delete.
        List<BackendServer.Call> removes = AppTestRunner.server().requestsTo("v1.0/message-center/message/user/remove");
        assertEquals(1, removes.size());
        // The request body is JSON, and messageIdList is compared as its JSON text: an array
        // holding only the deleted id.
        assertEquals("[\"s2001\"]", JsonParser.parseString(removes.get(0).body).getAsJsonObject()
                .get("messageIdList").toString());
    }

    @Test
    public void failedListHidesTheList() throws Exception {
        startSignedIn();
        // HTTP 200 with success false and code 5000: the failure is in the body, not in the
        // transport, so the screen must read the answer to hide the list.
        AppTestRunner.server().override("api/client/v8.32/my-message/list", 200,
                "{\"success\":false,\"code\":5000,\"message\":\"busy\",\"data\":null,\"error\":{\"code\":5000,\"message\":\"busy\"}}");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        MwsLoadingErrorView error = activity.findViewById(R.id.error_loading_view);
        // Waits until the list request has gone out and the error view has stopped loading. Only
        // then is the final layout checked.
        assertTrue("answered", waitFor(() -> !AppTestRunner.server().requestsTo("api/client/v8.32/my-message/list").isEmpty()
                && !error.isLoading()));
        // A failed answer must leave the list hidden, not empty and visible.
        assertEquals(View.GONE, list.getVisibility());
        // The error message stands above the network settings button, not under it.
        View button = error.findViewById(R.id.empty_setting_btn);
        // Counts the visible text views other than the button. Each must end at or above the
        // button's top edge, and exactly one is expected.
        int messages = 0;
        for (int i = 0; i < error.getChildCount(); i++) {
            View child = error.getChildAt(i);
            // child != button keeps the button itself out of the count in case it is a TextView,
            // as Android's Button is.
            if (child instanceof TextView && child != button && child.getVisibility() == View.VISIBLE) {
                assertTrue(child.getBottom() <= button.getTop());
                messages++;
            }
        }
        assertEquals(1, messages);
        // Only the footer row: no message was taken from the failed answer.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void serviceRowShowsItsTitleAgainAfterAPictureMessageWasBoundToIt() {
        // Inflated with no parent, so the view holder is tested without any RecyclerView or
        // adapter.
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_servicenumber_text_only, null);
        ServiceNumberTextOnlyViewHolder holder = new ServiceNumberTextOnlyViewHolder(row);
        // A picture message with a link shows no title; the same row reused for a text message shows it.
        holder.bindData(message(MessageItem.TYPE_MESSAGE_CONTENT_PIC_DETAIL_MORE, "Store: winter sale"));
        // A picture message with a link hides the title.
        assertEquals(View.GONE, row.findViewById(R.id.tv_msg_title).getVisibility());
        // Rebinds the same holder, as a RecyclerView does when it reuses a row.
        holder.bindData(message(MessageItem.TYPE_MESSAGE_CONTENT_MORE, "Your order has shipped"));
        // The bind must set the title back to visible, not only hide it, or a reused row would
        // keep the previous message's GONE state.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_msg_title).getVisibility());
    }

    /**
     * Builds the smallest MessageItem the rows need: a message entity with only a title, plus the
     * type. Every other field keeps its default value.
     */
    private static MessageItem message(int type, String title) {
        MessageItem item = new MessageItem();
        item.messageEntity = new MessageItem.MessageEntity();
        item.messageEntity.title = title;
        item.type = type;
        return item;
    }
}
