/*
 * Shows an error graphic that is either an animated view or a static image, picked once in
 * onFinishInflate by Version.hasS(). Only when the animated view is the one shown do onPause,
 * onResume and onDestroy reach it, and the setVisibility override drives it from the view's own
 * visibility.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.anim.EffectiveAnimationView;
import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.os.Version;

public class ErrView extends FrameLayout {
    /**
     * Assigned only in onFinishInflate; every method that dereferences it relies on that callback
     * having run first.
     */
    private EffectiveAnimationView mErrAnim;

    public ErrView(@NonNull Context context) {
        super(context);
        loadView();
    }

    public ErrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.err_layout, this, true);
    }

    private void loadView() {
        initView();
    }

    public void onDestroy() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.h();
        }
    }

    /**
     * mErrAnim must be assigned before the closing setVisibility(VISIBLE), because the override
     * reads it; when Version.hasS() is true that call also runs t() on the animation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrAnim = (EffectiveAnimationView) findViewById(R.id.error_img_anim);
        ImageView mErrImg = (ImageView) findViewById(R.id.error_img);
        if (Version.hasS()) {
            mErrAnim.setVisibility(VISIBLE);
            mErrImg.setVisibility(GONE);
        } else {
            mErrImg.setVisibility(VISIBLE);
            mErrAnim.setVisibility(GONE);
        }
        setVisibility(VISIBLE);
    }

    public void onPause() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.s();
        }
    }

    public void onResume() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.u();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!Version.hasS()) {
            return;
        }

        if (visibility == VISIBLE) {
            mErrAnim.t();
        } else if (visibility == GONE) {
            onDestroy();
        }
    }
}
