package com.platform.usercenter.support.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;

/**
 * Image-loading entry points. In GlideUtil: the type values 1 to 5 pick option sets, and any other
 * value applies only the defaults. A cornerSize of 0 in loadGifView means no rounding. In
 * setCircularImage, Integer.MAX_VALUE means a full circle, and a placeHolder of 0 sets no error or
 * placeholder image. In the six-argument setCircularImage, isSubmitted true adds a time-based
 * signature, so each call misses the cache. Radius values for loadRoundView are bitmap pixels.
 * Only loadLister ignores requests whose context is null or a destroyed or finishing Activity.
 * clearImageMemoryCache does nothing off the main thread.
 */
public interface IGlide {
    /**
     * 加载头像
     *
     * @param context      上下文
     * @param url          URL
     * @param errorResId   错误图
     * @param placeholder  占位图
     * @param imageView    目标视图
     */
    void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView);

    /**
     * 加载头像
     *
     * @param context      上下文
     * @param url          URL
     * @param errorResId   错误图
     * @param imageView    目标视图
     */
    void loadView(Context context, String url, int errorResId, ImageView imageView);

    /**
     * 加载图片
     *
     * @param context      上下文
     * @param url          URL
     * @param imageView    目标视图
     */
    void loadView(Context context, String url, ImageView imageView);

    /**
     * 加载头像
     *
     * @param activity        上下文
     * @param url             URL
     * @param errorResId      错误图
     * @param placeholder     占位站位图
     * @param imageView       目标视图
     */
    void loadView(Activity activity, String url, int errorResId, int placeholder, ImageView imageView);

    /**
     * 加载头像
     *
     * @param context      上下文
     * @param url          URL
     * @param errorResId   错误图
     * @param placeholder  占位站位图
     * @param imageView    目标视图
     * @param type         请求类型 value in [1=loadView, 2=circle, 3=placeholder, 4=error, 5=centerInside]
     */
    void loadView(Context context, String url, int errorResId, int placeholder, ImageView imageView, int type);

    /**
     * 加载头像
     *
     * @param activity     上下文
     * @param url          URL
     * @param errorResId   错误图
     * @param placeholder  占位站位图
     * @param imageView    目标视图
     * @param type         请求类型 value in [1=loadView, 2=circle, 3=placeholder, 4=error, 5=centerInside]
     */
    void loadView(Activity activity, String url, int errorResId, int placeholder, ImageView imageView, int type);

    /**
     * 加载GIF图片的方法
     *
     * @param imageView    目标视图
     * @param errorResId   错误图
     * @param cornerSize   How much rounding you want on the corners of the image view
     */
    void loadGifView(ImageView imageView, String url, int errorResId, int cornerSize);

    /**
     * 加载圆角图片的方法,可以设置是否四个角都为圆角
     *
     */
    void loadRoundView(Context context, String url, ImageView imageView, int errorResId, int radius, boolean mTopLeft, boolean mTopRight, boolean mBottomLeft, boolean mBottomRight);

    /**
     * 加载图片，加载过程中显示自定义的drawable
     *
     * @param context   上下文
     * @param url       图片地址
     * @param errorResId 错误图
     * @param placeholderDrawable 占位drawable
     * @param imageView     目标imageview
     */
    void loadView(Context context, String url, int errorResId, Drawable placeholderDrawable, ImageView imageView);

    /**
     * 将图片显示在textview
     */
    void loadView(Context context, String url, TextView text);

    /**
     * 加载图片,获取glideCallBack的bitmap资源
     *
     * @param glideCallback glideCallback
     */
    void loadLister(Context context, String url, GlideCallback glideCallback);

    /**
     * 加载圆形或正方形头像 或者是得克制有圆角的正方形
     */
    <T> void setCircularImage(ImageView imageView, T resource, boolean isRound, int cornerSize);

    /**
     * 加载圆形或正方形头像 或者是得克制有圆角的正方形
     *
     */
    <T> void setCircularImage(ImageView imageView, T resource, boolean isRound, int cornerSize, int placeHolder, boolean isSubmitted);

    /**
     * 按指定尺寸加载图片
     *
     * @param imageView     imageview
     * @param imageWidth    目标宽度
     * @param imageHeight   目标高度
     * @param listener listener
     */
    void loadViewOverride(Context context, String url, ImageView imageView, int imageWidth,
                          int imageHeight, RequestListener listener);

    /**
     * 在生命周期中使用,用于控制的
     */
    void pause(Context context);

    /**
     * 在生命周期中使用,用于控制的
     */
    void resume(Context context);

    /**
     * 回收内存,慎用
     */
    void clearImageMemoryCache(Context context);
}
