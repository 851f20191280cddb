/*
 * Shows a badge for one red-dot node: a plain dot, a count, a text label or an image, or hides
 * itself. bindNode gets a node's LiveData from RedDotManager and routes every emitted node into
 * observerChange. The lifecycle-bound overload also applies the node's current state at once.
 * observerChange decides visibility and passes the node to setRedDotStyle, which picks a style
 * builder from the node's displayStyle. The forever-observing overload is removed and re-added as
 * the view detaches from and attaches to its window. Any extra callback stored in mObserver
 * receives every node after the view has updated itself.
 */
package com.platform.usercenter.vip.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.engine.GlideException;
import com.heytap.member.R;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.AppRedDotConstant;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.support.glide.GlideCallback;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.util.CommonAccountHelper;

@SuppressLint("AppCompatCustomView")
public class RedDotView extends TextView {

    private String mNodeId;

    private Observer<? super RedDotNode> mObserver;

    private LiveData<? extends RedDotNode> mForeverLiveData;

    private Observer<RedDotNode> mForeverObserver;

    public RedDotView(Context context) {
        super(context);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RedDotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The badge is shown only when the node is non-null, its state has the same ordinal as SHOWED,
     * and an account is logged in. Every other case hides it. The extra callback still runs in
     * every case, including with a null node.
     */
    private void observerChange(RedDotNode redDotNode) {
        if ((redDotNode != null)
                && (redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal())
                && CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            setVisibility(VISIBLE);
            setRedDotStyle(redDotNode);

        } else {
            setVisibility(GONE);
        }

        // 红点监听回调
        if (mObserver != null) {
            mObserver.onChanged(redDotNode);
        }
    }

    private void setBackgroundColor(RedDotNode redDotNode) {
        // A color without a leading '#' gets one added, and the result is written back into the
        // node's info object. A GradientDrawable is mutated first so the color change does not
        // spread to other views using the same drawable resource. Other drawable types keep their
        // color.
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.backgroudColor)) {
            if (!redDotNode.redDotInfo.backgroudColor.startsWith("#")) {
                redDotNode.redDotInfo.backgroudColor = "#" + redDotNode.redDotInfo.backgroudColor;
            }
            int color = Color.parseColor(redDotNode.redDotInfo.backgroudColor);
            Drawable background = getBackground();
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background.mutate()).setColor(color);
            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
        }
    }

    private void setCircleBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.ucvip_portal_shape_reddot_circle_bg);
        setBackgroundColor(redDotNode);
    }

    private void setDefaultRedStyle(RedDotNode redDotNode) {
        // A 6 dp square on the circle background, with no text set here.
        int dp6 = McDisplayUtil.dip2px(getContext(), 6f);

        setWidth(dp6);

        setHeight(dp6);

        setCircleBackground(redDotNode);

    }

    /**
     * Empty content returns early and leaves the view's current size and background as they are.
     */
    private void setImageRedStyle(RedDotNode redDotNode) {
        if (TextUtils.isEmpty(redDotNode.redDotInfo.content)) {
            return;
        }

        // Both WRAP_CONTENT values are negative, so setViewWH passes them to setWidth and
        // setHeight rather than to the minimum-size setters.
        setViewWH(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                0
        );

        GlideManager.getInstance().loadLister(getContext(), redDotNode.redDotInfo.content, new GlideCallback() {
            @Override
            public boolean onLoadFailed(GlideException e) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource) {
                // The loaded bitmap replaces the whole background once it arrives. Returning false
                // from both callbacks hands the result back to the loader.
                setBackground(new BitmapDrawable(resource));
                return false;
            }
        });
    }

    private void setNumRedStyle(RedDotNode redDotNode) {
        int count = redDotNode.redDotInfo.count;
        // Example: a count of 150 shows "99+", 7 shows "7", and 0 or less hides the badge.
        if (count > 0) {
            if (count > 99) { // 超过99的就显示99+
                setTextStyle(redDotNode, "99+");
            } else {
                setTextStyle(redDotNode, String.valueOf(count));
            }

            int dp16 = McDisplayUtil.dip2px(getContext(), 16f);

            // The minimum is 16 dp each way, so a wider label such as "99+" can grow past the
            // circle. The 6 is raw pixels of horizontal padding.
            setViewWH(dp16, dp16, 6);
            setCircleBackground(redDotNode);
        } else {
            setVisibility(GONE);
        }
    }

    private void setRectBackground(RedDotNode redDotNode) {
        setBackgroundResource(R.drawable.ucvip_portal_shape_reddot_rect_bg);
        setBackgroundColor(redDotNode);
    }

    private void setRedDotStyle(RedDotNode redDotNode) {
        if (redDotNode.redDotInfo != null) {
            McLogUtil.i("RedDotView style = " + redDotNode.redDotInfo.displayStyle + " content = " + redDotNode.redDotInfo.content);
            switch (redDotNode.redDotInfo.displayStyle) {
                case AppRedDotConstant.RedDotStyle.STYLE_RED_DOT_DEFAULT: // 默认
                    setDefaultRedStyle(redDotNode);
                    break;

                case AppRedDotConstant.RedDotStyle.STYLE_RED_DOT_TXT: // 文本
                    setTxtRedStyle(redDotNode);
                    break;

                case AppRedDotConstant.RedDotStyle.STYLE_RED_DOT_NUM: // 数字
                    setNumRedStyle(redDotNode);
                    break;

                case AppRedDotConstant.RedDotStyle.STYLE_RED_DOT_IMG: // 图片
                    setImageRedStyle(redDotNode);
                    break;

                default:
                    McLogUtil.e("RedDotView current displayStyle not exist= " + redDotNode.nodeId);
                    break;
            }
        } else {
            setVisibility(GONE);
            McLogUtil.i("RedDotView redDotNode or redDotInfo is null");
        }
    }

    private void setTextStyle(RedDotNode redDotNode, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // The parsed value is taken in the TextView default unit, scaled pixels. A value that
        // cannot be parsed is logged and leaves the current size in place. Without a value, the
        // size falls back to 10 dp.
        if (!TextUtils.isEmpty(redDotNode.redDotInfo.fontSize)) {
            try {
                setTextSize(Float.parseFloat(redDotNode.redDotInfo.fontSize));
            } catch (Exception e) {
                McLogUtil.e(e);
            }

        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        if (!TextUtils.isEmpty(redDotNode.redDotInfo.color)) {
            // As with the background color, a missing '#' is added and written back into the
            // node's info.
            if (!redDotNode.redDotInfo.color.startsWith("#")) {
                redDotNode.redDotInfo.color = "#" + redDotNode.redDotInfo.color;
            }
            setTextColor(Color.parseColor(redDotNode.redDotInfo.color));
        } else {
            setTextColor(Color.WHITE);
        }

        setGravity(Gravity.CENTER);

        setText(text);
    }

    /**
     * A 16 dp minimum box on the rectangle background, holding the node's content as text. Empty
     * content leaves the text unchanged.
     */
    private void setTxtRedStyle(RedDotNode redDotNode) {
        int dpSize16 = McDisplayUtil.dip2px(getContext(), 16f);

        setViewWH(dpSize16, dpSize16, 6);

        setRectBackground(redDotNode);

        setTextStyle(redDotNode, redDotNode.redDotInfo.content);
    }

    /**
     * A positive size becomes only a minimum, so text can enlarge the view. Any other value is set
     * as an exact width or height. Padding is in pixels, with none at top or bottom.
     */
    private void setViewWH(int width, int height, int horizontalPadding) {
        if (width > 0) {
            setMinWidth(width);
        } else {
            setWidth(width);
        }

        if (height > 0) {
            setMinHeight(height);

        } else {
            setHeight(height);
        }

        setPadding(horizontalPadding, 0, horizontalPadding, 0);
    }

    /**
     * The callback is stored before the checks in the other overload, so it is kept even when
     * nodeId is empty and nothing gets bound.
     */
    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner, Observer<? super RedDotNode> observer) {
        mObserver = observer;
        bindNode(nodeId, lifecycleOwner);
    }

    public void bindNode(String nodeId, LifecycleOwner lifecycleOwner) {
        McLogUtil.i("RedDotView nodeId = " + nodeId);

        if (TextUtils.isEmpty(nodeId)) {
            return;
        }

        if (lifecycleOwner == null) {
            throw new IllegalArgumentException("lifecycleOwner can not null");
        }

        mNodeId = nodeId;
        // Applies the node's current state right away instead of waiting for the next emission.
        RedDotNode redDotNode = RedDotManager.getInstance().getRedDotNode(nodeId);
        observerChange(redDotNode);

        // Observation ends with the given lifecycle owner. Each call adds another observation and
        // does not remove earlier ones.
        RedDotManager.getInstance().register(nodeId).observe(lifecycleOwner, observer -> {
            observerChange(observer);
        });
    }

    /**
     * Only stores the callback. nodeId is not used and nothing is registered, so the callback
     * fires only through observerChange calls from another bindNode overload.
     */
    public void bindNode(String nodeId, Observer<? super RedDotNode> observer) {
        mObserver = observer;
    }

    public void bindNode(String nodeId) {
        McLogUtil.i("RedDotView nodeId = " + nodeId);

        if (TextUtils.isEmpty(nodeId)) {
            return;
        }

        mNodeId = nodeId;

        // Observation follows window attachment rather than a lifecycle, and no current state is
        // applied up front. The view changes only when the LiveData emits.
        if (mForeverLiveData != null) {
            // Drops the observer for any earlier node, so rebinding does not keep updating from
            // the old node.
            mForeverLiveData.removeObserver(mForeverObserver);
        }
        mForeverLiveData = RedDotManager.getInstance().register(nodeId);
        mForeverObserver = observer -> {

            observerChange(observer);
        };
        mForeverLiveData.observeForever(mForeverObserver);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Puts back the forever observer that onDetachedFromWindow removed, but only if
        // bindNode(String) has been called.
        if (mForeverLiveData != null) {
            mForeverLiveData.observeForever(mForeverObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the observer on detach stops the LiveData from holding this view after it
        // leaves the window.
        if (mForeverLiveData != null) {
            mForeverLiveData.removeObserver(mForeverObserver);
        }
        super.onDetachedFromWindow();
    }

    public String getNodeId() {
        return mNodeId;
    }
}
