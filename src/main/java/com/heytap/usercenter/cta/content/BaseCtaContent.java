/*
 * Supplies the shared behaviour for consent text. Subclasses build the text in outputContent and
 * mark phrases clickable through linkString, which attaches a themed click span. On a tap, a
 * stored preference decides the path. If the startup tip has not been turned off,
 * showCtaPermission opens a verification dialog and calls clickType only after that dialog reports
 * success. Otherwise clickType runs at once, and subclasses override it to open the page matching
 * the key.
 */
package com.heytap.usercenter.cta.content;

import android.app.Activity;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;

import androidx.fragment.app.Fragment;

import colorutil.AttrColorUtil;

import com.coui.appcompat.clickablespan.COUIClickableSpan;
import com.heytap.member.R;
import com.heytap.usercenter.cta.CtaManager;
import com.heytap.usercenter.cta.fragment.VerifyPermissionFragment;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;

import java.lang.ref.WeakReference;

public abstract class BaseCtaContent implements Parcelable {
    /**
     * 输出显示内容
     *
     * @return CharSequence
     */
    public abstract CharSequence outputContent(Fragment fragment);

    /**
     * The default does nothing, so a linked phrase has no effect unless a subclass overrides this.
     */
    public void clickType(Fragment fragment, int key) {
    }

    public String getCtaStatusStatics() {
        // Returns the current CtaManager status as a string, which the subclasses pass into their
        // click traces.
        return String.valueOf(CtaManager.getInstance().getCtaStatus());
    }

    protected void linkString(Fragment fragment, SpannableStringBuilder spannableStringBuilder, String totalContent, final String content, final int key) {
        // The span holds the activity only weakly, so rendered text that outlives its screen does
        // not keep it alive. With no attached activity, nothing is linked.
        WeakReference<Activity> activityWeakReference = new WeakReference<>(fragment.getActivity());
        if (activityWeakReference.get() == null) {
            return;
        }
        // Only the first occurrence of content is linked. Content must appear in totalContent,
        // because an index of -1 makes setSpan throw.
        int index = totalContent.indexOf(content);
        int lenght = content.length();
        COUIClickableSpan mTelophoneClickableSpan = new COUIClickableSpan(activityWeakReference.get()) {

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                Activity activity = activityWeakReference.get();
                if (activity == null) {
                    return;
                }
                // The link colour comes from the theme attribute, and the underline and shadow are
                // removed.
                ds.setColor(AttrColorUtil.getAttrColor(activity, R.attr.couiColorContainerTheme));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        mTelophoneClickableSpan.setStatusBarClickListener(() -> {
            // This flag defaults to false, so until it is stored as true every tap goes through
            // the verification dialog first.
            if (!(Boolean) BsSpHelper.getSpValue(McBaseApp.getContext(), "cta_startup_tip_nomore", false, boolean.class)) {
                showCtaPermission(fragment, key);
            } else {
                clickType(fragment, key);
            }
        });
        spannableStringBuilder.setSpan(mTelophoneClickableSpan, index, index + lenght, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private void showCtaPermission(Fragment fragment, int key) {
        // An existing dialog is found by tag in the host fragment's child manager, so the same
        // instance is reused.
        VerifyPermissionFragment verifyPermissionFragment = (VerifyPermissionFragment) fragment.getChildFragmentManager().findFragmentByTag(VerifyPermissionFragment.TAG);
        if (verifyPermissionFragment == null) {
            verifyPermissionFragment = VerifyPermissionFragment.newInstance();
        }
        // While the dialog is already added, further taps are ignored, so dialogs do not stack and
        // listeners are not registered twice.
        if (!verifyPermissionFragment.isAdded()) {
            verifyPermissionFragment.show(fragment.getChildFragmentManager(), VerifyPermissionFragment.TAG);
            // The listener is bound to the host fragment's lifecycle. clickType runs only when the
            // result bundle holds true under the net-result key, so a cancelled or failed check
            // opens nothing.
            fragment.getChildFragmentManager().setFragmentResultListener("verify_permission_request_key", fragment, (s, bundle) -> {
                if (bundle.getBoolean("verify_permission_net_result_key")) {
                    clickType(fragment, key);
                }
            });
        }
    }
}
