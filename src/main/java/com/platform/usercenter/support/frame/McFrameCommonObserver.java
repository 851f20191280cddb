/*
 * Pulses a fragment's view alpha between 1 and 0.5 while the fragment's view lifecycle is resumed.
 * On pause the pulse stops and the view is set back to full opacity, and on destroy the observer
 * also unregisters itself. mAnimator is non-null only while a pulse runs.
 */
package com.platform.usercenter.support.frame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Makes a loading frame breathe (a slow alpha pulse of its view) while it is shown.
 */
public class McFrameCommonObserver implements DefaultLifecycleObserver {
    private static final long PULSE_MILLIS = 800L;

    private final Fragment mFragment;
    private ObjectAnimator mAnimator;

    public McFrameCommonObserver(Fragment fragment) {
        mFragment = fragment;
        // getViewLifecycleOwner throws when the fragment has no view yet, so the observer can only
        // be built once the view exists.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        View view = mFragment.getView();
        // The mAnimator check keeps a second resume from starting another animator on the same
        // view.
        if (view == null || mAnimator != null) {
            return;
        }
        mAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0.5f);
        mAnimator.setDuration(PULSE_MILLIS);
        // Each 800ms fade plays back up over the next 800ms, a 1600ms cycle.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.start();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stop();
        owner.getLifecycle().removeObserver(this);
    }

    private void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
            View view = mFragment.getView();
            if (view != null) {
                // Cancel leaves alpha where it stopped, e.g. 0.7, so it is put back to 1.
                view.setAlpha(1f);
            }
        }
    }
}
