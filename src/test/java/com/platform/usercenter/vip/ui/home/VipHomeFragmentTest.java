package com.platform.usercenter.vip.ui.home;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.time.Duration;

/** The Home tab: the cards of operating-resource-list and the pop-up chain, signed in. */
@RunWith(AppTestRunner.class)
public class VipHomeFragmentTest {
    private static final String NOTICE = "api/client/v8.12/home-page-operating-notice";

    @After
    public void tearDown() {
        System.clearProperty("account.signin");
    }

    private static String allTexts(RecyclerView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            all.append(texts(row(list, i))).append('|');
        }
        return all.toString();
    }

    /** Taps the first clickable view holding a text view that shows {@code text}. */
    private static boolean tapText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void cardsShowAndATapOpensTheCardsTarget() throws Exception {
        System.setProperty("account.signin", "tester");
        Fragment main = MainScreen.open();
        VipHomeFragment home = MainScreen.tab(main, 0, VipHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.vip_home_fragment_rv);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 6));
        String all = allTexts(list);
        assertTrue(all, all.contains("[tester][Silver member]"));   // user card
        assertTrue(all, all.contains("[Gift 1]"));                    // new member gifts
        assertTrue(all, all.contains("[Game pack 1]"));               // game rights
        assertTrue(all, all.contains("[Coupon 1]"));                  // coupons
        assertTrue(all, all.contains("[Member offers]"));             // events
        assertTrue(all, all.contains("[Daily sign-in]"));             // feature tasks
        assertTrue(all, all.contains("[Highlights]"));                // banners
        assertTrue(all, all.endsWith("[No more content]|"));

        int gifts = -1;
        for (int i = 0; i < list.getAdapter().getItemCount() && gifts < 0; i++) {
            gifts = texts(row(list, i)).contains("[Gift 1]") ? i : -1;
        }
        // The first gift counts down from the 1:02:03 it was given.
        final int giftsRow = gifts;
        assertTrue(waitFor(() -> texts(row(list, giftsRow)).contains("[Gift 1][01][:][0")));
        assertTrue(tapText(row(list, gifts), "Gift 1"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(main.requireActivity()).getNextStartedActivity();
        assertNotNull(opened);
        assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getExtras()).contains("/web/gift/1.html"));
    }

    @Test
    public void popUpChainRunsOnce() throws Exception {
        System.setProperty("account.signin", "tester");
        Fragment main = MainScreen.open();
        MainScreen.tab(main, 0, VipHomeFragment.class);
        // No upgrade, so the chain goes on to the dynamic pop-up of home-page-operating-notice.
        assertTrue(waitFor(() -> main.requireActivity().getSupportFragmentManager().findFragmentByTag("home") instanceof DynamicPopDialog));
        // (The server's log is shared by all tests of the run: count from here.)
        int asked = AppTestRunner.server().requestsTo(NOTICE).size();
        assertTrue(asked > 0);
        MainScreen.tab(main, -1, VipMineFragment.class);
        MainScreen.tab(main, 0, VipHomeFragment.class);
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
        assertEquals(asked, AppTestRunner.server().requestsTo(NOTICE).size());
    }

    @Test
    public void homeLayoutGivenAsDynamicUiScriptIsBuiltFromIt() throws Exception {
        System.setProperty("account.signin", "tester");
        // The cloud-file manager fetches the dynamic-UI files; the style list names their files.
        MainScreen.open();
        File script = new File(RapidUpdateEngine.getInstance().getFileUpdateDir(), "mine/mine_float.xml");
        assertTrue(waitFor(script::isFile));
        // The next start builds the home's dynamic view from its XML and runs its Lua.
        Fragment main = MainScreen.open();
        VipMainActivity activity = (VipMainActivity) main.requireActivity();
        assertTrue(waitFor(() -> activity.getRapidView() != null));
        View dynamic = activity.getRapidView().getView();
        assertTrue(texts(dynamic), texts(dynamic).startsWith("[Member home][Welcome back]"));
        // The Me tab puts its float channel's style (mine_float) on the page; its Lua starts the
        // count-down banner (days hours minutes seconds) and the clock (DyUtilMethod.startCountdown)
        // at 1:02:03, and both count down.
        VipMineFragment mine = MainScreen.tab(main, -1, VipMineFragment.class);
        ViewGroup start = mine.requireView().findViewById(R.id.ucvip_portal_vip_fragment_mine_start);
        assertTrue(texts(start), waitFor(() -> texts(start).matches(".*\\[0 1 2 [0-2]\\]\\[01\\]\\[:\\]\\[02\\]\\[:\\]\\[0[0-2]\\]")));
    }
}
