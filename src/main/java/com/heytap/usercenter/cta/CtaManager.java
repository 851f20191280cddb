/*
 * Tracks whether the user has passed the first CTA consent prompt and the second (altered) prompt,
 * and shows the related consent dialogs. init copies the stored state from UcCta into the fields,
 * so getters report false/0 until it runs. Each show method gets dialog content from the
 * ICtaContentProvider returned by RouterCenter and asks UcCta to show the view. It reports page
 * and button trace events, then chains the dialog's LiveData through Transformations.switchMap.
 * The user's choice is posted on the "cta_status_event" (Boolean) and "cta_status_event_v2"
 * (Integer) buses. Agreement goes through syncAlterCtaInfo, which records the account, stores the
 * privacy archives and marks the second prompt passed.
 */
package com.heytap.usercenter.cta;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.heytap.usercenter.cta.common.api.ICtaContentProvider;
import com.heytap.usercenter.cta.common.log.bean.CtaLogOperationType;
import com.heytap.usercenter.cta.common.log.viewmodel.CtaLogViewModel;
import com.heytap.usercenter.cta.common.privacy.CtaPrivacyArchives;
import com.heytap.usercenter.cta.common.trace.TraceCtaCategory;
import com.heytap.usercenter.cta.common.trace.TraceCtaUpload;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.algorithm.MD5Util;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import router.RouterCenter;

import androidx.arch.core.util.Function;

public class CtaManager {
    private static final String TAG = "ICommonCtaProviderImpl";
    /**
     * Returned raw by getCtaFunctionModel; getCtaStatus returns it only while both pass flags are
     * true.
     */
    private int mCtaStatus; // 用户同意Cta状态：1成功 ;0未同意或失败 2账号登录态未同意
    private boolean mIsPassCta; // 是否通过第一次Cta流程弹窗
    private boolean mIsPassAlterCta; // 是否通过第二次Cta流程弹窗

    /**
     * Returns true only when four conditions all hold: the path of the current privacy-policy URL
     * is a key or value in the compat link map, the first-init time is set and older than
     * 604800000 ms (7 × 24 × 3600 × 1000), the update switch is on, and no disagreement with the
     * altered prompt is stored. Example: first init 8 days ago, switch on, disagree time 0 → true;
     * any failed check logs and returns false.
     */
    public static boolean compatNotPassAlterCta() {
        CtaPrivacyArchives ctaPrivacyArchives = new CtaPrivacyArchives();
        String key = CtaPrivacyArchives.getPath(ctaPrivacyArchives.getPrivacyPolicyUrl());
        McLogUtil.i(TAG, "privacyPolicyUrl is：" + key);
        boolean containsCloudPolicyUrl = CtaPrivacyArchives.getCompatProtocolLinkMap().containsKey(key) ||
                CtaPrivacyArchives.getCompatProtocolLinkMap().containsValue(key);
        if (!containsCloudPolicyUrl) {
            McLogUtil.i(TAG, "containsCloudPolicyUrl is false");
            return false;
        }
        UcCta ucCta = new UcCta();
        long ctaFirstInitTime = ucCta.getCtaFirstInitTime();
        // 首次初始化时间已记录且距今超过7天
        if (ctaFirstInitTime != 0 && System.currentTimeMillis() - ctaFirstInitTime > 604800000L) {
            boolean ctaUpdateSwitchValue = ucCta.getCtaUpdateSwitchValue();
            if (!ctaUpdateSwitchValue) {
                McLogUtil.i(TAG, "getCtaUpdateSwitchValue is false");
                return false;
            }
            if (ucCta.getAlterCtaDisagreeTime() != 0) {
                McLogUtil.i(TAG, "getAlterCtaDisagreeTime not 0L");
                return false;
            }
            return true;
        } else {
            McLogUtil.i(TAG, "currentTimeMillis less than or equal to 7 days");
        }
        return false;
    }

    /**
     * Marks both prompts passed without showing any dialog. The function model is set to 1 before
     * syncAlterCtaInfo because that method reads it back into mCtaStatus.
     */
    public void forcePassCta() {
        UcCta ucCta = new UcCta();
        ucCta.passCta();
        ucCta.setCtaFunctionModel(1);
        mIsPassCta = true;
        mIsPassAlterCta = true;
        syncAlterCtaInfo();
        LiveEventBus.get("cta_status_event", Boolean.class).post(true);
        LiveEventBus.get("cta_status_event_v2", Integer.class).post(1);
    }


    public void init(Context context) {
        // The V1 migration runs first so that the UcCta reads below see the migrated values.
        new CtaV1SyncManager().syncV1ToV2();
        UcCta ucCta = new UcCta();
        // 初始话cta状态数据
        mIsPassCta = ucCta.isPassCta();
        mCtaStatus = ucCta.getCtaFunctionModel();
        // In experience builds (sIsExp) the second prompt always counts as passed.
        mIsPassAlterCta = McRuntimeEnvironment.sIsExp || ucCta.isPassAlterCta();

        // 已通过Cta但未通过二次Cta时，走一次兼容逻辑
        if (mIsPassCta && !mIsPassAlterCta) {
            // On the very first init this check returns false, because the first-init time below
            // is still 0 when it runs.
            mIsPassAlterCta = compatNotPassAlterCta();
        }
        // Written only once; compatNotPassAlterCta measures its seven-day window from this
        // timestamp.
        if (0 == ucCta.getCtaFirstInitTime()) {
            McLogUtil.i(TAG, "setCtaFirstInitTime");
            ucCta.setCtaFirstInitTime(System.currentTimeMillis());
        }
        McLogUtil.i(TAG, "mIsPassCta:" + mIsPassCta + " mIsPassAlterCta:" + mIsPassAlterCta);
    }

    public void initListener(Context context) {
        // The privacy-change listener is registered only outside experience builds.
        if (!McRuntimeEnvironment.sIsExp) {
            listenerPrivacyChange();
        }
    }

    private LiveData<Boolean> ctaLog(CtaLogOperationType logOperationType) {
        // Returns null in experience builds, so callers must handle null, as revokeCta does.
        if (McRuntimeEnvironment.sIsExp) {
            return null;
        }
        McLogUtil.i(TAG, "uploadRemoteCtaLog:" + logOperationType);
        CtaLogViewModel viewModel = new CtaLogViewModel();
        return viewModel.uploadRemoteCtaLog(logOperationType);
    }

    /**
     * 监听隐私当前版本的变化
     */
    private void listenerPrivacyChange() {
        // Both instances are created once and captured by the callback, so every config update
        // reuses them.
        final UcCta ucCta = new UcCta();
        final CtaPrivacyArchives ctaPrivacyArchives = new CtaPrivacyArchives();
        UcConfigManager.getInstance().addConfigUpdateCallback(configResponse -> {
            // Only users who have already passed the second prompt are re-prompted; failed
            // responses and null data are ignored.
            if (ucCta.isPassAlterCta()) {
                if (!configResponse.isSuccess() || configResponse.data == null) {
                    return;
                }
                boolean isAlter = ctaPrivacyArchives.checkCtaPrivacyIsAlter((Map) configResponse.data);
                if (isAlter) {
                    ucCta.openAlterCta(); // 弹窗
                }
            }
        });
    }

    // 修改通过二次Cta机制，且持久化登录账户
    private void syncAlterCtaInfo() {
        // mCtaStatus is re-read from UcCta here, so the function model must be stored before this
        // call. In experience builds the method returns before persisting anything, leaving
        // mIsPassAlterCta as init set it.
        mIsPassCta = true;
        mCtaStatus = new UcCta().getCtaFunctionModel();

        if (McRuntimeEnvironment.sIsExp) {
            McLogUtil.w(TAG, "syncAlterCtaInfo sIsExp");
            return;
        }

        // 持久化登录账户
        CommonAccountHelper.getSsoid(McBaseApp.getContext(), ssoid -> {
            // The ssoid arrives in a callback, and an empty id records nothing.
            if (!TextUtils.isEmpty(ssoid)) {
                @SuppressWarnings("unchecked")
                Set<String> acctSet = (Set<String>) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_account_id_set", new HashSet<String>(), Set.class);
                // Adds to a copy rather than to the set read back. The MD5 hex of the ssoid is
                // stored, not the raw id, and a repeat login adds no duplicate.
                Set<String> accountSet = new HashSet<>(acctSet);
                accountSet.add(MD5Util.md5Hex(ssoid));
                BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_account_id_set", accountSet);
            }
        });

        CtaPrivacyArchives ctaPrivacyArchives = new CtaPrivacyArchives();
        ctaPrivacyArchives.storePrivacys(); // 持久化隐私协议

        // Set only after the archives are stored, so the archives and the pass flag are written
        // together.
        mIsPassAlterCta = true;
        new UcCta().passAlterCta(); // 二次Cta同意
    }

    /**
     * Any nonzero choice counts as agreement: it persists through syncAlterCtaInfo and uploads an
     * AGREE log. Choice 0 stores the disagree time, which later makes compatNotPassAlterCta return
     * false. The Boolean bus gets true only for choice 1, so choice 2 posts false there and 2 on
     * the v2 bus.
     */
    private LiveData<Integer> wrapCtaResult(TraceCtaCategory traceCtaCategory, Integer choice) {
        final TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
        traceCtaUpload.traceCtaBtn(traceCtaCategory, choice);
        if (choice != 0) {
            syncAlterCtaInfo();
            ctaLog(CtaLogOperationType.AGREE);
        } else {
            new UcCta().setAlterCtaDisagreeTime(System.currentTimeMillis());
        }
        LiveEventBus.get("cta_status_event", Boolean.class).post(choice == 1);
        LiveEventBus.get("cta_status_event_v2", Integer.class).post(choice);
        // An already-set LiveData, so the enclosing switchMap emits the choice immediately.
        MutableLiveData<Integer> uiResult = new MutableLiveData<>();
        uiResult.setValue(choice);
        return uiResult;
    }

    public LiveData<Boolean> revokeCta() {
        // 撤销cta合规日志上传，成功后撤回结果
        LiveData<Boolean> ctaLog = ctaLog(CtaLogOperationType.CANCEL);
        if (ctaLog == null) {
            MutableLiveData<Boolean> uiResult = new MutableLiveData<>();
            uiResult.postValue(true);
            return uiResult;
        }
        // The upload result gates the revoke: UcCta.revokeCta runs only when the upload reports
        // true, and the result is passed on either way.
        return Transformations.switchMap(ctaLog, (Function<Boolean,
                LiveData<Boolean>>) result -> {
            MutableLiveData<Boolean> uiResult = new MutableLiveData<>();
            if (result) {
                new UcCta().revokeCta();
            }
            uiResult.setValue(result);
            return uiResult;
        });
    }

    /**
     * Unlike getCtaStatus, returns the stored model even if the prompts were not passed.
     */
    public int getCtaFunctionModel() {
        return mCtaStatus;
    }

    // 防止Cta功能模式未初始化化
    public int getCtaStatus() {
        // Example: mIsPassCta true, mIsPassAlterCta false, mCtaStatus 1 → returns 0.
        return isPassCta() ? mCtaStatus : 0;
    }

    public boolean isPassCta() {
        return mIsPassCta && mIsPassAlterCta;
    }

    /**
     * Changes only the in-memory value; UcCta is not updated.
     */
    public void setCtaStatus(int ctaStatus) {
        this.mCtaStatus = ctaStatus;
    }

    public LiveData<Integer> showCtaFullGuideView(final FragmentManager fragmentManager) {
        // 获取服务
        ICtaContentProvider contentProvider =
                (ICtaContentProvider) RouterCenter.getInstance().build("/ctaContent/cta_content").navigation();
        // Unlike showCtaView, nothing is persisted here. Only choice 1 is broadcast (true/1), and
        // other choices are only traced.
        LiveData<Integer> ctaResult = new UcCta().showCtaFullGuideView(fragmentManager, contentProvider.getFullFunctionCtaContent());
        final TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
        traceCtaUpload.traceCtaPage(TraceCtaCategory.FULLGUIDEVIEW);
        return Transformations.switchMap(ctaResult,
                (Function<Integer, LiveData<Integer>>) choice -> {
                    if (choice == 1) { // 全功能模式确认同意
                        LiveEventBus.get("cta_status_event", Boolean.class).post(true);
                        LiveEventBus.get("cta_status_event_v2", Integer.class).post(1);
                    }
                    traceCtaUpload.traceCtaBtn(TraceCtaCategory.FULLGUIDEVIEW, choice);
                    MutableLiveData<Integer> uiResult = new MutableLiveData<>();
                    uiResult.setValue(choice);
                    return uiResult;
                });
    }

    public LiveData<Integer> showCtaView(AppCompatActivity activity, boolean showStayCtaView, boolean checkLogin) {
        MutableLiveData<Integer> mutableLiveData = new MutableLiveData<>();
        // Relays the result through an observer bound to the activity's lifecycle, so values
        // arrive only while the activity is active and stop after it is destroyed.
        LiveData<Integer> liveData = showCtaView(activity.getSupportFragmentManager(), showStayCtaView, checkLogin);
        liveData.observe(activity, mutableLiveData::postValue);
        return mutableLiveData;
    }

    public static CtaManager getInstance() {
        // The instance is created on first access, when the holder class is loaded.
        return CtaManager.CtaManagerHolder.INSTANCE;
    }

    private static class CtaManagerHolder {
        public static CtaManager INSTANCE = new CtaManager();
    }

    /**
     * 弹Cta对话框
     *
     * @param checkLogin 需要检查登录态？ 
     * @return Cta结果
     */
    public LiveData<Integer> showCtaView(FragmentManager fragmentManager, boolean showStayCtaView, boolean checkLogin) {
        // Picks the dialog as follows. If the first prompt was not passed, the full CTA view is
        // shown. If it was passed, checkLogin is set and getCtaStatus() is 2, the full view is
        // shown again. Otherwise the altered view is shown. Example: mIsPassCta true and
        // mIsPassAlterCta false give getCtaStatus 0, so the altered view is shown even with
        // checkLogin.
        UcCta ucCta = new UcCta();

        LiveData<Integer> ctaResult;
        final TraceCtaCategory traceCtaCategory;
        // 获取服务
        ICtaContentProvider contentProvider =
                (ICtaContentProvider) RouterCenter.getInstance().build("/ctaContent/cta_content").navigation();
        final TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
        if (mIsPassCta) {
            if (checkLogin && getCtaStatus() == 2) {

                ctaResult = ucCta.showCtaView(fragmentManager, contentProvider.getCtaContent());
                traceCtaCategory = TraceCtaCategory.CTAVIEW;
            } else {
                ctaResult = ucCta.showCtaAlterView(fragmentManager, contentProvider.getAlterCtaContent());
                traceCtaCategory = TraceCtaCategory.ALTERCTAVIEW;
            }
        } else {
            ctaResult = ucCta.showCtaView(fragmentManager, contentProvider.getCtaContent());
            traceCtaCategory = TraceCtaCategory.CTAVIEW;
        }

        traceCtaUpload.traceCtaPage(traceCtaCategory);
        return Transformations.switchMap(ctaResult,
                (Function<Integer, LiveData<Integer>>) choice -> {
                    // A decline (0) with showStayCtaView set, outside experience builds, traces
                    // the decline and shows a stay dialog. The stay dialog's result replaces the
                    // first choice in wrapCtaResult, so the disagree time is stored only if the
                    // stay dialog also returns 0.
                    if (showStayCtaView && choice == 0 && !McRuntimeEnvironment.sIsExp) {
                        traceCtaUpload.traceCtaBtn(traceCtaCategory, choice); // 上传不同意事件
                        LiveData<Integer> stayCtaResult =
                                ucCta.showCtaStayView(fragmentManager, contentProvider.getStayCtaContent());
                        traceCtaUpload.traceCtaPage(TraceCtaCategory.CTASTAYVIEW); //上报弹窗
                        return Transformations.switchMap(stayCtaResult,
                                (Function<Integer, LiveData<Integer>>) result ->
                                        wrapCtaResult(TraceCtaCategory.CTASTAYVIEW, result));
                    }
                    return wrapCtaResult(traceCtaCategory, choice);
                });
    }

    public LiveData<Integer> showCtaRevokeView(FragmentManager fragmentManager) {
        UcCta ucCta = new UcCta();

        // 获取服务
        ICtaContentProvider contentProvider =
                (ICtaContentProvider) RouterCenter.getInstance().build("/ctaContent/cta_content").navigation();

        // Apart from showing the view, this method calls nothing on UcCta; it only clears the
        // token, broadcasts and traces.
        LiveData<Integer> ctaResult = ucCta.showCtaRevokeView(fragmentManager, contentProvider.getRevokeCtaContent());
        final TraceCtaUpload traceCtaUpload = new TraceCtaUpload();
        // Read once when the view is shown, so the button trace uses the same category as the page
        // trace. mCtaStatus 1 selects the FULLREVOKEVIEW categories.
        boolean isFullCompliance = mCtaStatus != 1;
        if(isFullCompliance) {
            traceCtaUpload.traceCtaPage(TraceCtaCategory.REVOKEVIEW);
        }else{
            traceCtaUpload.traceCtaPage(TraceCtaCategory.FULLREVOKEVIEW);
        }
        return Transformations.switchMap(ctaResult,
                (Function<Integer, LiveData<Integer>>) choice -> {
                    // Choices 2 and 1 both clear the token and post false on the Boolean bus; the
                    // v2 bus gets 2 or 0. Any other choice is only traced.
                    if (choice == 2) {
                        CommonAccountHelper.userToken = ""; // 账户登录态清空
                        LiveEventBus.get("cta_status_event", Boolean.class).post(false);
                        LiveEventBus.get("cta_status_event_v2", Integer.class).post(2);
                    } else if (choice == 1) {
                        CommonAccountHelper.userToken = ""; // 账户登录态清空
                        LiveEventBus.get("cta_status_event", Boolean.class).post(false);
                        LiveEventBus.get("cta_status_event_v2", Integer.class).post(0);
                    }
                    if(isFullCompliance) {
                        traceCtaUpload.traceCtaBtn(TraceCtaCategory.REVOKEVIEW, choice);
                    }else{
                        traceCtaUpload.traceCtaBtn(TraceCtaCategory.FULLREVOKEVIEW, choice);
                    }
                    MutableLiveData<Integer> uiResult = new MutableLiveData<>();
                    uiResult.setValue(choice);
                    return uiResult;
                });
    }
}
