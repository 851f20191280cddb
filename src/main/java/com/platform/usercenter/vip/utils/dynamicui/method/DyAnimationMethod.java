/*
 * Gives Lua scripts ways to play animations: an EffectiveAnimationView from a local asset path or
 * a URL, a home-page icon animation whose URL pair comes from remote config, and a plain
 * ObjectAnimator on any View property. setHomeLottieAnimationView picks a URL from config and
 * passes it to playCommonAnimation, which chooses playAnimation or stopAnimation by isPlay. Both
 * end by hiding the view and handing isListEmpty to the Lua callback: stopAnimation does so at
 * once, and playAnimation only after playback ends while the user is signed out. The class keeps
 * no state besides its log tag.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.oplus.anim.EffectiveAnimationView;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mctools.algorithm.McXORUtils;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.util.CommonAccountHelper;

import org.luaj.vm2.LuaFunction;

@DynamicLuaBridge(className = "DyAnimationMethod")
public class DyAnimationMethod implements IDynamicLuaBridgeExecutor {
    private static final String TAG = "DyAnimationMethod";

    /**
     * 播放动画
     *
     * @param animationView 播放图
     */
    @DynamicLuaMethod
    public void playAnimationByLocal(EffectiveAnimationView animationView, String path, int repeat) {
        // The path goes to setAnimation as given, and repeat is passed unchanged to
        // setRepeatCount.
        animationView.setAnimation(path);
        animationView.setVisibility(View.VISIBLE);
        animationView.v();
        animationView.setRepeatCount(repeat);
        animationView.g(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (animationView.p()) {
                    animationView.i();
                    animationView.w();
                }
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 循环播放的动画
     *
     * @param animationView 播放图
     */
    @DynamicLuaMethod
    private void playCycleAnimation(EffectiveAnimationView animationView, String path) {
        // Delegates with Integer.MAX_VALUE as the repeat count, so the animation keeps repeating
        // for all practical purposes.
        playAnimationByLocal(animationView, path, Integer.MAX_VALUE);
    }

    /**
     * 播放动画
     *
     * @param obj 播放图
     */
    @DynamicLuaMethod
    public void playAnimationWithUrl(Object obj, String url, LuaFunction callback) {
        // Any other object is ignored and the callback is never invoked.
        if (obj instanceof EffectiveAnimationView) {
            EffectiveAnimationView animationView = (EffectiveAnimationView) obj;
            animationView.g(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // The Lua callback is called with no arguments.
                    RapidLuaCaller.getInstance().call(callback);
                }
            });
            animationView.setAnimationFromUrl(url);
            animationView.setVisibility(View.VISIBLE);
            animationView.v();
        }
    }

    @DynamicLuaMethod
    public void playCommonAnimation(Context context, Object obj, boolean isPlay, boolean isListEmpty, String url, LuaFunction callback) {
        // obj arrives untyped from Lua. Anything other than an EffectiveAnimationView makes this a
        // no-op with no callback.
        if (obj instanceof EffectiveAnimationView) {
            EffectiveAnimationView animationView = (EffectiveAnimationView) obj;
            if (isPlay) {
                playAnimation(animationView, context, isListEmpty, url, callback);
            } else {
                stopAnimation(animationView, isListEmpty, callback);
            }
        }
    }

    /**
     * 设置首页图标动画
     *
     * @param obj         展示动画的 view
     * @param isPlay      是否播放显示动画
     * @param isListEmpty 是否是空权益
     */
    @DynamicLuaMethod
    public void setHomeLottieAnimationView(Context context, Object obj, boolean isPlay, boolean isListEmpty, LuaFunction callback) {
        String encryptData = McXORUtils.encrypt("", 8);
        // The URL pair is read from the config center under the key vip_home_anim_url, with
        // encryptData passed as the default value.
        String cloudAnimUrls = UcConfigManager.getInstance().getValue("vip_home_anim_url", encryptData, String.class);
        // Missing or empty config logs a warning and returns without touching the view or calling
        // back.
        if (StringUtil.isEmpty(cloudAnimUrls)) {
            McLogUtil.w(TAG, "cloudAnimUrls is empty");
            return;
        }
        // The config holds two URLs joined by '!'. For example, "a.json!b.json" splits into
        // urls[0] = "a.json" and urls[1] = "b.json". Fewer than two parts aborts, and any parts
        // after the second are ignored.
        String[] urls = cloudAnimUrls.split("!");
        if (urls.length < 2) {
            McLogUtil.w(TAG, "urls.length < 2");
            return;
        }
        // A true result from getDarkLightStatus(context) selects urls[0], and false selects
        // urls[1].
        String url = McDisplayUtil.getDarkLightStatus(context) ? urls[0] : urls[1];
        playCommonAnimation(context, obj, isPlay, isListEmpty, url, callback);
    }

    private void playAnimation(EffectiveAnimationView animationView, Context context, boolean isListEmpty, String url, LuaFunction callback) {
        animationView.A(url, url);
        animationView.setVisibility(View.VISIBLE);
        animationView.v();
        animationView.g(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (animationView != null) {
                    animationView.clearAnimation();
                    animationView.w();
                    // For signed-in users the view stays visible and no callback is made. Only
                    // when the user is signed out is the view hidden and isListEmpty passed back
                    // to Lua.
                    if (!CommonAccountHelper.syncIsLogin(context)) {
                        animationView.setVisibility(View.GONE);
                        RapidLuaCaller.getInstance().call(callback, isListEmpty);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 停止动画
     *
     * @param animationView 展示动画的 view
     * @param isListEmpty   是否有权益列表
     */
    private void stopAnimation(EffectiveAnimationView animationView, boolean isListEmpty, LuaFunction callback) {
        if (animationView.p()) {
            animationView.i();
        }
        animationView.clearAnimation();
        animationView.w();
        // Unlike playAnimation, this hides the view and calls back synchronously, whatever the
        // login state.
        animationView.setVisibility(View.GONE);
        RapidLuaCaller.getInstance().call(callback, isListEmpty);
    }

    /**
     * 执行属性动画
     *
     * @param targetView   施加动画作用的目标控件
     * @param propertyName 属性名称，如位移动画，一般是 "translationX","translationY"
     * @param duration     方法动画时间
     * @param values       动画属性值
     */
    @DynamicLuaMethod
    public void startObjectAnimator(View targetView, String propertyName, int duration, float... values) {
        // ofFloat drives the float property named propertyName on targetView through its setter. A
        // single value animates from the current value to it, and two or more are used as
        // keyframes. duration is in milliseconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, propertyName, values);
        animator.setDuration(duration);
        animator.start();
    }
}
