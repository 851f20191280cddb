/*
 * Shows a configurable promotional popup whose image, deep link and tracking data come from a
 * DynamicUIBusinessResult. Callers create it with newInstance, which reports the page to the visit
 * agent, and then call parseDynamicUIData before showing it, because onCreateDialog reads the
 * stored result and flag when the framework builds the dialog. The isMine flag chooses between two
 * sets of tracking events for the show, the image click and the close. Back presses and outside
 * touches cannot cancel it, so its buttons close it through the overridden dismiss, which first
 * notifies the stored listener.
 */
package com.platform.usercenter.vip.ui.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.member.R;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.tech_support.visit.UcVisitAgent;
import com.platform.usercenter.tech_support.visit.annotation.VisitPage;
import com.platform.usercenter.vip.databinding.UcvipPortalPopupDialogBinding;
import com.platform.usercenter.vip.net.entity.home.DynamicUIBusinessResult;
import com.platform.usercenter.vip.utils.DeepLinkUtil;
import com.platform.usercenter.vip.utils.ImageLoaderUtil;
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 动态配置弹窗 UI
 */
@VisitPage(desc = "首页弹窗", pageType = "native_dialog", pid = "heytap_popup")
public class DynamicPopDialog extends DialogFragment {

    /**
     * When true, events go to the "my" page with names prefixed "my_promotion_dialog", and each
     * event map gets is_normal=1.
     */
    private boolean isMine;
    /**
     * Set only by parseDynamicUIData. While it is null, onCreateDialog shows the bare layout with
     * no image or tracking.
     */
    private DynamicUIBusinessResult mResult;
    private Context mContext;
    /**
     * Stored by parseDynamicUIData and invoked from dismiss with the current Dialog.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public static DynamicPopDialog newInstance() {
        DynamicPopDialog dialog = new DynamicPopDialog();
        UcVisitAgent.getInstance().onResumePage(dialog);
        return dialog;
    }

    /**
     * The listener runs before the isAdded check, so it fires even when the fragment is not added.
     * The framework dismiss runs only when the fragment is added.
     */
    @Override
    public void dismiss() {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(getDialog());
        }
        if (!this.isAdded()) {
            return;
        }
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Themed with the portal operation dialog style. The binding is inflated without a parent
        // and attached later through setContentView.
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.UcvipPortalOperationDialogStyle);
        UcvipPortalPopupDialogBinding binding =
                UcvipPortalPopupDialogBinding.inflate(LayoutInflater.from(requireContext()), null, false);
        // Image, click handlers and the show event are set up only when the result, its message,
        // the image and its link are all present; otherwise the bare layout is shown, and its
        // close button only closes it.
        binding.btnCancelBottom.setOnClickListener(v -> this.dismiss());
        if (mResult != null) {
            DynamicUIBusinessResult.MessageContent content = mResult.getMessage();
            if (content != null && content.getTuPianImage() != null && content.getTuPianImage().getLink() != null) {
                // Read once and captured by the show, image-click and close events, so all three
                // carry the same track id.
                String trackId = content.getTuPianImage().getLink().trackId;
                // Loads the image's value into ivImage, passing 16dp converted to pixels for the
                // current display.
                ImageLoaderUtil.Companion.loadImageView(
                        binding.ivImage,
                        content.getTuPianImage().getValue(),
                        McDisplayUtil.dip2px(requireContext(), 16.0F));
                // 点击图片
                binding.ivImage.setOnClickListener(v -> {
                    // Serialises the link object to JSON for DeepLinkUtil, then records the click
                    // event, then closes the dialog.
                    DeepLinkUtil.deepLink(requireContext(), JsonUtil.toJson(content.getTuPianImage().getLink()));
                    Map<String, String> data = new HashMap<>();
                    data.put("message_id", mResult.getMessageId());
                    if (isMine) {
                        data.put("is_normal", "1");
                        DyBuryingPointMethod.clickStatisticMap("my", "my_promotion_dialog_click", "", null, "native_dialog", data, trackId);
                    } else {
                        DyBuryingPointMethod.clickStatisticMap("heytap_popup", "click_btn", "", null, "native_dialog", data, trackId);
                    }

                    this.dismiss();
                });

                // 关闭
                binding.btnCancelBottom.setOnClickListener(v -> {
                    Map<String, String> data = new HashMap<>();
                    data.put("message_id", mResult.getMessageId());
                    if (isMine) {
                        data.put("is_normal", "1");
                        DyBuryingPointMethod.clickStatisticMap("my", "my_promotion_dialog_close", "", null, "native_dialog", data, trackId);
                    } else {
                        // 动态弹窗关闭埋点
                        DyBuryingPointMethod.closeDialogBury(mResult.getMessageId());
                    }
                    this.dismiss();
                });
                // The show event is recorded each time onCreateDialog builds the dialog, before it
                // is actually displayed.
                Map<String, String> data = new HashMap<>();
                data.put("message_id", mResult.getMessageId());
                if (isMine) {
                    data.put("is_normal", "1");
                    DyBuryingPointMethod.showStatisticMap("my", "my_promotion_dialog", "", null, "native_dialog", data, trackId);
                } else {
                    DyBuryingPointMethod.showStatisticMap("heytap_popup", "page", "", null, "", data, trackId);
                }
            }
        }

        dialog.setContentView(binding.getRoot());
        Window window = dialog.getWindow();
        // Full screen width with height fitted to the content, centred vertically.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER_VERTICAL);
        // Disables both outside touch and back-press cancellation.
        dialog.setCanceledOnTouchOutside(false);
        setCancelable(false);

        return dialog;
    }

    /**
     * Stores the data and the dismiss listener for the next onCreateDialog, so it must run before
     * the dialog is shown. When businessResult or its getMessageContent() is null, nothing is
     * stored, including the listener, so the dialog shows the bare layout and dismiss notifies no
     * one.
     */
    public void parseDynamicUIData(
            FragmentActivity activity, DynamicUIBusinessResult businessResult, boolean isMine,
            DialogInterface.OnDismissListener onDismissListener) {
        if (businessResult == null || businessResult.getMessageContent() == null) {
            return;
        }
        mContext = activity;
        mResult = businessResult;
        this.isMine = isMine;
        this.onDismissListener = onDismissListener;


    }
}
