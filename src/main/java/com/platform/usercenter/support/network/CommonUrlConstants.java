/*
 * Holds encoded server addresses for several services and environments, with plain package and
 * action names. Every getter passes its constant to McCommonXor8Provider.getNormalStrByDecryptXOR8
 * and returns the decoded text. Nothing is cached, so each call decodes again and callers get a
 * new string each time. The encoded constants are private, so code outside the class reaches them
 * only through these getters.
 */
package com.platform.usercenter.support.network;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class CommonUrlConstants {
    /**
     * Main server base URLs for the environments named dev, pre and default, stored encoded and
     * read through getServerDevUrl, getServerPreUrl and getServerDefaultUrl.
     */
    private static final String SERVER_DEV_URL = "`||x{2''}k;%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String SERVER_PRE_URL = "`||x{2''kdamf|%}k&`mq|ixegja&kge'";
    private static final String SERVER_DEFAULT_URL = "`||x2''a&}k&fmizem&kge&kf'";

    /**
     * Encoded URL for the new dev environment, read through getServerNewDevUrl.
     */
    private static final String SERVER_NEW_DEV_URL = "`||x2''}klm~%kdamf|&\u007fifqgd&kge'";

    /**
     * Encoded base URLs for the credits service, one per environment; getCreditsDevUrl,
     * getCreditsPreUrl and getCreditsDefaultUrl decode them.
     */
    private static final String CREDITS_DEV_URL = "`||x{2''bn;%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String CREDITS_PRE_URL = "`||x{2''xzm%akzmla|{&}k&`mq|ixegja&kge'";
    private static final String CREDITS_DEFAULT_URL = "`||x{2''akzmla|{&`mq|ixegja&kge'";

    /**
     * Encoded hosts for the credits market in four environments. Unlike the URL constants above,
     * the names call these hosts, and each has its own getter.
     */
    private static final String CREDITS_MARKET_SERVER_DEV_HOST = "`||x{2''bn;%{`gx%|m{|&\u007fifqgd&kge";
    private static final String CREDITS_MARKET_SERVER_TEST_HOST = "`||x{2''bn%{`gx%|m{|&\u007fifqgd&kge";
    private static final String CREDITS_MARKET_SERVER_PRE_HOST = "`||x{2''xzm%bn&}k&`mq|ixegja&kge";
    private static final String CREDITS_MARKET_HOST = "`||x{2''bn&`mq|ixegja&kge";

    /**
     * Encoded test hosts split by region, China or overseas, each in a test and a test3 variant.
     */
    private static final String CHINA_SERVER_TEST_HOST = "`||x{2''}k%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String CHINA_SERVER_TEST3_HOST = "`||x2''}k;%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String OVERSEA_SERVER_TEST_HOST = "`||x{2''}k%g~mz{mi%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String OVERSEA_SERVER_TEST3_HOST = "`||x{2''}k;%g~mz{mi%kdamf|%|m{|&\u007fifqgd&kge'";

    private static final String UC_WEB_GLIPAY_REPAIR = "kge&mo&iflzgal&IdaxiqOx`gfm";

    /**
     * Encoded addresses for the user center doc server in its pre, test and test3 environments.
     */
    private static final String USER_CENTER_DOC_SERVER_PRE = "`||x{2''eqgxxg&`mq|ix&kge'";
    private static final String USER_CENTER_DOC_SERVER_TEST = "`||x{2''mf~9%eqgxxg%`=&\u007fifqgd&kge'";
    private static final String USER_CENTER_DOC_SERVER_TEST3 = "`||x{2''eqgxxg%lm~&\u007fifqgd&kge'";

    /**
     * Encoded hosts for the VIP server in dev, pre and test.
     */
    private static final String VIP_SERVER_DEV_HOST = "`||x{2''~ax;%kdamf|%|m{|&\u007fifqgd&kge'";
    private static final String VIP_SERVER_PRE_HOST = "`||x{2''~ax%kdamf|&`mq|ixegja&kge'";
    private static final String VIP_SERVER_TEST_HOST = "`||x{2''~ax%kdamf|%|m{|&\u007fifqgd&kge'";

    /**
     * Encoded test and test3 hosts for the UCH5 server, read through getUCH5ServerTest and
     * getUCH5ServerTest3.
     */
    private static final String UCH5_SERVER_TEST_HOST = "`||x{2''}k%`mq|ix%`=%|m{|&\u007fifqgd&kge'";
    private static final String UCH5_SERVER_TEST3_HOST = "`||x{2''}k;%`mq|ix%`=%|m{|&\u007fifqgd&kge'";

    /**
     * Public and stored as plain text, so callers use it directly without decoding.
     */
    public static final String HT_PKGNAME_WALLET = "com.finshell.wallet";

    private static final String PKGNAME_WALLET_XOR8 = "kge&kgdgzg{&\u007fiddm|";
    private static final String ACTION_JUMP_CREDITS_HISTORY_XOR8 = "gxxg&}{mzkmf|mz&af|mf|&ik|agf&kzmla|{&`a{|gzq";
    /**
     * Plain action name, public for direct use, with no decoding step.
     */
    public static final String ACTION_CREDITS_HISTORY = "com.veldatia.action.activity.credits.history";

    private static final String BROADCAST_SECURITY_OPERATE_SUCCESS_XOR8 = "gxxg&}{mzkmf|mz&af|mf|&ik|agf&jzgilki{|W{mk}za|qWgxmzi|mW{}kkm{{";

    /**
     * All getters below follow one pattern: decode the matching private constant on each call and
     * return the result; to add an address, add an encoded constant and a getter that decodes it
     * the same way.
     */
    public static String getServerDevUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_DEV_URL);
    }

    public static String getServerPreUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_PRE_URL);
    }

    public static String getServerDefaultUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_DEFAULT_URL);
    }

    public static String getServerNewDevUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_NEW_DEV_URL);
    }

    public static String getCreditsDevUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_DEV_URL);
    }

    public static String getCreditsPreUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_PRE_URL);
    }

    public static String getCreditsDefaultUrl() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_DEFAULT_URL);
    }

    public static String getCreditsMarketServerDevHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_DEV_HOST);
    }

    public static String getCreditsMarketServerTestHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_TEST_HOST);
    }

    public static String getCreditsMarketServerPreHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_SERVER_PRE_HOST);
    }

    public static String getCreditsMarketHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CREDITS_MARKET_HOST);
    }

    public static String getChinaServerTestHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CHINA_SERVER_TEST_HOST);
    }

    public static String getChinaServerTest3Host() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(CHINA_SERVER_TEST3_HOST);
    }

    public static String getOverseaServerTestHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(OVERSEA_SERVER_TEST_HOST);
    }

    public static String getOverseaServerTest3Host() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(OVERSEA_SERVER_TEST3_HOST);
    }

    public static String getUserCenterDocServerTest() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(USER_CENTER_DOC_SERVER_TEST);
    }

    public static String getUserCenterDocServerTest3() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(USER_CENTER_DOC_SERVER_TEST3);
    }

    public static String getUserCenterDocServerPre() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(USER_CENTER_DOC_SERVER_PRE);
    }

    public static String getVipServerDevHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(VIP_SERVER_DEV_HOST);
    }

    public static String getVipServerPreHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(VIP_SERVER_PRE_HOST);
    }

    public static String getVipServerTestHost() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(VIP_SERVER_TEST_HOST);
    }

    public static String getUCH5ServerTest() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(UCH5_SERVER_TEST_HOST);
    }

    public static String getUCH5ServerTest3() {
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(UCH5_SERVER_TEST3_HOST);
    }


}
