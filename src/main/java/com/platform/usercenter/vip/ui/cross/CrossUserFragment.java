/*
 * Shows a dialog that cannot be dismissed, in one of two modes chosen by the newInstance flag. The
 * exit-account mode offers sign-out or closing the app; the other mode only offers leaving. The
 * flag is stored in the arguments and read in onCreate, which runs before onCreateDialog builds
 * the dialog from it. Each view and click is reported through the upload provider found by the
 * router. Bus events act from outside: a logout event leads to exitPage, and a token-invalid event
 * dismisses the dialog.
 */
package com.platform.usercenter.vip.ui.cross;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.member.R;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.tech_support.visit.util.UcVisitPkgUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipCrossUserTrace;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import router.RouterCenter;

public class CrossUserFragment extends DialogFragment {
    public static final String TAG = "CrossUserFragment";

    private static final String CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY = "is_need_exit_account";
    /**
     * Receives true only when a logout event reaches exitPage in exit-account mode.
     */
    public MutableLiveData<Boolean> mResult = new MutableLiveData<>();
    private boolean mIsNeedExitAccount;

    /**
     * Being static, the delayed exit task holds no reference to the fragment or activity.
     */
    private static final Runnable EXIT_APP_RUNNABLE = () -> System.exit(0);

    private AlertDialog createFunctionLimitDialog() {
        AlertDialog.Builder builder;
        // Uses the centered dialog style when the screen-grid check passes.
        if (ScreenAdapterUtil.isGridLeast8(requireActivity())) {
            builder = new COUIAlertDialogBuilder(requireActivity(), R.style.COUIAlertDialog_Center);

        } else {
            builder = new COUIAlertDialogBuilder(requireActivity());
        }

        if (mIsNeedExitAccount) {
            builder.setTitle(R.string.ucvip_portal_tip);
            builder.setPositiveButton(R.string.ucvip_portal_sign_out, (dialog,  which) -> signOut());
            builder.setNegativeButton(R.string.ucvip_portal_dialog_hint_sure, (dialog,  which) -> exitApp());
            builder.setMessage(R.string.ucvip_portal_inner_enter_v2);
            upload(VipCrossUserTrace.innerView());

        } else {
            builder.setTitle(R.string.ucvip_portal_outer_enter_v2);
            builder.setPositiveButton(R.string.ucvip_portal_ok, (dialog,  which) -> exitPage());
            upload(VipCrossUserTrace.outerView());
        }
        // The fragment and the builder are both non-cancelable, and the key listener returns true
        // for Back, so the key is consumed. With outside touches also ignored, only a button can
        // close the dialog.
        setCancelable(false);
        builder.setCancelable(false);
        builder.setOnKeyListener((dialog,  keyCode,  event) -> keyCode == KeyEvent.KEYCODE_BACK);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    private void dismissDialog() {
        if (getDialog() != null) {
            requireDialog().dismiss();
        }
    }

    private void exitApp() {
        upload(VipCrossUserTrace.innerViewClick("CLOSE"));
        dismissDialog();
        requireActivity().finishAffinity();
        // finishAffinity closes this task's activities first, and the process is killed 300 ms
        // later on a worker handler rather than at once.
        BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);
    }

    private void exitPage() {
        // 埋点
        if (!mIsNeedExitAccount) {
            upload(VipCrossUserTrace.outerViewClick());
            requireActivity().finishAffinity();

        } else {
            mResult.setValue(true);
            dismissDialog();
        }

    }

    public static CrossUserFragment newInstance(boolean isNeedExitAccount) {
        CrossUserFragment fragment = new CrossUserFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY, isNeedExitAccount);
        fragment.setArguments(bundle);
        return fragment;
    }

    private Map<String,  String> putCommonField(Map<String,  String> map) {
        // Copies the input so the caller's map is left unchanged, adds the referer package as
        // reqpkg, and returns a read-only map.
        Map<String,  String>  result = new HashMap<>(map);
        result.put("reqpkg", UcVisitPkgUtil.getRefererCompat(requireActivity()));
        return Collections.unmodifiableMap(result);
    }

    private void signOut() {
        // 埋点
        upload(VipCrossUserTrace.innerViewClick("LOG_OUT"));
        final LiveData<PublicAccountEntity> entityLiveData = CommonAccountHelper.getAccountEntity(McBaseApp.getContext());
        // Logout is requested only after the account LiveData emits a non-null entity.
        entityLiveData.observeForever(publicAccountEntity -> {
            if (publicAccountEntity == null) {
                return;
            }
            AccountAgent.reqLogout(McBaseApp.getContext(), null);
        });
    }

    private void upload(Map<String,  String> map) {
        final ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance()
                .build("/CommonBusiness/CommonExtProvider").navigation();
        if (commonExtProvider != null) {
            // Exit-account traces are sent unchanged, while the other mode's traces gain reqpkg.
            // Nothing is sent when the router finds no provider.
            commonExtProvider.upload(mIsNeedExitAccount ? map : putCommonField(map));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mIsNeedExitAccount = requireArguments().getBoolean(CROSS_USER_INTENT_IS_NEED_EXIT_ACCOUNT_KEY, false);
        // These observers are bound to this fragment's lifecycle, so they stop when it is
        // destroyed.
        LiveEventBus.get("usercenter_account_logout_event", Boolean.class).observe(this,  flag -> exitPage());

        LiveEventBus.get("vip_account_token_invalid_event", Boolean.class).observe(this,  isInvalid -> {
            // Only true closes the dialog.
            if (isInvalid) {
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any remaining dialog so it does not outlive the fragment.
        dismissDialog();
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Commits with state loss allowed, so showing after the host has saved its state does not
        // throw as the default show would.
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return createFunctionLimitDialog();
    }
}
