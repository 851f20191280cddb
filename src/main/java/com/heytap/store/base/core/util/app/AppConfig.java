package com.heytap.store.base.core.util.app;

import com.heytap.network.RetrofitManager;
import com.heytap.store.base.core.api.BaseApiService;
import com.heytap.store.protobuf.AppSwitchForm;
import com.heytap.store.protobuf.SwitchDetails;
import com.heytap.store.protobuf.Switches;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.schedulers.Schedulers;

/**
 * 商城运行配置：是否 SDK 环境、权限提示与推荐开关，以及从服务端拉取的开关（appSwitch、switches）。
 */
public class AppConfig {

    private static final AppConfig INSTANCE = new AppConfig();

    /** 作为 SDK 嵌入宿主运行 */
    public boolean isSdkEnv = false;
    /** 神策统计开关 */
    public boolean sensors_on = true;
    /** 商详原生页开关（关闭时商详走 H5） */
    public boolean product_detail_switch = true;
    /** 商详推荐开关 */
    public boolean goodsDetail_recommend_switch = true;
    /** 购物车页链接 */
    public String cartUrl = "";

    private boolean isNeedPermissionTips = false;
    private boolean isOpenRecommendSwitch = true;
    private final List<String> refreshTextList = new ArrayList<>();
    private final Map<String, SwitchDetails> switches = new ConcurrentHashMap<>();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public boolean getSdkEnv() {
        return isSdkEnv;
    }

    public boolean isNeedShowPermissionTips() {
        return isNeedPermissionTips;
    }

    public void setIsNeedPermissionTips(boolean isNeedPermissionTips) {
        this.isNeedPermissionTips = isNeedPermissionTips;
    }

    public boolean isOpenRecommendSwitch() {
        return isOpenRecommendSwitch;
    }

    public void setIsOpenRecommendSwitch(boolean isOpen) {
        this.isOpenRecommendSwitch = isOpen;
    }

    /** 下拉刷新头的提示语，服务端未下发时为空 */
    public List<String> getRefreshTextList() {
        return refreshTextList;
    }

    /** 取 getAppConfig 拉到的某个开关，没有时为 null */
    public SwitchDetails getSwitch(String code) {
        return code == null ? null : switches.get(code);
    }

    /** 拉取配置开关（域名、签名等），按 code 存下 */
    public void getAppConfig() {
        api().getAppConfig().subscribeOn(Schedulers.io()).subscribe(result -> {
            saveSwitches(result);
        }, Throwable::printStackTrace);
    }

    /** 拉取应用开关（商详、推荐、刷新提示语、购物车链接），完成后（成功或失败）回调 done */
    public void getAppSwitch(Runnable done) {
        api().getAppSwitch().subscribeOn(Schedulers.io()).subscribe(form -> {
            applyAppSwitch(form);
            if (done != null) done.run();
        }, throwable -> {
            if (done != null) done.run();
        });
        api().getCartPageLink().subscribeOn(Schedulers.io()).subscribe(icons -> {
            if (icons.details != null && !icons.details.isEmpty() && icons.details.get(0).link != null) {
                cartUrl = icons.details.get(0).link;
            }
        }, Throwable::printStackTrace);
    }

    private void saveSwitches(Switches result) {
        if (result == null || result.details == null) return;
        for (SwitchDetails detail : result.details) {
            if (detail.code != null) switches.put(detail.code, detail);
        }
    }

    private void applyAppSwitch(AppSwitchForm form) {
        if (form == null) return;
        if (form.productDetailSwitch != null) product_detail_switch = form.productDetailSwitch;
        if (form.goodsDetailRecommendSwitch != null) goodsDetail_recommend_switch = form.goodsDetailRecommendSwitch;
        if (form.refreshTexts != null && !form.refreshTexts.isEmpty()) {
            refreshTextList.clear();
            refreshTextList.addAll(form.refreshTexts);
        }
    }

    private static BaseApiService api() {
        return RetrofitManager.INSTANCE.getApiService(BaseApiService.class, "");
    }
}
