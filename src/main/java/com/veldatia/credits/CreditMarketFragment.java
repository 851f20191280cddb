package com.veldatia.credits;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.heytap.webpro.core.WebProFragment;
import com.platform.usercenter.mws.view.MwsWebExtFragment;

/**
 * The credit market page: a user center web page (with the JS bridge that the credit SDK sets up)
 * that loads the "url" argument, or the SDK's default page when the argument is empty. Shown as a
 * tab ("can_go_back" false) it has no toolbar. OpenBackRunnable calls into the page through
 * mWebView.
 */
public class CreditMarketFragment extends MwsWebExtFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null && !arguments.getBoolean("can_go_back", true)) {
            mToolBarType = TOOLBAR_HIDE;
        }
    }

    @Override
    protected void startLoad() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
            setArguments(arguments);
        }
        if (arguments.getParcelable(WebProFragment.KEY_URI) == null) {
            String url = arguments.getString("url");
            if (TextUtils.isEmpty(url)) {
                url = CreditLauncher.getLoadUrl(requireContext());
            }
            arguments.putParcelable(WebProFragment.KEY_URI, Uri.parse(url));
        }
        super.startLoad();
    }
}
