package com.platform.usercenter.vip.ui.home;

import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.heytap.nearx.dynamicui.internal.thirdpart.server.RapidUpdateEngine;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.ui.home.dialog.DynamicPopDialog;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.widget.CountDownBannerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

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

    private static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the text in row position of the list and gives the extras of the page it opens. */
    private static String opened(Fragment main, RecyclerView list, int position, String text) {
        Intent opened = MainScreen.opens(main.requireActivity(), MainScreen.findText(row(list, position), text));
        return opened == null ? "nothing opened" : String.valueOf(opened.getExtras());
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
        assertTrue(all, all.contains("[Coupons][All][10"));           // under their title
        assertTrue(all, all.contains("[Member offers]"));             // events
        assertTrue(all, all.contains("[For you][¥99][¥69][Phone case]")); // four picks
        assertTrue(all, all.contains("[Daily sign-in]"));             // feature tasks
        assertTrue(all, all.contains("[Highlights]"));                // banners
        assertTrue(all, all.endsWith("[No more content]|"));

        int gifts = rowWith(list, "[Gift 1]");
        // The first gift counts down from the 1:02:03 it was given.
        assertTrue(waitFor(() -> texts(row(list, gifts)).matches(".*\\[Gift 1\\]\\[\\]\\[01\\]\\[:\\]\\[0.*")));
        // A tap on a gift, an icon or the member card opens its page.
        String gift = opened(main, list, gifts, "Gift 1");
        assertTrue(gift, gift.contains("/web/gift/1.html"));
        String icon = opened(main, list, rowWith(list, "[Benefits]"), "Benefits");
        assertTrue(icon, icon.contains("/web/benefits.html"));
        String card = opened(main, list, rowWith(list, "[tester]"), "tester");
        assertTrue(card, card.contains("/web/level.html"));
    }

    @Test
    public void storedPageThatIsCutShortIsPassedOverAndTheCardsShow() throws Exception {
        System.setProperty("account.signin", "tester");
        ConfigDatabase.getInstance();
        // Off the main thread the write is done before setString returns.
        Thread write = new Thread(() -> ConfigKvProxy.getInstance().setString("vipHomeData", "{\"cardList\":[{\"cardCode\""));
        write.start();
        write.join();
        Fragment main = MainScreen.open();
        VipHomeFragment home = MainScreen.tab(main, 0, VipHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.vip_home_fragment_rv);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 6));
        assertTrue(allTexts(list).contains("[Coupon 1]"));
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void firstScreenShowsSeveralCardsReadably() throws Exception {
        Fragment main = MainScreen.open();
        VipHomeFragment home = MainScreen.tab(main, 0, VipHomeFragment.class);
        RecyclerView list = home.requireView().findViewById(R.id.vip_home_fragment_rv);
        // Signed out: the sign-in card, the banners with their title and the icon row.
        assertTrue(waitFor(() -> MainScreen.findText(list, "Benefits") != null));
        View title = MainScreen.findText(list, "Highlights");
        assertTrue(title.getWidth() > 0 && title.getHeight() > 0);
        View icon = list.findViewById(R.id.lantern_image);
        View text = list.findViewById(R.id.lantern_tv);
        // The icons' texts are under the icons, still on the first screen.
        assertTrue(bottom(icon) <= top(text) && bottom(text) <= bottom(list));
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static int bottom(View view) {
        return top(view) + view.getHeight();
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
    public void countDownBannerStoppedAndStartedAgainShowsItsText() throws Exception {
        Fragment main = MainScreen.open();
        CountDownBannerView banner = new CountDownBannerView(main.requireActivity());
        banner.startCountDown(60_000, null).stopCountDown().startCountDown(60_000, null);
        View text = banner.findViewById(R.id.ucvip_portal_vip_home_banner_countdown);
        assertEquals(View.VISIBLE, text.getVisibility());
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
        // The home page shows it above its cards.
        VipHomeFragment home = MainScreen.tab(main, 0, VipHomeFragment.class);
        assertTrue(waitFor(() -> dynamic.getParent() == home.requireView()));
        // The Me tab puts its float channel's style (mine_float) on the page; its Lua starts the
        // count-down banner (days hours minutes seconds) and the clock (DyUtilMethod.startCountdown)
        // at 1:02:03, and both count down.
        VipMineFragment mine = MainScreen.tab(main, -1, VipMineFragment.class);
        ViewGroup start = mine.requireView().findViewById(R.id.ucvip_portal_vip_fragment_mine_start);
        assertTrue(texts(start), waitFor(() -> texts(start).matches(".*\\[Ends in 0 d 1 h 2 min [0-2] s\\]\\[01\\]\\[:\\]\\[02\\]\\[:\\]\\[0[0-2]\\]")));
    }
}
