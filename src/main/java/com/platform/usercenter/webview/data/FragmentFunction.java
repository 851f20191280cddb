/*
 * Turns the three-argument function the web framework calls to open a page into one of two ways of
 * showing it: pushing a new fragment into the current fragment host, or routing to an activity
 * through WebProRouter. The target fragment class is always the class of the fragment passed in.
 * The activity class comes from that class's Style annotation, or falls back to
 * UcVipWebCompatActivity. The activity and the fragment are held weakly, so this object does not
 * keep them alive.
 */
package com.platform.usercenter.webview.data;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.heytap.webpro.annotation.Style;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.core.WebProRouter;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.webview.ui.BaseWebFragment;
import com.platform.usercenter.webview.ui.UcVipWebCompatActivity;

import java.lang.ref.WeakReference;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

/**
 * Description: 打开新的webpro
 */
@Keep
public class FragmentFunction implements Function3 {
    private static final String TAG = "FragmentFunction";

    /**
     * 容器页面
     */
    private final WeakReference<FragmentActivity> mFragmentActivity;
    /**
     * 目标out Fragment
     */
    private final WeakReference<BaseWebFragment> mWebExtFragment;
    /**
     * js标识
     */
    private final JsApiObject mJsApiObject;
    private final IJsApiCallback mIJsApiCallback;

    public FragmentFunction(FragmentActivity fragmentActivity, BaseWebFragment webFragment,
                            JsApiObject jsApiObject, IJsApiCallback jsApiCallback) {
        mFragmentActivity = new WeakReference<>(fragmentActivity);
        mWebExtFragment = new WeakReference<>(webFragment);
        mJsApiObject = jsApiObject;
        mIJsApiCallback = jsApiCallback;
    }

    /**
     * Untyped entry point for Function3. Casts the arguments, then logs and swallows any exception,
     * including a cleared fragment reference. It always returns Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object uri, Object fragmentName, Object fragmentArg) {
        try {
            invoke((Uri) uri, (String) fragmentName, (Bundle) fragmentArg);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return Unit.INSTANCE;
    }

    /**
     * 这里是兼容逻辑，兼容主页走新webview逻辑
     */
    public final void invoke(Uri uri, String fragmentName, Bundle fragmentArg) {
        // Reuses the runtime class of the current fragment, so the new page opens in the same kind
        // of fragment.
        Class<BaseWebFragment> targetFrgClass = (Class<BaseWebFragment>) mWebExtFragment.get().getClass();
        Class<? extends FragmentActivity> targetActClass = UcVipWebCompatActivity.class;
        Style annotation = targetFrgClass.getAnnotation(Style.class);
        // Void in the annotation means no activity was chosen, so the default activity stays.
        if (annotation != null && !Void.class.equals(annotation.activity())) {
            targetActClass = (Class<? extends FragmentActivity>) annotation.activity();
        }

        // open other fragment
        if (!mJsApiObject.getBoolean("main", false)) {
            // 判断宿主是否改变
            if ((mFragmentActivity.get() != null) && fit(targetActClass, mFragmentActivity.get())) {
                // Pushing needs a host; without one the code falls through to the router.
                if (mWebExtFragment.get().getFragmentHost() != null) {
                    WebProFragment webProFragment = new WebProFragment.Builder()
                            .addBundle(fragmentArg)
                            .setUri(uri)
                            .build(mFragmentActivity.get(), targetFrgClass);
                    mWebExtFragment.get().getFragmentHost().push(webProFragment);
                    return;
                }
            }
        }

        // Reached for main pages, a changed activity class or a missing host; the fragment
        // argument goes in as route extras.
        new WebProRouter().setUri(uri).addExt(fragmentArg)
                .setFragment(targetFrgClass, targetActClass)
                .startUrl(mFragmentActivity.get());
    }

    private boolean fit(Class<? extends FragmentActivity> clazz, FragmentActivity fragmentActivity) {
        // Compares exact classes, so a subclass of the target activity is not a match and leads to
        // the router path.
        return clazz == fragmentActivity.getClass();
    }
}
