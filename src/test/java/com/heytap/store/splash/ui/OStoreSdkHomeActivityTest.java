package com.heytap.store.splash.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.heytap.member.R;

import com.heytap.store.StoreEntry;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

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

    @Test
    public void theHomeModulesFromTheServerShowAndTheFeedPagesAndSwitchesTabs() throws Exception {
        int mark = StoreEntry.mark();
        Intent intent = StoreEntry.open("/sdkHomecomponent/SDKHomeActivity");
        assertEquals(OStoreSdkHomeActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(OStoreSdkHomeActivity.class, intent).setup().get();

        // Navigation module: its four entries; coupon module: the coupons of its purpose code.
        assertTrue(StoreEntry.waitFor(() -> shownTexts(activity).containsAll(
                List.of("Phones", "Audio", "Watches", "Trade-in", "Orders over 199", "Orders over 2999"))));
        assertEquals(1, StoreEntry.since(mark, "configs/web/advert/200").size());
        assertEquals(1, StoreEntry.since(mark, "users/web/couponsCenter/getPurposeCouponsApp").size());

        // The recommendation module at the end: one tab per entry, each with its own feed.
        RecyclerView main = activity.findViewById(R.id.home_store_main_rv);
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
}
