package com.heytap.webpro.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.AppTestRunner;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivityTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The security check of the JS bridge: a page off the domain white list gets the refusal, both
 * from a registered executor and from an interceptor, while a page on the list gets the answers,
 * a failure among them with its numeric code.
 */
@RunWith(AppTestRunner.class)
public class JsApiBridgeTest {

    @After
    public void signOut() {
        System.clearProperty("account.signin");
    }

    @Test
    public void pageOffTheWhiteListIsRefused() throws Exception {
        System.setProperty("account.signin", "tester");
        VipMainActivity launcher = UcVipWebCompatActivityTest.startAndAgree();
        UcVipWebCompatActivity other = UcVipWebCompatActivityTest.open(launcher, "https://other.example.net/page");
        JSONObject cta = UcVipWebCompatActivityTest.call(other, "vip.getCtaStatus", "{}", "o1");
        assertEquals(cta.toString(), 4030, cta.getInt("code"));
        assertFalse(cta.toString(), cta.getJSONObject("data").has("ctaStatus"));
        JSONObject token = UcVipWebCompatActivityTest.call(other, "common.getToken", "{}", "o2");
        assertEquals(token.toString(), 4030, token.getInt("code"));
        assertFalse(token.toString(), token.getJSONObject("data").has("authToken"));

        // The interceptor answers the same call from the app's own server's page (on the white list).
        UcVipWebCompatActivity own = UcVipWebCompatActivityTest.open(launcher,
                System.getProperty("backend.server.url") + "web/member/page.html");
        JSONObject ownToken = UcVipWebCompatActivityTest.call(own, "common.getToken", "{}", "w2");
        assertEquals(ownToken.toString(), 0, ownToken.getInt("code"));
        assertEquals(ownToken.toString(), true, ownToken.getJSONObject("data").getBoolean("isLogin"));
    }

    /**
     * partner.example.net comes from the cloud config's domain scores with score 90 and location 0:
     * the location call (location permission) is refused, while a call needing score 90 is answered.
     */
    @Test
    public void permissionTypeScoringZeroIsRefused() throws Exception {
        VipMainActivity launcher = UcVipWebCompatActivityTest.startAndAgree();
        String partner = "https://partner.example.net/page";
        assertTrue("cloud domain scores", UcVipWebCompatActivityTest.waitFor(
                () -> WebProScoreManager.getInstance().getScoreByUrl(partner) == 90));
        UcVipWebCompatActivity page = UcVipWebCompatActivityTest.open(launcher, partner);
        JSONObject location = UcVipWebCompatActivityTest.call(page, "vip.getClientLocation", "{}", "p1");
        assertEquals(location.toString(), 4030, location.getInt("code"));
        // The executor's own answer: there is no app market to download from.
        JSONObject status = UcVipWebCompatActivityTest.call(page, "vip.getAppDownloadStatus",
                "{\"pkgName\":\"com.example.game\"}", "p2");
        assertEquals(status.toString(), 5010, status.getInt("code"));
    }

    /** An executor's failure reaches the page with the general failure code and its message. */
    @Test
    public void failedCallGetsTheNumericFailureCode() throws Exception {
        UcVipWebCompatActivity page = UcVipWebCompatActivityTest.open(UcVipWebCompatActivityTest.startAndAgree(),
                System.getProperty("backend.server.url") + "web/member/page.html");
        JSONObject share = UcVipWebCompatActivityTest.call(page, "common.showShareMenu", "{\"link\":\"\"}", "f1");
        assertEquals(share.toString(), 5000, share.getInt("code"));
        assertEquals(share.toString(), "link cannot be empty", share.getString("msg"));
    }
}
