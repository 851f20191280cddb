/*
 * Maps the credit environment code from CreditConstant to a base address for the credits service,
 * for the credits market and for the user-center documents. Each getter reads the code again on
 * every call, so a change of environment takes effect on the next call without any reset.
 */
package com.platform.usercenter.credits.data;

import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

/**
 * desc   : 地址生成器
 */
public class CreditUrlProvider {

    private static final String TAG = "CreditUrlProvider";

    // 环境: 1 测试, 2/3 开发, 4 预发布, 其他为正式
    public static String getCreditsHost() {
        int creditEnv = CreditConstant.getCreditEnv();
        String host = CreditConstant.getCreditsDefaultUrl();
        // Example: code 3 falls into the shared 2/3 branch and returns the dev URL, while codes
        // such as 0 or 5 return the default URL.
        switch (creditEnv) {
            case 4:
                host = CreditConstant.getCreditsPreUrl();
                break;
            case 1:
                host = CreditConstant.getCreditsTestUrl();
                break;
            case 2:
            case 3:
                host = CreditConstant.getCreditsDevUrl();
                break;
            default:
                host = CreditConstant.getCreditsDefaultUrl();
                break;
        }
        return host;
    }

    /**
     * Uses the same code mapping as getCreditsHost but draws from a separate set of market server
     * hosts, so the two hosts can differ in each environment.
     */
    public static String getCreditsMarketHost() {
        String host;
        switch (CreditConstant.getCreditEnv()) {
            case 4:
                host = CreditConstant.getCreditsMarketServerPreHost();
                break;
            case 1:
                host = CreditConstant.getCreditsMarketServerTestHost();
                break;
            case 2:
            case 3:
                host = CreditConstant.getCreditsMarketServerDevHost();
                break;
            default:
                host = CreditConstant.getCreditsMarketHost();
                break;
        }
        return host;
    }

    public static String getUserCenterDoc() {
        String docPrex = "https://muc.platform.example/";
        // Only codes 1, 2 and 3 replace the prefix, each with a decoded constant. Code 4 keeps the
        // default prefix, unlike the two host getters, which give code 4 its own address.
        switch (CreditConstant.getCreditEnv()) {
            case 1:
                docPrex = McCommonXor8Provider.getNormalStrByDecryptXOR8(
                        "`||x{2''}k%`=%|m{|&\u007fifqgd&kge'");
                break;
            case 2:
            case 3:
                docPrex = McCommonXor8Provider.getNormalStrByDecryptXOR8(
                        "`||x{2''}k;%`=%|m{|&\u007fifqgd&kge'");
                break;
            default:
                break;
        }
        return docPrex;
    }

}
