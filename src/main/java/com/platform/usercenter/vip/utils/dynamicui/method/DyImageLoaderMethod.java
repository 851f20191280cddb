/*
 * Lua-callable bridge methods that put images into ImageView widgets, either from a URL through
 * GlideManager or from a named drawable bundled with the app. The URL entry points do their view
 * work on the main thread. loadImageView and loadImageViewWithClear run directly when already on
 * it and otherwise post to the app's main-thread executor, while loadImage and loadRoundView
 * always post. Most of them skip the load when the view's Activity is finishing or destroyed. A
 * radius above zero selects a rounded load; zero or less selects a plain load.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.heytap.member.R;
import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.util.CommonAccountHelper;

import org.json.JSONObject;

/**
 * @description: 绑定图片的相关逻辑lua调用
 */
@DynamicLuaBridge(className = "DyImageLoaderMethod")
public class DyImageLoaderMethod implements IDynamicLuaBridgeExecutor {

    /**
     * Resolves a resource ID by name and type inside this app's own package;
     * Resources.getIdentifier returns 0 when no such resource exists, so an unknown or empty name
     * yields 0 rather than an error.
     */
    private int getDrawableId(Context context, String resourceType, String resourceName) {
        return context.getResources().getIdentifier(resourceName, resourceType, context.getPackageName());
    }

    /**
     * True only for an Activity context that is finishing or already destroyed; a null context, or
     * one that is not itself an Activity (an application or wrapper context), counts as alive, so
     * loads still go ahead for it.
     */
    private static boolean isActivityDestroy(Context view) {
        if (view == null) {
            return false;
        }
        if (view instanceof Activity) {
            return ((Activity) view).isFinishing() || ((Activity) view).isDestroyed();
        } else {
            return false;
        }
    }

    @DynamicLuaMethod
    public static void loadImageView(final ImageView imageView, final String url, final int radius) {
        // Only a null URL is dropped here; an empty string still reaches the loader.
        if (url == null) {
            return;
        }
        // View updates must happen on the main thread, so a call arriving on another thread is
        // re-posted, while a call already on the main thread loads synchronously.
        if (BackgroundExecutor.isMainThread()) {
            loadImage(imageView, url, radius, false);
        } else {
            AppExecutors.getInstance().mainThread().execute(() -> {
                loadImage(imageView, url, radius, false);
            });
        }
    }

    /**
     * Expects url to be a JSON object string with url, defType, errorId, placeholderId and radius
     * fields; a holder that is not an ImageView, blank input, or unparsable JSON (logged) does
     * nothing.
     */
    @DynamicLuaMethod
    public void loadImage(Object holderObj, String url) {
        if (!(holderObj instanceof ImageView)) {
            return;
        }
        if (StringUtil.isEmptyOrNull(url)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(url);
        } catch (Exception e) {
            McLogUtil.e(e);
        }
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so an absent drawable name resolves
        // to ID 0 through getDrawableId.
        String tempUrl = jsonObject.optString("url");
        String tempDefType = jsonObject.optString("defType");
        String tempErrorId = jsonObject.optString("errorId");
        String tempPlaceholderId = jsonObject.optString("placeholderId");
        String tempRadius = jsonObject.optString("radius");
        // Unlike loadImageView there is no main-thread check; the binding is always handed to the
        // main-thread executor, and only the already-read strings are captured.
        AppExecutors.getInstance().mainThread().execute(() -> {
            int radius = 0;
            if (!TextUtils.isEmpty(tempRadius)) {
                // For example, "radius":"12" gives 12 and takes the rounded branch, while "0" or a
                // missing key keeps 0 and the plain load.
                radius = Integer.parseInt(tempRadius);
            }
            ImageView imageView = (ImageView) holderObj;
            // The Activity may have finished between the Lua call and this task running.
            if (isActivityDestroyByView(imageView)) {
                return;
            }
            // The rounded branch passes only the placeholder drawable; the error drawable is used
            // only by the plain load below.
            if (radius > 0) {
                GlideManager.getInstance().setCircularImage(imageView, tempUrl, true, radius, getDrawableId(imageView.getContext(), tempDefType, tempPlaceholderId), false);
            } else {
                GlideManager.getInstance().loadImage(imageView.getContext(), tempUrl,
                        getDrawableId(imageView.getContext(), tempDefType, tempErrorId),
                        getDrawableId(imageView.getContext(), tempDefType, tempPlaceholderId), imageView);
            }
        });
    }

    /**
     * Same threading as loadImageView; with clear set, whatever Glide request or image is bound to
     * the view is dropped first, so the earlier image is not left showing while the new one loads.
     */
    @DynamicLuaMethod
    public void loadImageViewWithClear(final ImageView imageView, final String url, final int radius, final boolean clear) {
        if (url == null) {
            return;
        }
        if (BackgroundExecutor.isMainThread()) {
            loadImage(imageView, url, radius, clear);
        } else {
            AppExecutors.getInstance().mainThread().execute(() -> {
                loadImage(imageView, url, radius, clear);
            });
        }
    }


    /**
     * Binds a bundled drawable by name synchronously on the calling thread, with defType fixed to
     * "drawable"; an unknown name resolves to ID 0.
     */
    @DynamicLuaMethod
    public void loadResourceImageView(Context context, final ImageView imageView, final String resourceName) {
        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        if (context == null) {
            return;
        }
        if (imageView == null) {
            return;
        }
        int drawableId = getDrawableId(context, "drawable", resourceName);
        imageView.setImageResource(drawableId);
    }


    /**
     * Shared worker for loadImageView and loadImageViewWithClear, reached only on the main thread.
     */
    private static void loadImage(final ImageView imageView, final String url, final int radius, final boolean clear) {
        if (imageView == null) {
            return;
        }
        if (isActivityDestroyByView(imageView)) {
            return;
        }
        if (clear) {
            // The clear must come before the new request: clearing afterwards would cancel the
            // load just issued.
            Glide.with(imageView.getContext()).clear(imageView);
        }

        if (radius > 0) {
            GlideManager.getInstance().setCircularImage(imageView, url, true, radius);
        } else {
            GlideManager.getInstance().loadView(imageView.getContext(), url, imageView);
        }
    }

    /**
     * Finds the hosting Activity through the view's own context; a null view counts as alive.
     */
    private static boolean isActivityDestroyByView(View view) {
        if (view == null) {
            return false;
        }
        return isActivityDestroy(view.getContext());
    }

    /**
     * Only corners whose flags are true are rounded; the null and lifecycle checks run inside the
     * posted task, so a null view is tolerated whatever thread the call comes from.
     */
    @DynamicLuaMethod
    public void loadRoundView(final ImageView imageView, final String url, final int radius, final boolean isRoundTopLeft, final boolean isRoundTopRight, final boolean isRoundBottomLeft, final boolean isRoundBottomRight) {
        AppExecutors.getInstance().mainThread().execute(() -> {
            if (imageView == null) {
                return;
            }
            Context context = imageView.getContext();
            if (context == null) {
                return;
            }

            if (isActivityDestroy(context)) {
                return;
            }
            if (radius > 0) {
                GlideManager.getInstance().loadRoundView(context, url, imageView, 0, radius, isRoundTopLeft, isRoundTopRight, isRoundBottomLeft, isRoundBottomRight);
            } else {
                GlideManager.getInstance().loadView(context, url, imageView);
            }
        });
    }

    /**
     * Shows a bundled card image picked by login state, with the given rounding; no URL is
     * involved.
     */
    @DynamicLuaMethod
    public void setDefaultCardBackground(final ImageView imageView, final int radius) {
        AppExecutors.getInstance().mainThread().execute(() -> {
            if (imageView == null) {
                return;
            }
            // Login state is read when the task runs on the main thread, so the image reflects the
            // state at that moment rather than at the Lua call.
            int placeholderId = CommonAccountHelper.syncIsLogin(McBaseApp.getContext()) ? R.drawable.ucvip_portal_default_login
                    : R.drawable.ucvip_portal_default_nologin;
            if (isActivityDestroyByView(imageView)) {
                return;
            }
            GlideManager.getInstance().setCircularImage(imageView, placeholderId, true, radius);
        });
    }

}
