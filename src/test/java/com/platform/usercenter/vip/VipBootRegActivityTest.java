/*
 * Opens the boot registration page after the launcher has passed its consent step. It checks that
 * the privacy statement is the formatted string with the policy link text inside it, and that this
 * text carries exactly one clickable span. Tapping that span must start the member web page, and
 * back must finish the page.
 */
package com.platform.usercenter.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.heytap.member.R;
import com.platform.usercenter.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The boot registration page: the privacy statement with its policy link; back closes it. */
@RunWith(AppTestRunner.class)
public class VipBootRegActivityTest {

    @Test
    public void statementLinkOpensThePolicyAndBackCloses() throws Exception {
        // MainScreen.open starts the launcher and agrees to the consent if asked, so the boot page
        // is built only after that step.
        MainScreen.open();
        ActivityController<VipBootRegActivity> controller = Robolectric.buildActivity(VipBootRegActivity.class).setup();
        VipBootRegActivity page = controller.get();
        TextView statement = page.findViewById(R.id.booot_reg_privacy_agreement);
        String link = page.getString(R.string.ucvip_portal_privacy_agreement_policy_link);
        // The expected text is the same string resource formatted with the link text, so the check
        // holds in any locale.
        assertEquals(page.getString(R.string.privacy_agreement_statement1, link), statement.getText().toString());
        Spanned text = (Spanned) statement.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // The single span must cover just the link text placed inside the statement, not the whole
        // sentence.
        assertEquals(link, text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());

        // The span is clicked directly, as a tap on the link would do; idling the looper runs
        // anything the click posts before the started intent is read.
        spans[0].onClick(statement);
        shadowOf(Looper.getMainLooper()).idle();
        Intent policy = shadowOf(page).getNextStartedActivity();
        // The vip provider opens the policy in the member web page.
        assertEquals("com.platform.usercenter.webview.ui.UcVipWebCompatActivity", policy.getComponent().getClassName());

        // Back is pressed and the looper idled, after which the page must be finishing.
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
