/*
 * Web view client for portal pages. When the hosting fragment, held in the superclass's
 * mFragmentReference, is a UcVipWebExtFragment, page start and finish are reported to its
 * mWebObserver. These trace calls are skipped when the reference is cleared or the fragment is
 * another type. Deeplinks are sent out as ACTION_VIEW intents.
 */
package com.platform.usercenter.webview.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.basic.utils.log.Logger;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;

/**
 * Portal页面webview client
 *
 */
public class PortalWebViewClient extends MwsWebViewClient {

    private boolean mIsShowLoading;

    public PortalWebViewClient(@NonNull MwsWebExtFragment fragment, boolean isLoadingView) {
        super(fragment);
        mIsShowLoading = isLoadingView;
    }

    @Override
    public void onPageStarted(@NonNull WebView view, @NonNull String url, @Nullable Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mFragmentReference != null && mFragmentReference.get() != null &&
                mFragmentReference.get() instanceof UcVipWebExtFragment) {
            //页面开始加载
            ((UcVipWebExtFragment) mFragmentReference.get()).mWebObserver.uploadLifeTrace("h5_page_start");
        }
    }

    @Override
    public void onPageFinished(@NonNull WebView view, @NonNull String url) {
        super.onPageFinished(view, url);
        if(mFragmentReference != null && mFragmentReference.get() != null &&
                mFragmentReference.get() instanceof UcVipWebExtFragment){
            ((UcVipWebExtFragment) mFragmentReference.get()).mWebObserver.uploadLoadTrace();
        }

    }

    @Override
    protected boolean handleDeeplink(WebView view, @Nullable String url, Uri uri) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setAction(Intent.ACTION_VIEW);
            // Replaces the data taken from uri, so the url string decides the target. A null url
            // makes Uri.parse throw, which is caught and logged.
            intent.setData(Uri.parse(url));
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            Logger.e("BaseWebViewClient", "handleDeeplink start activity failed! ", e);
        }
        // Always reports the link as handled, even when no activity could be started and the
        // exception was only logged.
        return true;
    }

}
