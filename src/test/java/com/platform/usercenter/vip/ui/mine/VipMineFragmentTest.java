/*
 * Checks the Me tab's list, which is built from the test server's operating-resource answer and
 * from what an earlier answer stored. Each test opens the main screen anew and reads rows by
 * position: row 0 is the profile card and row 1 is the service grid. tearDown undoes server
 * overrides and the sign-in property, so a 500 answer or a forced card list does not reach the
 * next test.
 */
package com.platform.usercenter.vip.ui.mine;

import static com.platform.usercenter.vip.MainScreen.findText;
import static com.platform.usercenter.vip.MainScreen.row;
import static com.platform.usercenter.vip.MainScreen.texts;
import static com.platform.usercenter.vip.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.MainScreen;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The Me tab: profile card and service list from operating-resource, kept in VipDatabase. */
@RunWith(AppTestRunner.class)
public class VipMineFragmentTest {
    private static final String MINE = "api/client/v8.35/operating-resource";

    private static RecyclerView openList() throws Exception {
        VipMineFragment mine = MainScreen.tab(MainScreen.open(), -1, VipMineFragment.class);
        RecyclerView list = mine.requireView().findViewById(R.id.ucvip_portal_vip_fragment_mine_services_rv);
        // Waits for two ways the load can end: the rows have arrived, or the list has been hidden
        // after a failure. The waitFor result is not checked here; callers assert on the list
        // themselves.
        waitFor(() -> list.getAdapter().getItemCount() > 1 || list.getVisibility() != View.VISIBLE);
        return list;
    }

    @After
    public void tearDown() {
        AppTestRunner.server().clearOverrides();
        System.clearProperty("account.signin");
    }

    @Test
    public void profileAndServicesShowAndComeBackFromTheDatabaseWhenTheServerFails() throws Exception {
        System.setProperty("account.signin", "tester");
        RecyclerView list = openList();
        // Profile card, the UNSLIDE service grid of the server, the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(row(list, 0)).contains("[tester]"));
        assertTrue(texts(row(list, 1)).contains("[Orders][Coupons]"));

        // A 500 with an empty body; the list rebuilt after it can only come from what the first
        // load stored.
        AppTestRunner.server().override(MINE, 500, "{}");
        RecyclerView again = openList();
        assertEquals(View.VISIBLE, again.getVisibility());
        assertTrue(texts(row(again, 1)).contains("[Orders][Coupons]"));
        // The stored list may show before the server's failure comes back.
        String failed = again.getContext().getString(R.string.ucvip_portal_loading_failed);
        // Polled, because the toast comes only after the failed request returns.
        assertTrue(failed, waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aVipCardWhoseTitleChangesShowsTheServersTitleAfterTheStoredOne() throws Exception {
        System.setProperty("account.signin", "tester");
        // %s takes the card title, so the same one-card answer can be sent twice with different
        // titles.
        String card = "{\"success\":true,\"code\":200,\"data\":{\"cardList\":[{\"cardCode\":\"VIP_CARD\","
                + "\"contents\":[{\"title\":\"%s\",\"linkInfo\":\"\"}]}]}}";
        AppTestRunner.server().override(MINE, 200, String.format(card, "Gold perks"));
        // This first load stores "Gold perks", so the next open shows the stored title before the
        // server's.
        openList();
        AppTestRunner.server().override(MINE, 200, String.format(card, "Platinum perks"));
        RecyclerView list = openList();
        // Waited on, because the stored title is shown first and the server's title replaces it
        // later.
        assertTrue(waitFor(() -> texts(row(list, 1)).contains("[Platinum perks]")));
    }

    @Test
    public void afterSigningInTheAccountCardShowsTheNameWithoutTheSignInButton() throws Exception {
        // While signed out, the answer holds only a check-in button card.
        AppTestRunner.server().override(MINE, 200, "{\"success\":true,\"code\":200,\"data\":{\"cardList\":["
                + "{\"cardCode\":\"SIGN_BUTTON\",\"contents\":[{\"btnText\":\"Check in\",\"linkInfo\":\"\"}]}]}}");
        Fragment main = MainScreen.open();
        RecyclerView list = MainScreen.tab(main, -1, VipMineFragment.class).requireView()
                .findViewById(R.id.ucvip_portal_vip_fragment_mine_services_rv);
        String signIn = list.getContext().getString(R.string.vip_login);
        assertTrue(waitFor(() -> findText(row(list, 0), signIn) != null));
        // The same view is kept, so the later GONE check is made on the very button seen before
        // sign-in.
        View button = findText(row(list, 0), signIn);
        assertEquals(View.VISIBLE, button.getVisibility());

        // Signed in, the user comes back to the Me tab, whose answer now has no check-in card.
        System.setProperty("account.signin", "tester");
        AppTestRunner.server().clearOverrides();
        // Switching to Home and back makes the Me tab load again, now signed in and with the
        // default answer.
        MainScreen.tab(main, 0, VipHomeFragment.class);
        MainScreen.tab(main, -1, VipMineFragment.class);
        assertTrue(waitFor(() -> texts(row(list, 1)).contains("[Orders][Coupons]")));
        assertTrue(texts(row(list, 0)).contains("[tester]"));
        assertEquals(View.GONE, button.getVisibility());
    }

    @Test
    public void failedAnswerWithNothingStoredHidesTheList() throws Exception {
        AppTestRunner.server().override(MINE, 500, "{}");
        RecyclerView list = openList();
        // INVISIBLE, not GONE: the list keeps its place in the layout.
        assertEquals(View.INVISIBLE, list.getVisibility());
    }
}
