/*
 * Launches quick apps through InstantSdk, choosing the origin and secret pair from the package the
 * app runs under, and links the SDK's statistics to AutoTrace. The public entry points wrap SDK
 * calls in Throwable catches, so a missing or failing SDK is logged instead of crashing the
 * caller. The package checks are tested in a fixed order: isGreen, isOPlus, isRed, then the
 * member-app packages. A nested class configures Oaps once, when it is first initialized, using
 * the same kind of package checks.
 */
package com.platform.usercenter.vip.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cdo.oaps.api.Oaps;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.Map;

import instant.InstantSdk;

public class VipInstantHelper {
    private static final String HEYTAP_MEMBER_KEY_INSTANT_ORIGIN = "";
    private static final String HEYTAP_MEMBER_KEY_INSTANT_SECRET = "";
    private static final String HT_KEY_INSTANT_ORIGIN = "";
    private static final String HT_KEY_INSTANT_SECRET = "";
    private static final String KEY_INSTANT_ORIGIN = "";
    private static final String KEY_INSTANT_SECRET = "";
    private static final String KEY_TEST_INSTANT_URL = "";
    private static final String ONEPLUS_MEMBER_KEY_INSTANT_ORIGIN = "";
    private static final String ONEPLUS_MEMBER_KEY_INSTANT_SECRET = "";
    private static final String OPLUS_KEY_INSTANT_ORIGIN = "";
    private static final String OPLUS_KEY_INSTANT_SECRET = "";
    private static final String OPLUS_MEMBER_KEY_INSTANT_ORIGIN = "";
    private static final String OPLUS_MEMBER_KEY_INSTANT_SECRET = "";
    private static final String TAG = "";
    private static final String VIP_KEY_INSTANT_ORIGIN = "";
    private static final String VIP_KEY_INSTANT_SECRET = "";


    /**
     * @param source 从哪里来点击的快应用，比如Splash Card Activity等
     */
    public static void startInstant(Context context, @NonNull String source, @NonNull String quickAppId) {

        // Every failure in the launch path is caught here and only logged, including one from the
        // SDK or a missing quick app info, so the caller gets no signal when nothing started.
        try {
            startInstantInner(context, source, quickAppId);
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }

    }

    /**
     * Call before launches whose statistics should reach AutoTrace. Catching Throwable also stops
     * Errors, such as a class that fails to load, from escaping.
     */
    public static void setStatisticsProvider(){
        try {
            InstantSdk.setStatisticsCallback(params -> createStatistics(params));
        }catch (Throwable e){
            McLogUtil.e(TAG,e.getMessage());
        }
    }

    private static void startInstantInner(Context context, String source, String quickAppId) {
        // The package comes from the given context, whereas isGreen, isOPlus and isRed read
        // McBaseApp's context; the member checks below compare against this value.
        String packageName = McApkInfoHelper.getPackageName(context);
        // Looked up before the support check; its token is sent with every launch, and a null info
        // would throw into startInstant's catch.
        InstantSdk.InstantInfo info = InstantSdk.getInstance().getInfo(quickAppId);

         // On devices without quick app support nothing launches and only a debug log is written.
         if (InstantSdk.isSupported(context)) {
            // The first match wins: green, then OPlus, then red, then the member packages; any
            // other package uses the VIP pair.
            if (isGreen()) {
                InstantSdk.builder(KEY_INSTANT_ORIGIN, KEY_INSTANT_SECRET).setToken(info.getToken()).
                        setPackageName(packageName).setSource(source).build().start(context);

            } else if (isOPlus()) {
                InstantSdk.builder(OPLUS_KEY_INSTANT_ORIGIN, OPLUS_KEY_INSTANT_SECRET).setToken(info.getToken()).
                        setPackageName(packageName).setSource(source).build().start(context);

            } else if (isRed()) {
                InstantSdk.builder(HT_KEY_INSTANT_ORIGIN, HT_KEY_INSTANT_SECRET).setToken(info.getToken()).
                        setPackageName(packageName).setSource(source).build().start(context);

            } else {

                // Compared with equals against the provider's value, so the package must match
                // exactly.
                if (McCommonXor8Provider.getPkOpMember().equals(packageName)) {
                    InstantSdk.builder(OPLUS_MEMBER_KEY_INSTANT_ORIGIN, OPLUS_MEMBER_KEY_INSTANT_SECRET).setToken(info.getToken()).
                            setPackageName(packageName).setSource(source).build().start(context);
                } else if (McCommonXor8Provider.getPkHtMember().equals(packageName)) {
                    InstantSdk.builder(HEYTAP_MEMBER_KEY_INSTANT_ORIGIN, HEYTAP_MEMBER_KEY_INSTANT_SECRET).setToken(info.getToken()).
                            setPackageName(packageName).setSource(source).build().start(context);
                } else if (McCommonXor8Provider.getPkOneMember().equals(packageName)) {
                    InstantSdk.builder(ONEPLUS_MEMBER_KEY_INSTANT_ORIGIN, ONEPLUS_MEMBER_KEY_INSTANT_SECRET).setToken(info.getToken()).
                            setPackageName(packageName).setSource(source).build().start(context);

                } else {
                    InstantSdk.builder(VIP_KEY_INSTANT_ORIGIN, VIP_KEY_INSTANT_SECRET).setToken(info.getToken()).
                            setPackageName(packageName).setSource(source).build().start(context);
                }
            }

        } else {
            McLogUtil.d(TAG);
        }
    }

    /**
     * Passes the SDK's map to AutoTrace unchanged.
     */
    private static void createStatistics(Map<String, String> sourceMap) {
        AutoTrace.Companion.get().upload(sourceMap);
    }

    /**
     * Same comparison as VIPConstant.isGreen.
     */
    public static boolean isGreen() {
        String pk = McBaseApp.getContext().getPackageName();
        return McCommonXor8Provider.getUCPackageName().equals(pk);
    }

    /**
     * Matches the app package against McCommonXor8Provider.getPkgnameOPlusXor8().
     */
    public static boolean isOPlus() {
        String pk = McBaseApp.getContext().getPackageName();
        return McCommonXor8Provider.getPkgnameOPlusXor8().equals(pk);
    }

    /**
     * Matches the app package against McCommonXor8Provider.getPkgnameUcPlusXor8().
     */
    public static boolean isRed() {
        String pk = McBaseApp.getContext().getPackageName();
        return McCommonXor8Provider.getPkgnameUcPlusXor8().equals(pk);
    }

    /**
     * Returns the SDK version string, or the initial empty value if the lookup throws.
     */
    public static String getInstantVersion(){
        String version = "";
        try {
            version = InstantSdk.getVersion(McBaseApp.getContext());
        }catch (Throwable e){
            McLogUtil.e(TAG, e.getMessage());
        }
        return version;
    }

    /**
     * Holds Oaps keys and configures Oaps in its static initializer. The JVM runs that initializer
     * once, the first time this nested class is initialized; loading the outer class alone does
     * not run it.
     */
    private static class VipOapsWrapper {
        public static final String OAPS_PREFIX = "";
        public static final String SKEY = "";
        public static final String ORIGIN = "";
        public static final String OP_OAPS_ORIGIN = "";
        public static final String OP_OAPS_SKEY = "";
        public static final String HT_OAPS_ORIGIN = "";
        public static final String HT_OAPS_SKEY = "";
        public static final String OPLUS_OAPS_ORIGIN = "";
        public static final String OPLUS_OAPS_SKEY = "";

        static {
            // Checks run in the order green, OPlus, red, and otherwise fall back to a final pair.
            if (isGreen()) {
                initOaps(ORIGIN, SKEY);
            } else if (isOPlus()) {
                initOaps(OP_OAPS_ORIGIN, OP_OAPS_SKEY);
            } else if (isRed()) {
                initOaps(OPLUS_OAPS_ORIGIN, OPLUS_OAPS_SKEY);
            } else {
                initOaps(HT_OAPS_ORIGIN, HT_OAPS_SKEY);
            }
        }

        /**
         * Oaps.init failures are logged at info level and swallowed, so the static block always
         * completes and a failed init leaves Oaps unconfigured.
         */
        public static void initOaps(String SKEY, String ORIGIN) {
            try {
                Oaps.init(SKEY, ORIGIN);
            } catch (Throwable e) {
                McLogUtil.i(TAG, e.getMessage());
            }
        }
    }

}
