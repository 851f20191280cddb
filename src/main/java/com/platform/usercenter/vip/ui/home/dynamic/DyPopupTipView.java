/*
 * A tooltip-style PopupWindow with optional text and image, shown below an anchor view 500 ms
 * after show is called. pause and resume hide or reveal the content to follow the host page.
 * alarmDismiss schedules a dismissal; if the content is not on screen when that timer fires,
 * TAG_DISMISS is set so that the next pause or resume dismisses instead. show records the anchor,
 * and resume reveals the content only while that anchor is shown.
 */
package com.platform.usercenter.vip.ui.home.dynamic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.vip.R;

import java.lang.ref.WeakReference;

/**
 * PopupWindow与显示关联，实现显示tips等特性
 */
@Keep
public class DyPopupTipView extends PopupWindow {
    private View mContentView;
    /**
     * Held weakly; the constructor uses it at once, and image loading in show reads it again
     * later.
     */
    private WeakReference<Context> mContext;
    private boolean TAG_DISMISS = false;
    private View mAnchor = null;

    public DyPopupTipView(Context context) {
        super(context);
        mContext = new WeakReference<Context>(context);
        mContentView = ((LayoutInflater) mContext.get()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.ucvip_portal_pop_tip_layout, null);

        // Tapping anywhere on the tip's root layout closes it.
        mContentView.findViewById(R.id.ucvip_portal_pop_tip_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DyPopupTipView.this.dismiss();
            }
        });
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Without focus and outside touch, the tip takes no key focus, and touches outside it go
        // to the page below.
        setFocusable(false);
        setOutsideTouchable(false);
        update();
        // An ARGB value of zero is fully transparent, so only the inflated layout is drawn.
        ColorDrawable dw = new ColorDrawable(0x0000);
        setBackgroundDrawable(dw);
    }

    @Override
    public View getContentView() {
        // Returns the inner content view rather than the root view passed to setContentView.
        if (null != mContentView) {
            return mContentView.findViewById(R.id.ucvip_portal_pop_tip_layout_content);
        }
        return null;
    }

    /**
     * The content is measured unspecified and its width is compared with the anchor's laid-out
     * width; the result is half the gap either way, e.g. content 200 and anchor 120 give 40,
     * content 100 and anchor 160 give 30.
     */
    public int getOffsetX(View anchor) {
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        anchor.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return Math.abs((mContentView.getMeasuredWidth() - anchor.getWidth())) / 2;
    }

    public void pause() {
        if (null != mContentView) {
            // A dismissal that came due while the tip was hidden is carried out now.
            if (TAG_DISMISS) {
                dismiss();
            } else {
                // Only the content is hidden; the window stays attached so resume can reveal it.
                mContentView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void resume() {
        if (null != mContentView) {
            if (TAG_DISMISS) {
                dismiss();
            } else if (null != mAnchor && mAnchor.isShown()) {
                mContentView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void show(final View anchor, final String txt, final String img, final int txtColor, final int x, final int y) {
        // With both values empty nothing is shown; otherwise only the parts with non-empty values
        // are made visible.
        if (TextUtils.isEmpty(txt) && TextUtils.isEmpty(img)) {
            return;
        }
        if (!TextUtils.isEmpty(txt)) {
            TextView textView = mContentView.findViewById(R.id.ucvip_portal_pop_tip_layout_txt);
            textView.setVisibility(View.VISIBLE);
            textView.setText(txt);
            textView.setTextColor(txtColor);
        }
        if (!TextUtils.isEmpty(img)) {
            ImageView imageView = mContentView.findViewById(R.id.ucvip_portal_pop_tip_layout_img);
            imageView.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadView(mContext.get(), img, imageView);
        }
        /*延迟500毫秒后显示*/
        anchor.postDelayed(() -> {
            //页面已结束时不再显示
            if (anchor != null && anchor.getContext() != null) {
                // The anchor's context is cast to Activity, so the anchor must belong to an
                // activity.
                Activity activity = (Activity) anchor.getContext();
                if (activity.isFinishing()) {
                    return;
                }
                // x and y are offsets from the anchor, and Gravity.END aligns the tip to the
                // anchor's end edge.
                showAsDropDown(anchor, x, y, Gravity.END);
                // If the anchor is not on screen at this point, the content is hidden at once
                // until resume finds the anchor shown.
                if (!anchor.isShown()) {
                    pause();
                }
                mAnchor = anchor;
            }
        }, 500L);

    }

    public void alarmDismiss(int time, int defaultLocalDelay) {
        // time is in seconds and falls back to the default when zero or negative: time 0 with a
        // default of 5 gives a delay of 5000 ms.
        final int TIME = time <= 0 ? defaultLocalDelay : time;
        mContentView.postDelayed(() -> {
            // A tip that is off screen is not dismissed here; the flag defers dismissal to the
            // next pause or resume.
            if (null != mContentView && mContentView.isShown()) {
                DyPopupTipView.this.dismiss();
            } else {
                TAG_DISMISS = true;
            }
        }, (TIME * 1000));
    }
}
