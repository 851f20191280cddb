/*
 * Implements ViewBinding with a FrameLayout root; getRoot returns the stored rootView as that
 * FrameLayout type.
 */
package com.platform.account.oauth.web.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class AcOauthWebActivityOauthWebBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

}
