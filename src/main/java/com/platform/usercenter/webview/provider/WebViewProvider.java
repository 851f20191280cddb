/*
 * Preloads web content for member pages and opens URLs in the VIP web fragment. preRequest passes
 * the URL to a PreRequestObserver, which is created on first use and then reused. It then queues a
 * one-time job on the main looper's idle queue that creates a throwaway WebView and destroys it
 * straight away. startVipFragment routes a URL into UcVipWebExtFragment inside
 * UcVipWebCompatActivity through WebProRouter.
 */
package com.platform.usercenter.webview.provider;

import android.content.Context;
import android.os.Looper;
import android.os.MessageQueue;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.basic.utils.ContextUtils;
import com.heytap.webpro.core.WebProRouter;
import com.platform.usercenter.api.iprovider.IWebViewProvider;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.preload.PreRequestObserver;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;
import com.platform.usercenter.webview.ui.UcVipWebExtFragment;

@Route(path = "/memberWebview/provider")
public class WebViewProvider implements IWebViewProvider {
    private static final String TAG = "WebViewProvider";
    /**
     * Created lazily on the first preRequest and shared by every later call on this provider
     * instance.
     */
    PreRequestObserver mPreRequestObserver;

    @Override
    public void preRequest(String url) {
        if (mPreRequestObserver == null) {
            mPreRequestObserver = new PreRequestObserver();
        }
        mPreRequestObserver.preRequest(url);

        preCreateWebView();
    }

    /**
     * Set before the idle handler is queued, so repeated preRequest calls schedule at most one
     * warm-up per provider instance, even while the first has not yet run.
     */
    private boolean mPreWebView;

    /**
     * 预加载WebView
     */
    public void preCreateWebView() {
        if (!mPreWebView) {
            mPreWebView = true;

            //空闲时，预创建webView
            MessageQueue.IdleHandler idle = () -> {
                // Uses the application context so no activity is referenced; the view is
                // configured and destroyed at once and never attached.
                WebView webView = new WebView(ContextUtils.getApplicationContext());
                webView.getSettings().setAllowContentAccess(false);
                webView.getSettings().setAllowFileAccess(false);
                webView.destroy();

                McLogUtil.d(TAG, "webpro init webView");
                // Returning false removes this handler from the queue after its single run.
                return false;
            };

            // Queued on the main looper whatever thread the caller is on; it runs the next time
            // that queue has no pending messages.
            Looper.getMainLooper().getQueue().addIdleHandler(idle);
        }
    }

    /**
     * No setup is done here; the observer and the warm-up flag are handled in preRequest.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean startVipFragment(Context context, String url) {
        try {
            WebProRouter webProRouter = new WebProRouter();
            return webProRouter.setUrl(url)
                    .setFragment(UcVipWebExtFragment.class, UcVipWebCompatActivity.class)
                    .startUrl(context);
        } catch (Exception exception) {
            // Any exception while building or starting the route is swallowed and reported to the
            // caller as false.
            return false;
        }

    }
}
