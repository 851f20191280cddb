/*
 * Shows a bottom sheet that asks the user to change region and cannot be dismissed by dragging or
 * tapping outside. It has two exits: one opens the locale settings and the other finishes the host
 * activity. When the device's region mark is in LauncherIconConfig's region list and has a
 * matching string resource, the sheet also shows a tip with the region name in the primary label
 * color. Creating the fragment reports a welcome-page trace, and each button press reports a
 * button trace carrying its action name.
 */
package com.platform.usercenter.vip.ui.launcher;

import theme.ThemeColorHelper;
import trace.TraceReporter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.VipLauncherTrace;
import com.platform.usercenter.vip.utils.ThirdActionHelper;

import java.util.List;

/**
 * 启动时提示切换地区的底部弹窗
 */
public class LauncherDialogFragment extends DialogFragment {
    private static final String TAG = "LauncherDialogFragment";
    /**
     * Kept so that onDestroy can dismiss the sheet.
     */
    private COUIBottomSheetDialog mDialog;

    @SuppressLint("InflateParams")
    private View createDialogView() {
        View contentView = getLayoutInflater().inflate(R.layout.ucvip_portal_vip_launche_bottom_dialog, null);
        setTipsChangeRegion(contentView);
        // The change-region button leaves the sheet open; only the cancel button and the back key
        // finish the activity.
        contentView.findViewById(R.id.nbt_launcher_dialog_chang_region).setOnClickListener(v -> {
            ThirdActionHelper.jumpLocaleSetting(getActivity());
            btTraceUpload("ChangeRegion");
        });
        contentView.findViewById(R.id.tv_launcher_dialog_cancel).setOnClickListener(v -> {
            requireActivity().finish();
            btTraceUpload("cancel");
        });
        return contentView;
    }

    /**
     * Builds a resource name from the lower-cased mark, so IN gives
     * ucvip_portal_laucher_region_in. For a missing resource getIdentifier returns 0 and getString
     * throws, and the catch returns an empty string so the tip is skipped.
     */
    private String getRegionString(String regionMark) {
        try {
            String regionKey = "ucvip_portal_laucher_region_" + regionMark.toLowerCase();
            return getString(getResources().getIdentifier(regionKey, "string", McBaseApp.getContext().getPackageName()));
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return "";
        }
    }

    /**
     * Leaves the tip view as laid out unless all three checks pass: a region mark exists, it is in
     * the region list, and its name resource resolves.
     */
    private void setTipsChangeRegion(final View view) {
        List<String> launcherRegion = LauncherIconConfig.getRegionList();
        String regionMark = McDeviceInfoUtil.getRegionMark();
        McLogUtil.w(TAG, "McDeviceInfoUtil.getRegionMark():" + regionMark);
        if (launcherRegion == null || TextUtils.isEmpty(regionMark)) {
            return;
        }
        if (!launcherRegion.contains(regionMark)) {
            return;
        }
        String regionString = getRegionString(regionMark);
        if (TextUtils.isEmpty(regionString)) {
            return;
        }
        String tipsWithRegion = getString(R.string.ucvip_portal_laucher_dialog_recommend_region, regionString);
        SpannableString spannableString = new SpannableString(tipsWithRegion);
        ForegroundColorSpan span = new ForegroundColorSpan(ThemeColorHelper.resolveColor(getContext(), R.attr.couiColorLabelPrimary));
        // indexOf finds the first occurrence of the name in the formatted text, so the color span
        // covers only that occurrence.
        int regionIndex = tipsWithRegion.indexOf(regionString);
        spannableString.setSpan(span, regionIndex, regionIndex + regionString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = view.findViewById(R.id.tv_tips_change_region);
        textView.setVisibility(View.VISIBLE);
        textView.setText(spannableString);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TraceReporter.report(VipLauncherTrace.welcomPage());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Disabling cancel, outside touch and dragging means the sheet can only be left through
        // its buttons or the back key.
        mDialog = new COUIBottomSheetDialog(requireActivity(), R.style.DefaultBottomSheetDialog);
        mDialog.setCanceledOnTouchOutside(false);
        //弹窗不可拖动
        mDialog.getBehavior().setDraggable(false);
        //点击大窗以外区域 window不执行相关操作，保持展开
        mDialog.setCancelable(false);
        mDialog.a2(false);
        // Back finishes the host activity; returning false leaves the key event unconsumed.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish();
            }
            return false;
        });
        View infoView = createDialogView();
        mDialog.setContentView(infoView);
        mDialog.W0();
        return mDialog;
    }

    @Override
    public void onDestroy() {
        // Dismisses the sheet directly and drops the reference before the fragment is torn down.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private void btTraceUpload(String action) {
        TraceReporter.report(VipLauncherTrace.welcomBtn(action));
    }

    public static LauncherDialogFragment newInstance() {
        return new LauncherDialogFragment();
    }

}
