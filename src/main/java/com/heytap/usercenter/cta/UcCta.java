/*
 * Reads and writes the CTA consent flags, status and timestamps in shared preferences through
 * BsSpHelper, and shows the statement dialogs that collect the user's choice. Each show method
 * finds its dialog fragment by a fixed tag and reuses it, or else creates one from the given
 * content. It shows the fragment only if it is not yet added, and returns the fragment's result
 * LiveData. The alter, full-guide and revoke dialogs first wait for a server user agreement of a
 * set document type through Transformations.switchMap. When that agreement carries a non-empty
 * document, they build their content from it instead of the caller's content. passCta and
 * revokeCta write the same startup-tip key that isPassCta reads.
 */
package com.heytap.usercenter.cta;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.heytap.usercenter.cta.common.useragreement.PrivacyDocumentType;
import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.utils.CtaServerContentUtil;
import com.heytap.usercenter.cta.content.BaseCtaContent;
import com.heytap.usercenter.cta.content.CtaCommonContent;
import com.heytap.usercenter.cta.fragment.AlterStatementFragment;
import com.heytap.usercenter.cta.fragment.BaseStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomFullGuideStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomStatementFragment;
import com.heytap.usercenter.cta.fragment.BottomStayStatementFragment;
import com.heytap.usercenter.cta.fragment.RevokePanelFragment;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.McBaseApp;

import com.alibaba.android.arouter.launcher.ARouter;

import androidx.arch.core.util.Function;

/**
 * Cta实现类
 */
public class UcCta {
    /**
     * Time of the last accepted full-guide show attempt, in milliseconds. It is static, so the
     * 1000 ms debounce in showCtaFullGuideView applies across all UcCta instances. It starts at 0,
     * so the first attempt passes the check.
     */
    private static long lastClickTime;

    /**
     * 获取cta状态
     * @return int
     */
    public int getCtaFunctionModel() {
        // Falls back to 1 when no status has been stored yet; setCtaFunctionModel writes this same
        // key.
        return (Integer) BsSpHelper.getSpValue(McBaseApp.getContext(), "status_cta_v2", 1, int.class);
    }

    /**
     * 通过cta
     */
    public void passCta() {
        // Sets both startup-tip flags to true; isPassCta reads only the first one, and revokeCta
        // clears both.
        BsSpHelper.setSpValue(McBaseApp.getContext(), "privacy_startup_tip_nomore2_v2", true);
        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", true);
    }

    /**
     * 撤销cta
     */
    public void revokeCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(), "privacy_startup_tip_nomore2_v2", false);
        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", false);
    }

    /**
     * 设置cta状态
     * @param status 状态
     */
    public void setCtaFunctionModel(int status) {
        // Updates the status held in memory by CtaManager and then persists it, so
        // getCtaFunctionModel, which reads the stored copy, returns the same value.
        CtaManager.getInstance().setCtaStatus(status);
        BsSpHelper.setSpValue(McBaseApp.getContext(), "status_cta_v2",
                              status);
    }

    /**
     * 展示修改弹框
     */
    public LiveData<Integer> showCtaAlterView(final FragmentManager fragmentManager, final BaseCtaContent baseCtaContent) {
        // switchMap runs the lambda each time the agreement LiveData emits and forwards the
        // LiveData the lambda returns; the lambda only runs while the returned LiveData is
        // observed.
        return Transformations.switchMap(CtaServerContentUtil.getUserAgreement(PrivacyDocumentType.PERSONAL_PROTECTION.type),
                (Function<UserAgreementDto, LiveData<Integer>>) userAgreementDto -> {
                    // Reuses a dialog already registered under this tag so that a second copy is
                    // not created; otherwise a new one is built from the caller's content.
                    BaseStatementFragment baseStatementFragment = (BaseStatementFragment) fragmentManager.findFragmentByTag(
                            "AlterStatementFragment");
                    if (baseStatementFragment == null) {
                        baseStatementFragment = AlterStatementFragment.newInstance(baseCtaContent);
                    }
                    // A non-empty server document takes priority: a fresh fragment built from it
                    // replaces the one found or created above. A null dto or an empty document
                    // keeps the caller's content.
                    if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                        baseStatementFragment = AlterStatementFragment.newInstance(
                                new CtaCommonContent(userAgreementDto, PrivacyDocumentType.PERSONAL_PROTECTION.type));
                    }
                    // The isAdded check keeps the same fragment instance from being added to the
                    // FragmentManager twice.
                    if (!baseStatementFragment.isAdded()) {
                        baseStatementFragment.show(fragmentManager, "AlterStatementFragment");
                    }
                    // The caller observes this LiveData for the user's choice; it becomes the
                    // output of switchMap.
                    return baseStatementFragment.getCtaResult();
                });
    }

    /**
     * 展示引导弹框
     */
    public LiveData<Integer> showCtaFullGuideView(final FragmentManager fragmentManager, final BaseCtaContent baseCtaContent) {
        return Transformations.switchMap(CtaServerContentUtil.getUserAgreement(PrivacyDocumentType.USE_FULL_FUNCTIONALITY.type),
                (Function<UserAgreementDto, LiveData<Integer>>) userAgreementDto -> {
                    BaseStatementFragment baseStatementFragment = (BaseStatementFragment) fragmentManager.findFragmentByTag(
                            "BottomFullGuideStatementFragment");
                    if (baseStatementFragment == null) {
                        baseStatementFragment = BottomFullGuideStatementFragment.newInstance(baseCtaContent);
                    }
                    if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                        baseStatementFragment = BottomFullGuideStatementFragment.newInstance(
                                new CtaCommonContent(userAgreementDto, PrivacyDocumentType.USE_FULL_FUNCTIONALITY.type));
                    }
                    // Debounce: the dialog is shown only if more than 1000 ms have passed since
                    // the last accepted attempt. For example, lastClickTime 4500 and currentTime
                    // 5200 give a difference of 700, so nothing is shown, but the fragment's
                    // result LiveData is still returned.
                    long currentTime=System.currentTimeMillis();
                    if (currentTime -lastClickTime> 1000) {
                        lastClickTime=currentTime;
                        if (!baseStatementFragment.isAdded()) {
                            baseStatementFragment.show(fragmentManager, "BottomFullGuideStatementFragment");
                        }
                    }
                    return baseStatementFragment.getCtaResult();
                });
    }

    /**
     * 展示撤回弹框
     */
    public LiveData<Integer> showCtaRevokeView(final FragmentManager fragmentManager, final BaseCtaContent baseCtaContent) {
        // Default document type; it is replaced below when the public provider reports status 2.
        String documentType = PrivacyDocumentType.WITHDRAW_PERSONAL_INFORMATION.type;
        // Looks up the provider registered at /cta/provider, which PublicCtaProviderImpl serves. A
        // null lookup, or any status other than 2, keeps the default withdraw document type.
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        if (iPublicCtaProvider != null && iPublicCtaProvider.getCtaStatus() == 2) {
            documentType = PrivacyDocumentType.BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION.type;
        }
        // documentType is reassigned above, so the lambda captures this final copy instead.
        final String type = documentType;
        return Transformations.switchMap(CtaServerContentUtil.getUserAgreement(documentType),
                (Function<UserAgreementDto, LiveData<Integer>>) userAgreementDto -> {
                    // The panel wrapper is rebuilt on every emission from the caller's content. It
                    // is built again from the server content below when a document exists, and the
                    // result comes from the last wrapper built.
                    RevokePanelFragment baseFragmentWrapper = new RevokePanelFragment(baseCtaContent);
                    // Reuses a bottom sheet already registered under this tag; otherwise it
                    // creates an empty one.
                    COUIBottomSheetDialogFragment fragment = (COUIBottomSheetDialogFragment) fragmentManager.findFragmentByTag(
                            "RevokePanelFragment");
                    if (fragment == null) {
                        fragment = new COUIBottomSheetDialogFragment();
                    }
                    if (userAgreementDto != null && !TextUtils.isEmpty(userAgreementDto.document)) {
                        baseFragmentWrapper = new RevokePanelFragment(new CtaCommonContent(userAgreementDto, type));
                    }
                    // The wrapper is handed to the sheet, set up and shown only when the sheet is
                    // not yet added.
                    if (!fragment.isAdded()) {
                        fragment.s(baseFragmentWrapper);
                        fragment.r(false);
                        fragment.show(fragmentManager, "RevokePanelFragment");
                    }
                    return baseFragmentWrapper.getCtaResult();
                });
    }

    /**
     * 展示停留弹框
     */
    public LiveData<Integer> showCtaStayView(final FragmentManager fragmentManager, final BaseCtaContent baseCtaContent) {
        // Unlike the alter, full-guide and revoke dialogs, this one uses only the caller's content
        // and shows at once, without waiting for a server agreement.
        BaseStatementFragment baseStatementFragment = (BaseStatementFragment) fragmentManager.findFragmentByTag(
                "BottomStayStatementFragment");
        if (baseStatementFragment == null) {
            baseStatementFragment = BottomStayStatementFragment.newInstance(baseCtaContent);
        }
        if (!baseStatementFragment.isAdded()) {
            baseStatementFragment.show(fragmentManager, "BottomStayStatementFragment");
        }
        return baseStatementFragment.getCtaResult();
    }

    /**
     * 展示cta弹框
     */
    public LiveData<Integer> showCtaView(final FragmentManager fragmentManager, final BaseCtaContent baseCtaContent) {
        // Follows the same find-or-create-then-show steps as the stay dialog, under the
        // BottomStatementFragment tag.
        BaseStatementFragment fragment = (BaseStatementFragment) fragmentManager.findFragmentByTag("BottomStatementFragment");
        if (fragment == null) {
            fragment = BottomStatementFragment.newInstance(baseCtaContent);
        }
        if (!fragment.isAdded()) {
            fragment.show(fragmentManager, "BottomStatementFragment");
        }
        return fragment.getCtaResult();
    }

    /**
     * 获取修改cta不同意的时间戳
     * @return 不同意的时间戳
     */
    public long getAlterCtaDisagreeTime() {
        // 0 means no disagree time has been recorded.
        return (Long) BsSpHelper.getSpValue(McBaseApp.getContext(), "alter_cta_disagree", 0L, long.class);
    }

    /**
     * 获取cta首次初始化的时间
     * @return 时间戳
     */
    public long getCtaFirstInitTime() {
        // 0 means the first init time has not been recorded yet.
        return (long) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_first_init_time", 0L,
                long.class);
    }

    /**
     * 获取cta是否更新弹框的开关
     * @return 布尔值
     */
    public boolean getCtaUpdateSwitchValue() {
        // Read from the config center; it defaults to true when no value is configured.
        boolean switchValue = UcConfigManager.getInstance().getValue("ctaUpdateSwitch", Boolean.TRUE, boolean.class);
        return switchValue;
    }

    /**
     * cta是否通过
     */
    public boolean isPassAlterCta() {
        // Defaults to true, so the alter CTA counts as passed unless openAlterCta has stored
        // false.
        return (boolean) BsSpHelper.getSpValue(McBaseApp.getContext(),
                "alter_cta_v2", true, boolean.class);
    }
    /**
     * cta是否通过
     */
    public boolean isPassCta() {
        // Defaults to false, so consent counts as given only after passCta has run and until
        // revokeCta clears it.
        return (boolean) BsSpHelper.getSpValue(McBaseApp.getContext(), "privacy_startup_tip_nomore2_v2", false, boolean.class);
    }

    /**
     * 打开修改弹框（不同意后打开）
     */
    public void openAlterCta() {
        // Stores false so that isPassAlterCta reports not passed until passAlterCta runs.
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_v2", false);
    }

    /**
     * 通过修改cta
     */
    public void passAlterCta() {
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_v2", true);
    }

    /**
     * 设置不同意弹框的时间戳
     * @param time 时间戳
     */
    public void setAlterCtaDisagreeTime(final long time) {
        // getAlterCtaDisagreeTime reads this value back.
        BsSpHelper.setSpValue(McBaseApp.getContext(), "alter_cta_disagree", time);
    }

    /**
     * 首次初始化cta弹框的时间
     * @param time 时间戳
     */
    public void setCtaFirstInitTime(final long time) {
        // getCtaFirstInitTime reads this value back.
        BsSpHelper.setSpValue(McBaseApp.getContext(), "cta_first_init_time", time);
    }
}
