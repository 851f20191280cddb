/*
 * Static helpers for the "mine" screen. isLocalSupport decides whether a server function item may
 * be shown on this device. parse2Vo filters the card list using boolean flags stored under each
 * cardCode and makes sure a SIGN_BUTTON card is present. getCloudPackage and getExistPackage
 * choose which cloud package's version is checked.
 */
package com.platform.usercenter.vip.ui.mine;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.McXORUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.MultiUserUtil;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.data.vo.MineListVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的界面-数据处理器
 */
public class VipMineDataManager {
    private static final String TAG = "VipMineDataManager";


    private VipMineDataManager() {
    }

    /**
     * 是否本地支持
     */
    public static boolean isLocalSupport(String itemId) {
        // Cloud service is shown when the chosen package's version code is at least 200, so 150
        // hides it. Any exception while reading the version shows it anyway.
        if ("CLOUD_SERVICE".equals(itemId)) {
            //云服务，版本号不小于200时才显示
            try {
                //判断云服务是否支持
                int cloudPackageVersion = McApkInfoHelper.getVersionCode(McBaseApp.getContext(),
                        getExistPackage(getCloudPackage(), PKGNAME_CLOUD_HT_REAL));
                if (cloudPackageVersion >= 200) {
                    return true;
                } else {
                    McLogUtil.w(TAG, "Cloud Service is not supported");
                    return false;
                }
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
                return true;
            }
        } else if ("FIND_PHONE".equals(itemId)) {
            //查找手机，判断用户是否为主用户、检查apk是否安装
            if (!MultiUserUtil.isPrimaryUser(McBaseApp.getContext())) {
                McLogUtil.w(TAG, "Find Phone is not supported");
                return false;
            } else if (McApkInfoHelper.hasAPK(McBaseApp.getContext(), "com.coloros.findmyphone") && MultiUserUtil.isPrimaryUser(McBaseApp.getContext())) {
                return true;
            } else {
                McLogUtil.w(TAG, "Find Phone is not supported");
                return false;
            }
        }
        //默认所有展示
        return true;
    }

    /**
     * A stored false under a card's cardCode drops that card, except TOP_ENTRANCE and SIGN_BUTTON,
     * which stay with their contents cleared. A null list throws NullPointerException in the loop.
     */
    public static List<MineListVo.MineBean> parse2Vo(List<MineListVo.MineBean> list) {

        List<MineListVo.MineBean> tempListVo = new ArrayList<>();
        boolean verify = false;
        for (MineListVo.MineBean item : list) {
            if (!verify && TextUtils.equals(item.cardCode, "SIGN_BUTTON")) {
                verify = true;
            }
            if (!McSpHelper.getStore(McBaseApp.getContext()).getBoolean(item.cardCode, true)) {
                if (TextUtils.equals(item.cardCode, "TOP_ENTRANCE")) {
                    // Assumes any TOP_ENTRANCE card is a TopEntranceBean; any other type throws
                    // ClassCastException.
                    MineListVo.TopEntranceBean vo = (MineListVo.TopEntranceBean) item;
                    vo.setContents(null);
                    tempListVo.add(vo);
                } else if (TextUtils.equals(item.cardCode, "SIGN_BUTTON")) {
                    ((MineListVo.SignButtonBean) item).setContents(null);
                    tempListVo.add(item);
                }
            } else {
                tempListVo.add(item);
            }
        }
        // 如果"我的"接口数据没有"签到"卡片数据，就手动加一个类型为"签到"的卡片数据
        if (!verify) {
            // The added card has only its cardCode set and is placed first.
            MineListVo.SignButtonBean signButtonBean = new MineListVo.SignButtonBean();
            signButtonBean.cardCode = "SIGN_BUTTON";
            tempListVo.add(0, signButtonBean);
        }
        return tempListVo;
    }

    // 我的-云服务
    private static final String PKGNAME_CLOUD_HT_REAL = McXORUtils.encrypt("", 8);

    /**
     * Returns desire when that package exists, otherwise current.
     */
    private static String getExistPackage(String current, String desire) {
        if (McApkInfoHelper.isExistPackage(McBaseApp.getContext(), desire)) {
            return desire;
        }
        return current;
    }

    private static String getCloudPackage() {
        String cloudPackage;
        // When the PKGNAME_CLOUD_HT_REAL package is not installed, a decrypted fallback name is
        // used instead.
        if (!McApkInfoHelper.hasAPK(McBaseApp.getContext(), PKGNAME_CLOUD_HT_REAL)) {
            cloudPackage = McCommonXor8Provider.getNormalStrByDecryptXOR8(
                    "");
        } else {
            cloudPackage = PKGNAME_CLOUD_HT_REAL;
        }
        return cloudPackage;
    }
}
