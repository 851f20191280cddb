/*
 * Shows a loading indicator that is either an animated view or a COUILoadingView, picked once in
 * onFinishInflate by Version.hasS(). On the animated path it also picks one of two raw animation
 * resources from the result of a_2.a. Lifecycle calls and visibility changes reach the animation
 * only while it is the visible one.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.coui.appcompat.progressbar.COUILoadingView;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.oms.oauth.R;
import com.platform.usercenter.tools.os.Version;

import r2.a_2;

public class LoadingView extends FrameLayout {
    /**
     * Set only in onFinishInflate; onPause, onResume, onDestroy and the setVisibility override all
     * dereference it.
     */
    private EffectiveAnimationView mAnimAnim;

    public LoadingView(@NonNull Context context) {
        super(context);
        loadView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.progress_layout, this, true);
    }

    private void loadView() {
        initView();
    }

    public void onDestroy() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.h();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAnimAnim = (EffectiveAnimationView) findViewById(R.id.progress);
        COUILoadingView progressBar = (COUILoadingView) findViewById(R.id.progress_loading);
        if (Version.hasS()) {
            mAnimAnim.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
            // night mode uses the dark animation
            if (a_2.a(getContext())) {
                mAnimAnim.setAnimation(R.raw.auth_loading_night);
            } else {
                mAnimAnim.setAnimation(R.raw.auth_loading);
            }
        } else {
            progressBar.setVisibility(VISIBLE);
            mAnimAnim.setVisibility(GONE);
        }
        // Runs after setAnimation so that, when Version.hasS() is true, the t() call in the
        // override acts on the resource chosen above.
        setVisibility(VISIBLE);
    }

    public void onPause() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.s();
        }
    }

    public void onResume() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.u();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (!Version.hasS()) {
            return;
        }
        // INVISIBLE matches neither branch, so hiding without GONE makes no call on the animation.
        if (visibility == VISIBLE) {
            mAnimAnim.t();
        } else if (visibility == GONE) {
            onDestroy();
        }
    }
}
