package com.heytap.store.splash.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;

import com.heytap.store.StoreEntry;
import com.heytap.store.homemodule.HomeSubFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.deeplink.DeepLinkActivity;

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
import java.util.stream.Collectors;

/** The store home, opened from the member app: the modules the server gives show; the recommendation module pages and switches tabs. */
@RunWith(AppTestRunner.class)
public class OStoreSdkHomeActivityTest {

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static List<String> shownTexts(Activity activity) {
        List<String> out = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static List<String> pagesAsked(int mark, String code) {
        return StoreEntry.since(mark, "goods/v1/recommend/products").stream()
                .filter(c -> code.equals(c.query.get("code"))).map(c -> c.query.get("pageNum")).collect(Collectors.toList());
    }

    private static RecyclerView shownList(ViewPager pager) {
        return (RecyclerView) pager.getChildAt(pager.getCurrentItem()).findViewById(R.id.content_list);
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Opens the store home from a member-app link (DeepLinkActivity hands the store its sign-in), agreeing to
     * the consent if asked; gives the intent of the page the store starts.
     */
    private static Intent openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what earlier steps started
        }
        Intent link = new Intent(app, DeepLinkActivity.class).setData(Uri.parse(
                "ucvip://deeplink/heytap_store/deeplink?url=" + Uri.encode("/sdkHomecomponent/SDKHomeActivity")));
        Activity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();
        Dialog[] consent = new Dialog[1];
        assertTrue(StoreEntry.waitFor(() -> deepLink.isFinishing()
                || (consent[0] = ShadowDialog.getLatestDialog()) instanceof AlertDialog && consent[0].isShowing()));
        if (!deepLink.isFinishing()) {
            ((AlertDialog) consent[0]).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Intent[] started = new Intent[1];
        assertTrue(StoreEntry.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        return started[0];
    }

    @After
    public void signOut() {
        System.clearProperty("account.signin");
    }

    /** The live module (a live not started, reminders open): reserving sends its stream id and the decoded pb answer marks it reserved. */
    @Test
    public void theLiveModuleReservesItsStream() throws Exception {
        System.setProperty("account.signin", "tester");
        int mark = StoreEntry.mark();
        Activity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class, openHome()).setup().get();
        RecyclerView main = activity.findViewById(R.id.home_store_main_rv);
        View decor = activity.getWindow().getDecorView();
        // Scrolls down the modules one at a time until the live module's button shows.
        int[] next = {0};
        assertTrue(StoreEntry.waitFor(() -> {
            if (withText(decor, "Remind me") != null) {
                return true;
            }
            if (main.getAdapter() != null && next[0] < main.getAdapter().getItemCount()) {
                main.scrollToPosition(next[0]++);
            }
            return false;
        }));

        withText(decor, "Remind me").performClick();
        assertTrue(StoreEntry.waitFor(() -> StoreEntry.since(mark, "live/app/lives/subscribe").size() == 1));
        String body = StoreEntry.since(mark, "live/app/lives/subscribe").get(0).body;
        assertTrue(body, body.contains("steamId=stream-9001"));
        assertTrue(StoreEntry.waitFor(() -> withText(decor, "Reserved") != null && withText(decor, "Remind me") == null));
    }

    @Test
    public void theHomeModulesFromTheServerShowAndTheFeedPagesAndSwitchesTabs() throws Exception {
        int mark = StoreEntry.mark();
        Intent intent = openHome();
        assertEquals(OStoreSdkHomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class, intent).setup().get();

        // Navigation module: its four entries; coupon module: the coupons of its purpose code.
        assertTrue(StoreEntry.waitFor(() -> shownTexts(activity).containsAll(
                List.of("Phones", "Audio", "Watches", "Trade-in", "Orders over 199", "Orders over 2999"))));
        assertEquals(1, StoreEntry.since(mark, "configs/web/advert/200").size());
        // The home embedded under the store's action bar draws no top bar of its own over the modules.
        assertEquals(0, activity.findViewById(R.id.root_topbar_bg).getLayoutParams().height);
        assertEquals(1, StoreEntry.since(mark, "users/web/couponsCenter/getPurposeCouponsApp").size());

        // Reservation module: its button in the server's colours (start,end of the gradient).
        RecyclerView main = activity.findViewById(R.id.home_store_main_rv);
        assertTrue(StoreEntry.waitFor(() -> {
            main.scrollToPosition(3);
            return activity.findViewById(R.id.reservation_button) != null;
        }));
        TextView button = activity.findViewById(R.id.reservation_button);
        assertEquals("Reserve now", button.getText().toString());
        assertArrayEquals(new int[] {0xFFFF6A00, 0xFFFF2D55}, ((GradientDrawable) button.getBackground()).getColors());

        // The recommendation module at the end: one tab per entry, each with its own feed.
        main.scrollToPosition(main.getAdapter().getItemCount() - 1);
        assertTrue(StoreEntry.waitFor(() -> shownTexts(activity).containsAll(List.of("Hot picks", "New arrivals", "Pick 1"))));
        TabLayout tabs = activity.findViewById(R.id.pf_product_recommend_tab_layout);
        ViewPager pager = activity.findViewById(R.id.pf_home_recommend_id_list_0);
        assertEquals(2, tabs.getTabCount());
        assertEquals(List.of("1"), pagesAsked(mark, "rec-hot"));

        // Scrolling the feed to its end asks for the next page, which is added to the list.
        RecyclerView hot = shownList(pager);
        hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
        assertTrue(StoreEntry.waitFor(() -> pagesAsked(mark, "rec-hot").contains("2")));
        assertTrue(StoreEntry.waitFor(() -> {
            hot.scrollToPosition(hot.getAdapter().getItemCount() - 1);
            return shownTexts(activity).contains("Pick 12");
        }));

        // The second tab shows its own feed.
        tabs.getTabAt(1).select();
        assertTrue(StoreEntry.waitFor(() -> pager.getCurrentItem() == 1));
        assertTrue(StoreEntry.waitFor(() -> shownTexts(activity).contains("New 1")));
        assertEquals(List.of("1"), pagesAsked(mark, "rec-new"));
    }

    /** Recreated from its saved state (as on a rotation), the store home holds one home page, the restored one, and shows its modules. */
    @Test
    public void aRecreatedHomeHoldsOneHomePage() throws Exception {
        ActivityController<OStoreSdkHomeActivity> controller = Robolectric.buildActivity(OStoreSdkHomeActivity.class, openHome()).setup();
        assertTrue(StoreEntry.waitFor(() -> shownTexts(controller.get()).contains("Phones")));
        controller.recreate();
        OStoreSdkHomeActivity activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fl_heytap_sdk_home).collect(Collectors.toList());
        assertEquals(1, pages.size());
        assertTrue(StoreEntry.waitFor(() -> shownTexts(activity).contains("Phones")));
    }

    /** A pull on a sub page whose server has nothing to show closes the refresh header again. */
    @Test
    public void aPullOnAnEmptySubPageEndsTheRefresh() throws Exception {
        OStoreSdkHomeActivity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class, openHome()).setup().get();
        HomeSubFragment page = new HomeSubFragment();
        Bundle args = new Bundle();
        args.putString("oms_id", "no-such-page");
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        int mark = StoreEntry.mark();
        assertTrue(StoreEntry.waitFor(() -> StoreEntry.since(mark, "configs/web/advert/no-such-page").size() == 1));
        // Past the 30 s in which a pull sends no request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        SmartRefreshLayout refresh = page.requireView().findViewById(R.id.sub_recommend_refresh);
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_UP, 900}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), step[0], 100, step[1], 0));
        }
        assertTrue(StoreEntry.waitFor(() -> StoreEntry.since(mark, "configs/web/advert/no-such-page").size() == 2));
        assertTrue(StoreEntry.waitFor(() -> refresh.getState() == RefreshState.None));
    }
}
