/*
 * Implements ViewBinding whose root is a NetStatusErrorView; getRoot returns that stored view
 * typed as NetStatusErrorView, not as a plain View.
 */
package com.platform.account.oauth.web.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.platform.account.oauth.web.ui.NetStatusErrorView;

public final class AcOauthWebLayoutNetStatusErrorViewBinding implements ViewBinding {
  @NonNull
  private NetStatusErrorView rootView;

  @Override
  @NonNull
  public NetStatusErrorView getRoot() {
    return rootView;
  }

}
