/*
 * Each test signs in with startSignedIn, builds the credit activities with Robolectric, and then
 * polls with waitFor until the views, dialogs or started intents show the expected result. Small
 * view-tree walkers turn screens and dialogs into text that can be searched. nextStarted pops
 * intents from the application's started-activity queue. The queue is drained first, so what
 * remains comes from the page under test. The @After hook clears the sign-in property, the token
 * and the server overrides, which otherwise carry into later tests in the same run.
 */
package com.platform.usercenter.credits.ui;

import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.startSignedIn;
import static com.platform.usercenter.msgcenter.ui.MessageCenterActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.util.CommonAccountHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Credits, signed in from the program's start: the sign-in page shows the server's rules and signs
 * today, once, and shows today signed when opened again; a failed rules request shows a readable
 * message; the rules page shows the server's rule; the loading-config page fetches the page links,
 * keeps them and opens the market; the instructions and credits deep-link pages open theirs.
 */
@RunWith(AppTestRunner.class)
public class CreditSignMainActivityTest {

    @After
    public void signOut() {
        System.clearProperty("account.signin");
        CommonAccountHelper.userToken = "";
        AppTestRunner.server().clearOverrides();
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given text,
     * or null if none does; Button is a TextView, so buttons match too.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * All TextView texts in the activity's window, one per line, so tests can check with contains;
     * hidden views are included.
     */
    private static String textOf(Activity activity) {
        StringBuilder all = new StringBuilder();
        collect(activity.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Same as for an activity, but over the dialog's own window.
     */
    private static String textOf(Dialog dialog) {
        StringBuilder all = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Null when no dialog has been shown or the latest one has no android.R.id.message view, so a
     * wait on it just keeps polling.
     */
    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * A TextView is a leaf here; only ViewGroups are descended into.
     */
    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Each call removes one intent from the queue, so a loop of calls until null empties it.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signPageShowsRulesAndSignsToday() throws Exception {
        startSignedIn();
        CreditSignMainActivity sign = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();
        // "+25" appears only once the server's rules have been rendered.
        assertTrue("rules", waitFor(() -> textOf(sign).contains("+25")));
        View button = find(sign.getWindow().getDecorView(), sign.getString(com.heytap.member.R.string.credit_sign_now));
        assertTrue(button instanceof Button);
        button.performClick();
        // The animation view shows a check mark once the sign request has succeeded.
        assertTrue("signed", waitFor(() -> "\u2713".contentEquals(sign.animationView.getText())));
        assertEquals(sign.getString(com.heytap.member.R.string.credit_signed_today), ((Button) button).getText().toString());
        // Exactly one sign request so far, so the first click sent one call.
        assertEquals(1, AppTestRunner.server().requestsTo("route/sdk/sign").size());
        // Once a day: a second sign gets the server's refusal in a dialog.
        button.performClick();
        assertTrue("refusal", waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains("already signed today")));
        // Opened again, the page shows the server's sign state.
        CreditSignMainActivity again = Robolectric.buildActivity(CreditSignMainActivity.class).setup().get();
        // The expected text is read before the wait, so the lambda only compares.
        String signed = again.getString(com.heytap.member.R.string.credit_signed_today);
        assertTrue("signed on opening", waitFor(() -> find(again.getWindow().getDecorView(), signed) != null));

        SignRuleActivity rule = Robolectric.buildActivity(SignRuleActivity.class).setup().get();
        assertTrue("rule", waitFor(() -> textOf(rule).contains("Sign in once a day to earn 5 credits.")));
    }

    @Test
    public void failedRulesRequestShowsAReadableMessage() throws Exception {
        startSignedIn();
        // A bare "{}" body carries no message, so the dialog shows the HTTP status text.
        AppTestRunner.server().override("v2/dailySignInfo", 500, "{}");
        Robolectric.buildActivity(CreditSignMainActivity.class).setup();
        assertTrue("status text", waitFor(() -> "Internal Server Error".equals(dialogMessage())));
        // With a message in the body, the server's message replaces the status text.
        AppTestRunner.server().override("v2/dailySignInfo", 500, "{\"code\":500,\"message\":\"rules are down\"}");
        Robolectric.buildActivity(CreditSignMainActivity.class).setup();
        assertTrue("server's message", waitFor(() -> "rules are down".equals(dialogMessage())));
    }

    @Test
    public void loadingConfigKeepsTheLinksAndOpensTheMarket() throws Exception {
        startSignedIn();
        // Drains intents queued by the start, so the next one popped comes from the loading page.
        while (nextStarted() != null) {
            // drops what the start opened
        }
        Application app = RuntimeEnvironment.getApplication();
        Activity loading = Robolectric.buildActivity(LoadingConfigUrlActivity.class,
                new Intent(app, LoadingConfigUrlActivity.class).putExtra("url_type", "MEMBER-HOME-PAGE")).setup().get();
        // The loading page finishes itself after it starts the market page.
        assertTrue(waitFor(loading::isFinishing));
        Intent market = nextStarted();
        assertNotNull(market);
        assertEquals(CreditMarketNewActivity.class.getName(), market.getComponent().getClassName());
        assertTrue(market.getStringExtra("url").endsWith("/web/credits/home.html"));

        // The instructions page takes its link from what the config fetch kept: no new fetch.
        int fetches = AppTestRunner.server().requestsTo("api/vop/config/pull").size();
        // Started with no extras; its target link must come from what the earlier fetch stored.
        Robolectric.buildActivity(CreditsInstructionsActivity.class).setup();
        Intent instructions = nextStarted();
        assertNotNull(instructions);
        assertEquals(CreditMarketNewActivity.class.getName(), instructions.getComponent().getClassName());
        assertTrue(instructions.getStringExtra("url").endsWith("/web/credits/instructions.html"));
        // An unchanged pull count shows the instructions page made no config request.
        assertEquals(fetches, AppTestRunner.server().requestsTo("api/vop/config/pull").size());

        // The captured intent is reused to start the market page for real, with its url extra.
        CreditMarketNewActivity page = Robolectric.buildActivity(CreditMarketNewActivity.class, instructions).setup().get();
        assertTrue("market page", waitFor(() -> page.marketFragment != null && page.marketFragment.isAdded()));

        // The signRule deep link starts the rules page, not the market.
        Robolectric.buildActivity(CreditDeepLinkActivity.class,
                new Intent(app, CreditDeepLinkActivity.class).setData(Uri.parse("ucvip://credits/signRule"))).setup();
        Intent rule = nextStarted();
        assertNotNull(rule);
        assertEquals(SignRuleActivity.class.getName(), rule.getComponent().getClassName());
    }
}
