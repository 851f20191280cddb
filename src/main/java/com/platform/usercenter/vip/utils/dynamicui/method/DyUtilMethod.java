/*
 * Gives Lua scripts a toolbox of Android helpers: grid and screen measurements, view sizing and
 * RecyclerView spacing, red-dot binding and click reports, string resources and URL coding,
 * device-card tip text, shared-preference access, banners, animations, thread hopping and logging.
 * Script arguments often arrive as Object and are checked with instanceof before casting. Many
 * results go back by calling a LuaFunction through RapidLuaCaller rather than by a return value.
 * Shared state is limited to a static map of countdown Timers keyed by a caller-supplied hash,
 * which startTimer fills and ties to an activity lifecycle, plus two lazily inflated animators
 * cached per instance.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.member.R;
import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.RapidManager;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.nearx.dynamicui.internal.luajava.lua.RapidLuaCaller;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.device.McDeviceTypeFactory;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.CustomToast;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.mws.util.UwsNoNetworkUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.support.widget.banner.UcBanner;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.net.entity.device.DeviceCardDto;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.ui.home.dynamic.recycleview.RapidCOUIRecycleViewLocation;
import com.platform.usercenter.vip.ui.home.dynamic.recycleview.RapidRecycleViewAdapter;
import com.platform.usercenter.vip.ui.home.itemdecoration.CustomItemDecoration;
import com.platform.usercenter.vip.ui.home.itemdecoration.SpacesItemDecoration;
import com.platform.usercenter.vip.ui.widget.CountDownView;
import com.platform.usercenter.vip.ui.widget.RedDotView;
import com.platform.usercenter.vip.utils.ColorDateUtils;
import com.platform.usercenter.vip.utils.FontUtils;
import com.platform.usercenter.vip.utils.UcDelayCountDownTimer;
import com.platform.usercenter.vip.utils.UrlEncoderUtils;
import com.platform.usercenter.vip.utils.VIPConstant;
import com.platform.usercenter.vip.utils.device.BatteryHelper;
import com.platform.usercenter.vip.utils.device.OtaHelper;
import com.platform.usercenter.vip.utils.device.StorageUtil;
import com.platform.usercenter.vip.utils.dynamicui.DyDiffCallBack;
import com.platform.usercenter.vip.utils.satistics.RedDotStatisticUtil;

import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import h2.TrafficFormatter;
import event.LiveEventKeys;
import router.RouterCenter;
import theme.ThemeColorHelper;

import org.json.JSONObject;
import org.luaj.vm2.LuaFunction;
import org.luaj.vm2.LuaTable;

/**
 * LUA 类
 */
@DynamicLuaBridge(className = "DyUtilMethod")
public class DyUtilMethod implements IDynamicLuaBridgeExecutor {

    /**
     * Prefix put before every script-supplied log tag, so logD("home", msg) logs under "dy_home".
     */
    private static final String DY_TAG = "dy_";

    private static final String TAG = "DyUtilMethod";

    private static final String KEY_SAVE_TRACK_ID = "keySaveTime";

    /**
     * Process-wide registry of Timers keyed by objHash. startTimer or addTimerLuaFunction creates
     * it lazily, and an entry is removed when the activity that owns it is destroyed.
     */
    private static WeakHashMap<String, Timer> weakHashMapTimer;

    /**
     * Inflated on first use and reused for every later item animation from this instance, so each
     * animation runs on only one view at a time.
     */
    private Animator mAnimatorIn;
    private Animator mAnimatorOut;

    /**
     * 获取栅格化的列单位格度
     *
     * @return
     */
    @DynamicLuaMethod
    public static int getGridSpace() {
        // Gap between grid columns for the column count the screen currently reports.
        return ScreenAdapterUtil.getGridSpace(ScreenAdapterUtil.getGridColumns(McBaseApp.getContext()));
    }

    /**
     * 获取内容区域的宽度
     *
     * @return
     */
    @DynamicLuaMethod
    public static int getNormalContentWidth() {
        // Converts the dp width from getNormalContentWidthInner to pixels for the current display
        // density.
        return McDisplayUtil.dp2px(McBaseApp.getContext(), getNormalContentWidthInner());
    }

    /**
     * 获取内容区域的宽度 dp
     *
     * @return
     */
    public static int getNormalContentWidthInner() {
        int singleWidth = getGridWidth();
        int spaceWidth = getGridSpace();
        // Four columns plus the three gaps between them; with a 70 dp column and a 12 dp gap this
        // gives 4*70 + 3*12 = 316 dp.
        int contentWidth = singleWidth * 4 + spaceWidth * 3;
        return contentWidth;
    }

    /**
     * 栅格宽度 dp
     *
     * @return
     */
    @DynamicLuaMethod
    public static int getGridWidth() {
        return ScreenAdapterUtil.getGridWidth();
    }

    @DynamicLuaMethod
    public static boolean isGridLeast8(Context context) {
        return ScreenAdapterUtil.isGridLeast8(context);
    }

    public static void setCountDownTextView(Context context, CountDownView countDownView, String bgResName, String textColor, int textSize) {
        // An empty background name resets the time cells to resource 0, while an empty text colour
        // or a size of 0 leaves the current value alone.
        if (!TextUtils.isEmpty(bgResName)) {
            // The background is looked up as a colour resource by name, and getColorId yields 0
            // when no such colour exists.
            int bgResId = getColorId(context, bgResName);
            countDownView.setTimeTvBackgroundRes(bgResId);
        } else {
            countDownView.setTimeTvBackgroundRes(0);
        }

        if (!TextUtils.isEmpty(textColor)) {
            int textColorHex = getColorId(context, textColor);
            countDownView.setTimeTvTextColorHex(context, textColorHex);
        }

        if (textSize != 0) {
            countDownView.setTimeTvSize(textSize);
        }

    }

    /**
     * Resolves a colour resource name in the app's own package to its id, returning 0 for an
     * unknown name, as Resources.getIdentifier does.
     */
    private static int getColorId(Context context, String colorName) {
        return context.getResources().getIdentifier(colorName, "color", context.getPackageName());
    }

    @DynamicLuaMethod
    public static void setCountDownColonTextView(Context context, CountDownView countDownView, String bgResName, String textColor, int textSize) {
        // Unlike setCountDownTextView, an empty background name leaves the colon cells' background
        // unchanged instead of clearing it.
        if (!TextUtils.isEmpty(bgResName)) {
            int bgResId = getColorId(context, bgResName);
            countDownView.setColonTvBackgroundRes(bgResId);
        }

        if (!TextUtils.isEmpty(textColor)) {
            int textColorHex = getColorId(context, textColor);
            countDownView.setColonTvTextColorHex(context, textColorHex);
        }

        if (textSize != 0) {
            countDownView.setColonTvSize(textSize);
        }

    }

    /**
     * 绑定Node
     *
     * @param content
     * @param nodeId
     * @return
     */
    @DynamicLuaMethod
    public static void bindNode(Object content, String nodeId, Context context) {
        // Null or empty node ids are ignored. The binding and the exposure report run on the UI
        // thread, and context must be a LifecycleOwner because the cast is unchecked.
        if (StringUtil.isEmptyOrNull(nodeId)) {
            return;
        }
        if (content instanceof RedDotView) {
            BackgroundExecutor.runOnUiThread(() -> {
                RedDotView redDotView = (RedDotView) content;
                redDotView.bindNode(nodeId, (LifecycleOwner) context);
                // The dot view is made non-clickable right after binding.
                redDotView.setClickable(false);
                //红点曝光埋点
                RedDotStatisticUtil.redDotStatistics(
                        "red_point_exposure",
                        "view",
                        redDotView.getNodeId(),
                        String.valueOf(redDotView.getText()));
            });

        }
    }

    /**
     * 根据节点状态给TextView右侧设置红点
     */
    @DynamicLuaMethod
    public void bindRedDot(Context context, TextView textView, String nodeId, int left, int top) {
        // A missing context, view or node id ends the call with no observer registered and no
        // report sent.
        if (context == null || textView == null || TextUtils.isEmpty(nodeId)) {
            return;
        }
        // The observer lives as long as the context's lifecycle and runs on every node change,
        // swapping the right-hand compound drawable between the red-dot shape and nothing. context
        // must be a LifecycleOwner.
        RedDotManager.getInstance().register(nodeId).observe((LifecycleOwner) context, (RedDotNode redDotNode) -> {
            // Comparing ordinals matches only when the state is SHOWED; a null node clears the
            // dot.
            if (redDotNode != null && redDotNode.redDotState.ordinal() == RedDotState.SHOWED.ordinal()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ucvip_portal_shape_reddot_circle_bg);
                int leftPx = McDisplayUtil.dip2px(context, left);
                int topPx = McDisplayUtil.dip2px(context, top);
                // Offsets are given in dp and shift the drawable's bounds; with left 4 and top 2
                // at density 3 the bounds become (12, 6, minWidth+12, minHeight+6).
                drawable.setBounds(leftPx, topPx, drawable.getMinimumWidth() + leftPx,
                        drawable.getMinimumHeight() + topPx);
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                textView.setCompoundDrawables(null, null, null, null);
            }
        });
        //红点曝光埋点
        RedDotStatisticUtil.redDotStatistics("red_point_exposure", "view", nodeId, String.valueOf(textView.getText()));
    }

    /**
     * 红点点击
     */
    @DynamicLuaMethod
    public void redDotClick(Object object) {
        // nodeId and text default to empty strings so the click report still goes out for
        // unrecognised arguments.
        String nodeId = "";
        String text;
        if (object instanceof RedDotView) {
            RedDotView redDotView = (RedDotView) object;
            nodeId = redDotView.getNodeId();
            text = String.valueOf(redDotView.getText());
            String clickNodeId = nodeId;
            // For a RedDotView the node is touched only later, when the view is clicked, yet the
            // click report below is sent now, at wiring time.
            redDotView.setOnClickListener(v -> RedDotManager.getInstance().onTouchNode(clickNodeId));
        } else if (object instanceof String) {
            nodeId = (String) object;
            // A bare node id string is touched straight away.
            RedDotManager.getInstance().onTouchNode(nodeId);
            text = "";
        } else {
            text = "";
        }
        RedDotStatisticUtil.redDotStatistics("red_point_btn", "click", nodeId, text);
    }

    /**
     * 打开动画
     *
     * @param context 上下文
     */
    private Animator generateAnimIn(Context context) {

        // Inflated only once per instance and given a PathInterpolator curve with control points
        // (0.3, 0) and (0.1, 1); later calls return the same Animator.
        if (mAnimatorIn == null) {
            mAnimatorIn = AnimatorInflater.loadAnimator(context, R.animator.ucvip_portal_dy_ui_item_anim_in);
            mAnimatorIn.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
        }
        return mAnimatorIn;
    }

    /**
     * 关闭动画
     *
     * @param context 上下文
     */
    private Animator generateAnimOut(Context context) {
        // Same caching as generateAnimIn, for the closing animation resource.
        if (mAnimatorOut == null) {
            mAnimatorOut = AnimatorInflater.loadAnimator(context, R.animator.ucvip_portal_dy_ui_item_anim_out);
            mAnimatorOut.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.1f, 1.0f));
        }
        return mAnimatorOut;
    }

    /**
     * 获取字符串id
     *
     * @param context 上下文
     * @param resId   resId
     * @return
     */
    public int getStringId(Context context, String resId) {
        // Returns 0 when no string resource with that name exists in the app's package.
        return context.getResources().getIdentifier(resId, "string", context.getPackageName());
    }

    /**
     * 获取字符串
     *
     * @param resId      字符串id
     * @param placeHolder 第一个占位符号
     * @return 返回的字符串
     */
    @DynamicLuaMethod
    public String getString(Context context, String resId, String placeHolder) {
        // A null context or an empty name yields an empty string.
        if (context == null || StringUtil.isEmptyOrNull(resId)) {
            return "";
        }
        // The name must resolve to an existing string, because the id goes to getString without
        // the zero check the two-argument overload makes. placeHolder fills the template's first
        // format argument.
        return String.format(context.getString(getStringId(context, resId)), placeHolder);
    }

    /**
     * 获取字符串
     *
     * @param resId 字符串id
     * @return 返回的字符串
     */
    @DynamicLuaMethod
    public String getString(Context context, String resId) {
        if (context == null || StringUtil.isEmptyOrNull(resId)) {
            return "";
        }
        int stringId = getStringId(context, resId);
        // An unknown resource name gives id 0, which becomes an empty string instead of a lookup.
        if (stringId == 0) {
            return "";
        } else {
            return context.getString(stringId);
        }
    }

    /**
     * 字类型符串格式化
     *
     * @param object
     * @param json   {"resourceName":"ucvip_portal_score_title_get","param1Type":"int", "param1":"500"}
     * @return
     */
    @DynamicLuaMethod
    public String formatString(Object object, String json) {
        // A first argument that is not a Context, or JSON that does not parse, gives an empty
        // string; parse errors are only logged.
        if (!(object instanceof Context)) {
            return "";
        }
        String result = "";
        Context context = (Context) object;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (Exception e) {
            McLogUtil.e(e);
        }
        if (jsonObject != null) {
            String resourceName = jsonObject.optString("resourceName");
            Object param1 = null;
            // With param1Type "int" the value is read as a number, so
            // {"resourceName":"x","param1Type":"int","param1":"500"} formats the template with the
            // integer 500, which suits a %d placeholder. Any other type passes param1 as a string.
            if ("int".equals(jsonObject.optString("param1Type"))) {
                param1 = jsonObject.optInt("param1");
            } else {
                param1 = jsonObject.optString("param1");
            }
            String param2 = jsonObject.optString("param2");
            // A non-empty param2 switches to a two-argument format; otherwise only param1 is
            // supplied.
            if (!TextUtils.isEmpty(param2)) {
                result = String.format(context.getString(getStringId(context, resourceName)), param1, param2);
            } else {
                result = String.format(context.getString(getStringId(context, resourceName)), param1);
            }
        }
        return result;
    }

    /**
     * 转日期
     *
     * @param pattern        转换格式
     * @param timeFormatDate 时间流
     * @return
     */
    @DynamicLuaMethod
    public static long dateFormat(String pattern, String timeFormatDate) {
        // A mismatch between pattern and text is swallowed and reported as 0, so callers cannot
        // tell a parse failure from the epoch.
        try {
            long times = ColorDateUtils.getTime(pattern, timeFormatDate);
            return times;
        } catch (ParseException e) {
        }
        return 0l;
    }

    @DynamicLuaMethod
    public String getSessionId() {
        // A random UUID with its four hyphens removed, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "").toLowerCase();
    }

    @DynamicLuaMethod
    public void toast(Context context, String resId) {
        // The text is looked up with the caller's context but shown with the application context;
        // an unknown resource name shows an empty toast.
        CustomToast.showToast(McBaseApp.getContext(), getString(context, resId));
    }

    @DynamicLuaMethod
    public void setAnimation(Object obj) {
        if (!(obj instanceof View)) {
            return;
        }
        PressAnimHelper.setAnimation((View) obj);
    }

    /**
     * 设置删除线
     *
     * @param obj
     */
    @DynamicLuaMethod
    public static void setFlags(Object obj) {
        if (!(obj instanceof TextView)) {
            return;
        }
        TextView nextTextView = (TextView) obj;
        // Replaces every existing paint flag with strike-through plus anti-aliasing, so any other
        // flags already on the paint are dropped.
        nextTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 开始倒计时
     */

    @DynamicLuaMethod
    public static void startCountdown(Object content, long time) {
        // A zero duration is ignored; any other value, including a negative one, goes to the view.
        // Content that is not a CountDownView is ignored.
        if (time == 0) {
            return;
        }
        if (content instanceof CountDownView) {
            CountDownView countDownView = (CountDownView) content;
            countDownView.startCountDown(time);
        }
    }

    /**
     * 取消正在倒计时的时钟
     */
    @DynamicLuaMethod
    public static void stopCountdown(Object content) {

        if (content instanceof CountDownView) {
            CountDownView countDownView = (CountDownView) content;
            countDownView.stopCountDown();
        }
    }

    @DynamicLuaMethod
    public void calcRecycleViewItemWidth(int startGap, int itemGap, int screenColumns, LuaFunction callback) {
        // Gaps of zero or less count as no gap. The other gaps are converted from dp to px to
        // match the real screen width.
        int startGapWith = 0;
        if (startGap > 0) {
            startGapWith = McDisplayUtil.dip2px(McBaseApp.getContext(), startGap);
        }

        int itemWidth = 0;
        int itemWidthWith = 0;

        if (itemGap > 0) {
            // Item gaps sit only between columns, so there are screenColumns - 1 of them, and none
            // for a single column.
            if (screenColumns > 1) {
                itemWidth = screenColumns - 1;
                itemWidthWith = itemWidth * McDisplayUtil.dip2px(McBaseApp.getContext(), itemGap);
            }
        }

        // screenColumns must be non-zero. Example: a 1080 px screen at density 3 with startGap 16,
        // itemGap 8 and 3 columns gives (1080 - 48 - 2*24) / 3 = 328 px, passed to the callback as
        // about 109 dp.
        int widthPx = (McDisplayUtil.getRealScreenWidth(McBaseApp.getContext()) - startGapWith - itemWidthWith) / screenColumns;

        RapidLuaCaller.getInstance().call(callback, McDisplayUtil.px2dip(McBaseApp.getContext(), widthPx));

    }

    /**
     * 添加decoration
     *
     * @param recyclerView
     * @param px
     * @param column
     */
    @DynamicLuaMethod
    public static void addDynamicItemDecoration(RecyclerView recyclerView, int px, int column, boolean firstFlag) {
        // Posted so it runs after layout, when the RecyclerView and its first child have measured
        // widths. With no layout manager or no child yet, nothing happens.
        recyclerView.post(() -> {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int startGapWidth = 0;
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    if (px > 0) {
                        startGapWidth = McDisplayUtil.dip2px(McBaseApp.getContext(), px);
                    }
                    // The first child's width stands for every item, and column must be at least 2
                    // to avoid dividing by zero. Example: width 1000 px, px 16 dp at density 3 (48
                    // px), child 300 px, 3 columns: (1000 - 48 - 900) / 2 = 26 px.
                    int ItemDecorationSpace = (recyclerView.getWidth() - startGapWidth - view.getWidth() * column) / (column - 1);
                    // One pixel is taken off before converting to dp. The result goes to
                    // addItemDecoration as its top spacing with zero horizontal spacing, and that
                    // call also clears earlier decorations.
                    addItemDecoration(recyclerView, McDisplayUtil.px2dip(McBaseApp.getContext(), ItemDecorationSpace - 1), 0, firstFlag, false, 0);
                }
            }
        });
    }

    /**
     * dp
     * 居中分布
     *
     * @param recyclerView
     * @param column
     */
    @DynamicLuaMethod
    public static void addDynamicItemDecorationAndCenter(Object recyclerView, int column) {
        if (!(recyclerView instanceof RecyclerView)) {
            return;
        }
        RecyclerView recycleView = (RecyclerView) recyclerView;
        // Posted to run after layout for the same reason as in addDynamicItemDecoration.
        recycleView.post(() -> {
            RecyclerView.LayoutManager layoutManager = recycleView.getLayoutManager();
            if (layoutManager != null) {
                View view = layoutManager.getChildAt(0);
                if (view != null) {
                    // Half the free space per gap, worked out from pixel widths. Example: width
                    // 1000 px, child 300 px, 3 columns: (1000 - 900) / 2 / 2 = 25, which the
                    // pre-increment below raises to 26. column must be at least 2.
                    int ItemDecorationSpace = ((recycleView.getWidth() - view.getWidth() * column) / (column - 1)) / 2;
                    int itemCount = recycleView.getItemDecorationCount();
                    if (itemCount > 0) {
                        // Existing decorations are removed from the last index down so earlier
                        // indices stay valid during removal, leaving only the new one.
                        for (int i = itemCount - 1; i >= 0; i--) {
                            recycleView.removeItemDecorationAt(i);
                        }
                    }
                    recycleView.addItemDecoration(new CustomItemDecoration(++ItemDecorationSpace));
                }
            }
        });
    }

    /**
     * 添加item通道
     *
     * @param recyclerView  recyclerView
     * @param top           top距离
     * @param leftAndRight  左右距离
     * @param isFirstExceed 是否
     */
    @DynamicLuaMethod
    public static void addItemDecoration(RecyclerView recyclerView, int top, int leftAndRight, boolean isFirstExceed, boolean isFirstHide, int firstWidth) {
        // Removing every existing decoration first means repeated calls replace the spacing
        // instead of stacking it.
        int itemCount = recyclerView.getItemDecorationCount();
        if (itemCount > 0) {
            for (int i = itemCount - 1; i >= 0; i--) {
                recyclerView.removeItemDecorationAt(i);
            }
        }
        // top and leftAndRight arrive in dp and are converted to pixels here.
        int topPx = McDisplayUtil.dp2px(McBaseApp.getContext(), top);
        int leftAndRightPx = McDisplayUtil.dp2px(McBaseApp.getContext(), leftAndRight);
        SpacesItemDecoration spacesItemDecoration =
                new SpacesItemDecoration(topPx, leftAndRightPx, isFirstExceed);
        // firstWidth is applied only when isFirstHide is set.
        if (isFirstHide) {
            spacesItemDecoration.setFirstDecoration(true);
            spacesItemDecoration.setFirthWidth(firstWidth);
        }
        recyclerView.addItemDecoration(spacesItemDecoration);
    }

    /**
     * 刷新数据
     *
     * @param recycleViewLocation
     * @param oldDataList
     * @param newDataList
     */
    @DynamicLuaMethod
    public void refreshData(RapidCOUIRecycleViewLocation recycleViewLocation, LuaTable oldDataList, LuaTable newDataList) {
        // The adapter's current rows and view names go, together with the old and new Lua tables,
        // to DyDiffCallBack, which produces the merged data and view lists.
        RapidRecycleViewAdapter adapter = recycleViewLocation.getAdapter();
        List<Map<String, Var>> oldListData = adapter.getListData();
        List<String> listViewName = adapter.getListViewName();

        DyDiffCallBack dyDiffCallBack = new DyDiffCallBack(listViewName, oldListData, oldDataList, newDataList);

        adapter.setData(dyDiffCallBack.getNewDatasList(), dyDiffCallBack.getNewViewsList());

        // The whole list is redrawn with notifyDataSetChanged rather than by dispatching per-item
        // diff updates.
        adapter.notifyDataSetChanged();

    }

    @DynamicLuaMethod
    public int getResourcesId(Context context, String name, String defType) {
        // Returns 0 when no resource of that name and type exists in the app's package.
        return context.getResources().getIdentifier(name, defType, context.getPackageName());
    }

    @DynamicLuaMethod
    public void setHeader2Padding(View header2Layout, int height, int left, int top, int right, int bottom) {
        // Padding values are applied as raw pixels while height is converted from dp. The view
        // must sit in a RecyclerView because its params are cast to RecyclerView.LayoutParams.
        header2Layout.setPadding(left, top, right, bottom);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) header2Layout.getLayoutParams();
        layoutParams.height = McDisplayUtil.dip2px(McBaseApp.getContext(), height);
        header2Layout.setLayoutParams(layoutParams);
    }

    @DynamicLuaMethod
    public void setHeader2PaddingAndMargin(View header2Layout, int height, int left, int top, int right, int bottom,
                                           int marginStart, int marginEnd) {
        header2Layout.setPadding(left, top, right, bottom);
        // Same as setHeader2Padding, plus start and end margins converted from dp.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) header2Layout.getLayoutParams();
        layoutParams.height = McDisplayUtil.dip2px(McBaseApp.getContext(), height);
        layoutParams.setMarginStart(McDisplayUtil.dip2px(McBaseApp.getContext(), marginStart));
        layoutParams.setMarginEnd(McDisplayUtil.dip2px(McBaseApp.getContext(), marginEnd));
        header2Layout.setLayoutParams(layoutParams);
    }

    @DynamicLuaMethod
    public void configRecyclerView(Object recycle) {
        if (!(recycle instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) recycle;
        // Declares that adapter changes do not alter the RecyclerView's own size, and keeps up to
        // 20 off-screen item views cached for reuse.
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);

    }

    /**
     * 获取可见条目的首尾位置
     */
    @DynamicLuaMethod
    public void getVisibleItemPosition(Object object, LuaFunction callback) {
        if (!(object instanceof RecyclerView)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) object;
        // The RecyclerView takes focus before its children. The layout manager must be a
        // LinearLayoutManager or a subclass such as GridLayoutManager, because the cast is
        // unchecked.
        recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null) {
            int firstPosition = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            // The callback gets the first and last visible adapter positions, or
            // RecyclerView.NO_POSITION (-1) when nothing is visible.
            RapidLuaCaller.getInstance().call(callback, firstPosition, lastPosition);
        }
    }

    /**
     * 修改view的高度
     */
    @DynamicLuaMethod
    public void setHeight(View view, int height) {
        // Height is given in dp, and the view's params must be MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) view.getLayoutParams());
        layoutParams.height = McDisplayUtil.dip2px(McBaseApp.getContext(), height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 修改view的宽度
     */
    @DynamicLuaMethod
    public void setWidth(View view, int width) {
        // Width is given in dp, and the view must sit in a RecyclerView since its params are cast
        // to RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
        layoutParams.width = McDisplayUtil.dip2px(McBaseApp.getContext(), width);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 修改view的宽度
     */
    @DynamicLuaMethod
    public void setWidthMatchParent(View view) {
        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 按屏幕宽度等分设置view的宽度
     */
    @DynamicLuaMethod
    public void setProportion(View view, int screenColumns, int proPortion) {
        // Works in dp: screenColumns is subtracted as dp before dividing. Example: a 360 dp screen
        // with screenColumns 24 and proPortion 2 gives (360 - 24) / 2 = 168 dp. proPortion must be
        // non-zero.
        int screenWidth = McBaseApp.getContext().getResources().getConfiguration().screenWidthDp;

        RecyclerView.LayoutParams layoutParams = ((RecyclerView.LayoutParams) view.getLayoutParams());
        int width = ((screenWidth - screenColumns) / proPortion);
        layoutParams.width = McDisplayUtil.dip2px(McBaseApp.getContext(), width);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 按屏幕宽度和宽高比设置view的宽高
     */
    @DynamicLuaMethod
    public void setViewWidthAndHeight(Context context, View view, int margin, double ratio, int columns) {
        // Example: a display width of 1080 px, margin 32 dp at density 3 (96 px) and 2 columns
        // give a width of (1080 - 96) / 2 = 492 px; with ratio 1.5 the height is 328 px. columns
        // must be non-zero.
        int itemWidth = (McDisplayUtil.getScreenDisplayWidth(context) - McDisplayUtil.dip2px(context, margin)) / columns;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (itemWidth / ratio);
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
    }

    /**
     * 当item显示的时候调用此方法，RecyclerView 停止滑动
     */
    @DynamicLuaMethod
    public void rvHideChanged(Object object) {
        if (!(object instanceof RecyclerView)) {
            return;
        }
        RecyclerView rvDetail = (RecyclerView) object;
        // A synthetic ACTION_CANCEL at (0, 0) makes the RecyclerView drop any gesture in progress,
        // which stops a touch-driven scroll.
        long currentTimeMillis = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(currentTimeMillis, currentTimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        rvDetail.dispatchTouchEvent(event);
    }

    @DynamicLuaMethod
    public void setForbidLinearLayout(Object object, Context context) {
        if (!(object instanceof RapidCOUIRecycleViewLocation)) {
            return;
        }
        RapidCOUIRecycleViewLocation recycleViewLocation = (RapidCOUIRecycleViewLocation) object;
        // canScrollHorizontally returning false stops user drags from scrolling the horizontal
        // list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recycleViewLocation.setLayoutManager(linearLayoutManager);
    }

    @DynamicLuaMethod
    public void setNormalLinearLayout(Object object, Context context) {
        if (!(object instanceof RapidCOUIRecycleViewLocation)) {
            return;
        }
        RapidCOUIRecycleViewLocation recycleViewLocation = (RapidCOUIRecycleViewLocation) object;
        // Replaces a scroll-blocking manager set by setForbidLinearLayout with a plain horizontal
        // one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recycleViewLocation.setLayoutManager(linearLayoutManager);
    }

    /**
     * 解析url,包含中文的参数
     *
     * @param encodeStr
     * @return decoderStr
     */
    @DynamicLuaMethod
    public String decodeUrlParam(String encodeStr) {
        // Null or empty input is returned unchanged.
        if (StringUtil.isEmpty(encodeStr)) {
            return encodeStr;
        }
        try {
            // URLDecoder also turns '+' into a space. Malformed escapes throw, and then the input
            // is logged and returned as it was.
            return URLDecoder.decode(encodeStr, StandardCharsets.UTF_8.toString());
        } catch (Exception e) {
            McLogUtil.e(e);
            return encodeStr;
        }
    }

    /**
     * 拼装url,包含中文参数
     *
     * @param decoderStr
     * @return encodeStr
     */
    @DynamicLuaMethod
    public String encodeUrlParam(String decoderStr) {
        if (StringUtil.isEmpty(decoderStr)) {
            return decoderStr;
        }
        String encodeStr;
        try {
            // URLEncoder encodes spaces as '+' and non-ASCII characters as UTF-8 percent escapes;
            // on failure the input comes back unchanged.
            encodeStr = URLEncoder.encode(decoderStr, StandardCharsets.UTF_8.toString());
            return encodeStr;
        } catch (Exception e) {
            McLogUtil.e(e);
            return decoderStr;
        }
    }

    /**
     * 设置View背景色 通过传递color命名
     *
     * @param object
     * @param colorName
     */
    @DynamicLuaMethod
    public void setViewBackgroundColor(View object, String colorName) {
        View view = object;
        // colorName must name an existing colour resource, since an unknown name yields id 0 for
        // getColor.
        view.setBackgroundColor(view.getContext().getColor(getColorId(view.getContext(), colorName)));
    }

    /**
     * 获取设备卡片的提示文案
     */
    @DynamicLuaMethod
    public void getDeviceDesc(Context context, String statusStr, int day, String str, LuaFunction calllback) {
        // str is a JSON array of DeviceCardDto; a null or empty result goes to the default tip in
        // the final else.
        Gson gson = new Gson();
        List<DeviceCardDto> deviceCardDtos = gson.fromJson(
                str, new TypeToken<List<DeviceCardDto>>() {
                }.getType());
        if (null != deviceCardDtos && deviceCardDtos.size() > 0) {
            // Checks run in a fixed order and the first match wins: not activated, warranty
            // running past the threshold day, expired, battery below 10%, under 20% storage free,
            // pending system update, then the default tip.
            if (statusStr.equalsIgnoreCase("NOTACTIVE")) {
                McLogUtil.i(TAG, "NOTACTIVE");
                String notActiveDesc = getDeviceDescStr(context, deviceCardDtos, "NOT_ACTIVE", day,
                        R.string.ucvip_portal_device_warranty_no_activate, false);
                RapidLuaCaller.getInstance().call(calllback, notActiveDesc, null);
                return;
            } else if (statusStr.equalsIgnoreCase("INEFFEC")) {
                McLogUtil.i(TAG, "INEFFEC");
                // The threshold is the second DTO's point and must be numeric. Example: point "30"
                // with day 45 gives the plural warranty text; with day 10 the method goes on to
                // the expired, battery, storage and update checks.
                String differDayStr = deviceCardDtos.size() > 1 ? deviceCardDtos.get(1).getPoint() : null;
                int differDay = Integer.parseInt(TextUtils.isEmpty(differDayStr) ? "0" : differDayStr);
                if (day > differDay) {
                    String inEffecDesc = getDeviceDescStr(context, deviceCardDtos, "ACTIVE_DAYS_EXCEEDS", day,
                            R.plurals.ucvip_portal_device_warranty_guaranteeing, true);
                    RapidLuaCaller.getInstance().call(calllback, inEffecDesc, null);
                    return;
                }
            }
            if (statusStr.equalsIgnoreCase("EXPRIED")) {
                McLogUtil.i(TAG, "EXPRIED");
                String expriedDesc = getDeviceDescStr(context, deviceCardDtos, "EXPRIED", day,
                        R.string.ucvip_portal_device_warranty_overdue, false);
                RapidLuaCaller.getInstance().call(calllback, expriedDesc, null);
                return;
            }
            //设备状态正常，获取电池信息
            int batteryPercent = BatteryHelper.getBatteryPercentage(context);
            if (batteryPercent < 10) {
                McLogUtil.i(TAG, "low battery, percent is  " + batteryPercent);
                String lowPowerDesc = getDeviceDescStr(context, deviceCardDtos, "BATTERY_CAPACITY_LOW", day,
                        R.string.ucvip_portal_device_remind_battery, false);
                RapidLuaCaller.getInstance().call(calllback, lowPowerDesc, null);
                return;
            }
            //电量充足，获取剩余存储空间信息
            double remainPercent = StorageUtil.getStorage().getAvailablePercent();
            // remainPercent is compared as a percentage, so 20 means 20% free.
            if (remainPercent < 20) {
                McLogUtil.i(TAG, "storage not enough, remainPercent is  " + remainPercent);
                String noSpaceDesc = getDeviceDescStr(context, deviceCardDtos, "STORAGE_CAPACITY_LOW", day,
                        R.string.ucvip_portal_device_remind_storage, false);
                // From here on the callback receives only the text, while the earlier branches
                // also pass a trailing null.
                RapidLuaCaller.getInstance().call(calllback, noSpaceDesc);
                return;
            }
            //有充足空间，获取ota版本信息
            boolean isUpdate = OtaHelper.isOtaHasUpdate(context);
            if (isUpdate) {
                McLogUtil.i(TAG, "has new version, isUpdate is  " + isUpdate);
                String otaDesc = getDeviceDescStr(context, deviceCardDtos, "SYSTEM_UPDATE_PROMPT", day,
                        R.string.ucvip_portal_device_remind_system, false);
                RapidLuaCaller.getInstance().call(calllback, otaDesc);
                return;
            }
            //无ota更新信息,无电池和存储信息，保质期信息或者保质对接天数
            String defaultDesc = getDeviceDescStr(context, deviceCardDtos, "DEFAULT", day,
                    R.string.ucvip_portal_device_remind_last, false);
            McLogUtil.i(TAG, "defaultDesc is  " + defaultDesc);
            RapidLuaCaller.getInstance().call(calllback, defaultDesc);
        } else {
            String defaultDesc = context.getString(R.string.ucvip_portal_device_remind_last);
            RapidLuaCaller.getInstance().call(calllback, defaultDesc);
        }
    }

    /**
     * Uses the first DTO whose type equals status ignoring case. claimType "0" selects the local
     * resource and any other claimType uses the DTO's own title; claimType must be non-null for a
     * matching DTO. With no match, the default tip is returned.
     */
    private String getDeviceDescStr(Context context, List<DeviceCardDto> deviceCardDtos, String status, int day, int idRes, boolean isPlurals) {
        for (DeviceCardDto dto : deviceCardDtos) {
            if (status.equalsIgnoreCase(dto.getType())) {
                if (dto.getClaimType().equalsIgnoreCase("0")) {
                    if (isPlurals) {
                        // For plurals, day is both the quantity that picks the form and the value
                        // formatted into it.
                        return context.getResources().getQuantityString(idRes, day, day);
                    } else {
                        return context.getString(idRes);
                    }
                } else {
                    return dto.getTitle();
                }
            }
        }
        return context.getString(R.string.ucvip_portal_device_remind_last);
    }

    /**
     * 按格式格式化数值
     *
     * @param pattern
     * @return
     */
    @DynamicLuaMethod
    public String formatCurrency(double value, String pattern, String roundingModel) {
        // pattern uses DecimalFormat syntax, and with no mode DecimalFormat's default HALF_EVEN
        // applies. Example: 2.5 with pattern "0" gives "3" for ceiling or half_up and "2" for
        // half_down or no mode.
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        if (!StringUtil.isEmptyOrNull(roundingModel)) {
            // roundingModel must be one of the three names getRoundMode knows, because any other
            // name maps to null, which setRoundingMode rejects.
            RoundingMode roundingMode = getRoundMode(roundingModel);
            decimalFormat.setRoundingMode(roundingMode);
        }
        return decimalFormat.format(value);
    }

    @DynamicLuaMethod
    public String getFileContent(String rapidPath) {
        if (TextUtils.isEmpty(rapidPath)) {
            return "";
        }
        // Reads the file through RapidManager; a missing file and an empty one both give an empty
        // string.
        byte[] bytes = RapidManager.getInstance().getFileArray(rapidPath);
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @DynamicLuaMethod
    public boolean isFileExist(String rapidPath) {
        if (TextUtils.isEmpty(rapidPath)) {
            return false;
        }
        boolean isExist = false;
        // Same lookup as getFileContent, so an existing but empty file counts as absent.
        byte[] bytes = RapidManager.getInstance().getFileArray(rapidPath);
        if (bytes == null || bytes.length == 0) {
            isExist = false;
        } else {
            isExist = true;
        }
        return isExist;
    }

    /**
     * Maps "ceiling", "half_down" and "half_up" to RoundingMode values and anything else to null.
     * A null argument makes the string switch throw NullPointerException.
     */
    public RoundingMode getRoundMode(String roundModelStr) {
        RoundingMode roundingModel = null;
        switch (roundModelStr) {
            case "ceiling":
                roundingModel = RoundingMode.CEILING;
                break;
            case "half_down":
                roundingModel = RoundingMode.HALF_DOWN;
                break;
            case "half_up":
                roundingModel = RoundingMode.HALF_UP;
                break;
            default:
                roundingModel = null;
                break;
        }
        return roundingModel;
    }

    /**
     * 高亮匹配的文字
     *
     * @param textView
     * @param colorStr
     * @param srcEmail
     * @param destEmail
     * @return
     */
    @DynamicLuaMethod
    public void matcherSearchTitle(TextView textView, String colorStr, String srcEmail, String destEmail) {
        SpannableString spannableString = new SpannableString(srcEmail);
        //模式匹配
        Pattern pattern = Pattern.compile(Pattern.quote(destEmail));
        Matcher matcher = pattern.matcher(spannableString);
        // colorStr must be in a form Color.parseColor accepts, such as "#FF0000", or it throws
        // before any span is set.
        int color = Color.parseColor(colorStr);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置颜色
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置去掉加粗
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * 获取屏幕宽度
     *
     * @param object
     * @return
     */
    @DynamicLuaMethod
    public int getScreenWidth(Object object) {
        // Arguments that are not a Context give 0.
        if (!(object instanceof Context)) {
            return 0;
        }
        Context context = (Context) object;
        return McDisplayUtil.getScreenDisplayWidth(context);
    }

    @DynamicLuaMethod
    public boolean isLargeScreenDevice() {
        Context context = McBaseApp.getContext();
        String deviceType = McDeviceTypeFactory.getDeviceType(context);
        // Judged by the device-type string, unlike isFoldOrPadScreen, which checks the pad flag
        // and the fold mode.
        return TextUtils.equals(deviceType, "foldPhone") || TextUtils.equals(deviceType, "pad");
    }

    @DynamicLuaMethod
    public boolean isPadScreen() {
        return McDeviceTypeFactory.isPad(McBaseApp.getContext());
    }

    @DynamicLuaMethod
    public boolean isFoldOrPadScreen() {
        // True for a pad, or when the fold mode reads "1".
        return McDeviceTypeFactory.isPad(McBaseApp.getContext()) || TextUtils.equals("1", McDeviceInfoUtil.getFoldMode(McBaseApp.getContext()));
    }

    @DynamicLuaMethod
    public boolean isFoldScreen() {
        return TextUtils.equals("1", McDeviceInfoUtil.getFoldMode(McBaseApp.getContext()));
    }

    @DynamicLuaMethod
    public boolean isFoldPhoneDevice() {
        Context context = McBaseApp.getContext();
        String deviceType = McDeviceTypeFactory.getDeviceType(context);
        return TextUtils.equals(deviceType, "foldPhone");
    }

    @DynamicLuaMethod
    public boolean isHorizontalScreen(Context context) {
        // Orientation is read from the given context's current configuration.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @DynamicLuaMethod
    public String replace(String str, String old, String newChar) {
        if (StringUtil.isEmptyOrNull(str)) {
            return "";
        }
        String res = str;
        // Every occurrence of old is replaced; a null or empty str gives "".
        if (str.contains(old)) {
            res = str.replace(old, newChar);
        }
        return res;
    }

    @DynamicLuaMethod
    public String replaceString(String ct, String str, String replacement) {
        if (StringUtil.isEmptyOrNull(ct)) {
            return "";
        }
        String res = ct;
        if (ct.contains(str)) {
            // A space is appended after each replacement. Example: ct "a-b-c", str "-" and
            // replacement "+" give "a+ b+ c".
            res = ct.replace(str, replacement + " ");
        }
        return res;
    }

    /**
     * 去除最后一个字符的方法
     *
     * @param context Context
     * @return String
     */
    @DynamicLuaMethod
    public String replaceLastString(Context context, String content, String key) {
        // A null context or an empty content or key gives "".
        if (context == null || StringUtil.isEmptyOrNull(content) || StringUtil.isEmptyOrNull(key)) {
            return "";
        }
        // Only a trailing single character can match, since the last occurrence of key must start
        // at the final index; a multi-character key never does. Example: "a,b," with key "," gives
        // "a,b", while "a,b" comes back unchanged.
        int lastIndex = content.lastIndexOf(key);
        if (lastIndex == content.length() - 1) {
            content = content.substring(0, content.length() - 1);
        }
        return content;
    }

    @DynamicLuaMethod
    public static String getAppName(Object context) {
        if (!(context instanceof Context)) {
            return "";
        }
        String appName = "";
        // The name comes from the provider found at this router path; a missing provider or an
        // empty name gives "".
        ICommonExtProvider iCommonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (iCommonExtProvider != null) {
            appName = iCommonExtProvider.getAppName();
        }
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return "";
    }

    @DynamicLuaMethod
    public void setCardBackgroundColor(Context context, Object object) {
        if (!(object instanceof CardView)) {
            return;
        }
        CardView cardView = (CardView) object;
        // The card colour is read from a theme attribute, so it follows the theme of the given
        // context.
        int colorByAttr = ThemeColorHelper.getThemeColor(context, R.attr.couiColorBackgroundWithCard);
        cardView.setCardBackgroundColor(colorByAttr);

    }

    @DynamicLuaMethod
    public boolean isGridLeast12(Context context) {
        return ScreenAdapterUtil.isGridLeast12(context);
    }

    @DynamicLuaMethod
    public boolean isGridLeast4(Context context) {
        return ScreenAdapterUtil.isGridLeast4(context);
    }

    /**
     * 设置params left right margin
     *
     * @param view
     * @param i
     * @param i1
     */
    @DynamicLuaMethod
    public void setRvMargin(RecyclerView view, int i, int i1) {
        // Replaces the view's params with new FrameLayout params that fill the parent, so the
        // parent must accept FrameLayout params. i and i1 are the start and end margins in dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginStart(McDisplayUtil.dip2px(McBaseApp.getContext(), i));
        layoutParams.setMarginEnd(McDisplayUtil.dip2px(McBaseApp.getContext(), i1));
        view.setLayoutParams(layoutParams);
    }

    /**
     * 活动跳转
     *
     * @param object
     */
    @DynamicLuaMethod
    public void notifySignVipData(Object object) {
        if ((!(object instanceof Context))) {
            return;
        }
        Context context = (Context) object;
        Intent intent = new Intent();
        // The intent is limited to this app's package, and its action depends on
        // VIPConstant.isGreen().
        intent.setPackage(context.getPackageName());
        if (VIPConstant.isGreen()) {
            intent.setAction(VIPConstant.getCreditsSign());
        } else {
            intent.setAction("com.veldatia.action.activity.credits.sign");
        }
        String packageName = McApkInfoHelper.getPackageName(context);
        // The intent travels as an intent-scheme URI inside a LinkInfo of type NATIVE, which is
        // posted on the LINK_INFO event channel.
        LinkInfo linkInfo = new LinkInfo.Builder()
                .packageName(packageName)
                .linkUrl(intent.toUri(Intent.URI_INTENT_SCHEME))
                .linkType("NATIVE")
                .build();
        LiveEventBus.get(LiveEventKeys.LINK_INFO, LinkInfo.class)
                .post(linkInfo);
    }

    /**
     * 保存sp
     *
     * @param object
     */
    @DynamicLuaMethod
    public void setSpValue(String key, Object object) {
        // Stores the value under key through BsSpHelper in the application context.
        BsSpHelper.setSpValue(McBaseApp.getContext(), key, object);

    }

    @DynamicLuaMethod
    public String getStringSp(String key) {
        // Missing keys read as "", false, 0L and 0 in these typed getters.
        return (String) BsSpHelper.getSpValue(McBaseApp.getContext(), key, "", String.class);
    }

    @DynamicLuaMethod
    public boolean getBooleanSp(String key) {
        return (boolean) BsSpHelper.getSpValue(McBaseApp.getContext(), key, false, boolean.class);
    }

    @DynamicLuaMethod
    public long getLongSp(String key) {
        return (long) BsSpHelper.getSpValue(McBaseApp.getContext(), key, 0L, long.class);
    }

    @DynamicLuaMethod
    public int getIntSp(String key) {
        return (int) BsSpHelper.getSpValue(McBaseApp.getContext(), key, 0, int.class);
    }

    @DynamicLuaMethod
    public boolean isConnectNet(Context context) {
        // The context argument is not used; connectivity is read through the application context.
        return NetInfoHelper.isConnectNet(McBaseApp.getContext());
    }

    @DynamicLuaMethod
    public void gotoSetting(Context context) {
        UwsNoNetworkUtil.onNetworkingSetClickBtn(context);
    }

    @DynamicLuaMethod
    public void getTotalMobileBytesCurrMonth(LuaFunction callback) {
        if (callback == null) {
            return;
        }
        // The traffic total is read and formatted on the network IO executor, then handed to the
        // script on the main thread. A null callback does nothing.
        AppExecutors.getInstance().networkIO().execute(() -> {
            long totalFlowBytesCurrMonth = new VipDeviceLocalDataSource(McBaseApp.getContext()).getTotalMobileBytesCurrMonth();
            String totalFlowString = new TrafficFormatter(McBaseApp.getContext()).format(totalFlowBytesCurrMonth);
            AppExecutors.getInstance().mainThread().execute(() -> RapidLuaCaller.getInstance().call(callback, totalFlowString));
        });
    }

    @DynamicLuaMethod
    public boolean getIsLogin() {
        return CommonAccountHelper.syncIsLogin(McBaseApp.getContext());

    }

    @DynamicLuaMethod
    public void setLiveEventBus(String key, Context context, LuaFunction luaFunction) {
        if (context instanceof LifecycleOwner) {
            // The observer is tied to the context's lifecycle and calls the function without the
            // event value. Each call adds one more observer, and a context that is not a
            // LifecycleOwner is ignored.
            LiveEventBus.get(key).observe((LifecycleOwner) context, new Observer() {
                @Override
                public void onChanged(Object o) {
                    RapidLuaCaller.getInstance().call(luaFunction);
                }
            });
        }
    }

    @DynamicLuaMethod
    public void postLiveEventBus(String key, Object object) {
        LiveEventBus.get(key).post(object);
    }

    @DynamicLuaMethod
    public void setFontVariationSettings(TextView textview, int wght) {
        // Builds an axis setting such as "'wght' 500" for the TextView;
        // TextView.setFontVariationSettings exists from API 26.
        textview.setFontVariationSettings("'wght' " + wght);
    }

    @DynamicLuaMethod
    public void setSansTypeface(Object object, boolean isBold) {
        if (!(object instanceof TextView)) {
            return;
        }
        FontUtils.setSansTypeface((TextView) object, isBold);
    }

    @DynamicLuaMethod
    public String getAccountAvatarImg() {
        //需要去初始化sdk
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        // The account SDK is initialised before the result is read, and an empty avatar is
        // returned as "".
        String avatar = AccountAgent.getAccountResult(McBaseApp.getContext(), "").getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            return avatar;
        }
        return "";
    }

    @DynamicLuaMethod
    public static String getAccountName() {
        //需要去初始化sdk
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        // Same pattern as getAccountAvatarImg, for the old user name.
        String oldUserName = AccountAgent.getAccountResult(McBaseApp.getContext(), "").getOldUserName();
        if (!TextUtils.isEmpty(oldUserName)) {
            return oldUserName;
        }
        return "";
    }

    /**
     * @param objHash ListViewItem用hash值判断存放是否存放
     * @param index   该条目的位置，包含了多个控件时，可用index记录不闪图
     */
    @DynamicLuaMethod
    public static void startTimer(Context context, String objHash, int index, long timeLength, long interval, TimerCallBack callBack) {
        // The class lock guards creation and registration, so only one Timer exists per objHash
        // however many items call in.
        synchronized (DyUtilMethod.class) {
            if (weakHashMapTimer == null) {
                weakHashMapTimer = new WeakHashMap<>();
            }
            Timer timer = weakHashMapTimer.get(objHash);
            if (timer == null) {
                McLogUtil.i(TAG, "create timer" + "   parentHash:   "+objHash + "   index:  " + index+ "    size:  " + weakHashMapTimer.size());
                // Built with Integer.MAX_VALUE as millisInFuture and timeLength as startDelay,
                // ticking every interval ms.
                timer = new Timer(Integer.MAX_VALUE, timeLength, interval);
                weakHashMapTimer.put(objHash, timer);
                addTimerLuaFunction(context, objHash, index, callBack);
                Timer finalTimer = timer;
                // context must be an AppCompatActivity. The observer cancels the timer when the
                // activity pauses and starts it again on resume if it is not running.
                AppCompatActivity activity = (AppCompatActivity) context;
                activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                    @Override
                    public void onResume(@NonNull LifecycleOwner owner) {
                        if (!finalTimer.isRunning()) {
                            finalTimer.start();
                        }
                    }

                    @Override
                    public void onPause(@NonNull LifecycleOwner owner) {
                        if (finalTimer.isRunning()) {
                            finalTimer.cancel();
                        }
                    }

                    @Override
                    public void onDestroy(@NonNull LifecycleOwner owner) {
                        // On destroy the observer removes itself, drops every callback and deletes
                        // the map entry, so a later startTimer with the same hash builds a new
                        // Timer.
                        activity.getLifecycle().removeObserver(this);
                        finalTimer.clearLuaFunction();
                        weakHashMapTimer.remove(objHash);
                    }
                });
                timer.start();
            } else {
                // An existing Timer only gains the callback for this index.
                addTimerLuaFunction(context, objHash, index, callBack);
            }

        }
    }

    @DynamicLuaMethod
    public static void addTimerLuaFunction(Context context, String objHash, int index,
                                           TimerCallBack callBack) {
        // Creates the map lazily if needed; when no Timer exists for objHash the callback is
        // dropped.
        if (weakHashMapTimer == null) {
            weakHashMapTimer = new WeakHashMap<>();
        }
        Timer timer = weakHashMapTimer.get(objHash);
        if (timer != null) {
            boolean isGridLeast8 = isGridLeast8(context);
            boolean exceed = false;
            // A Timer holds at most 4 callbacks on grids of at least 8 columns and 2 otherwise.
            // Once full, even a callback for an index already present is not stored.
            if (isGridLeast8) {
                if (timer.getFunMapSize() >= 4) {
                    exceed = true;
                }
            } else {
                if (timer.getFunMapSize() >= 2) {
                    exceed = true;
                }
            }
            if (!exceed) {
                timer.addTimerLuaFunction(index, callBack);
            }
        }
    }

    @DynamicLuaMethod
    public void notifyAfterInflate(int index) {
        // Posts the inflated item index on the AFTER_INFLATE event channel.
        LiveEventBus.get(LiveEventKeys.AFTER_INFLATE, Integer.class).post(index);
    }


    @DynamicLuaMethod
    public void clearView(Object contentView) {
        // Only LinearLayout containers are cleared.
        if (contentView instanceof LinearLayout) {
            ((LinearLayout) contentView).removeAllViews();
        }
    }

    @DynamicLuaMethod
    public void addChildView(Object container, Object view) {
        if (container instanceof LinearLayout && view instanceof View) {
            LinearLayout layout = (LinearLayout) container;
            View childView = (View) view;
            // Each child fills its slot with weight 1 and an 8 dp right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            params.rightMargin = McDisplayUtil.dip2px(McBaseApp.getContext(), 8.0f);
            params.weight = 1;
            childView.setLayoutParams(params);
            layout.addView(childView);
        }
    }

    @DynamicLuaMethod
    public void adaptationImageView(ImageView imageView, int margin, int columns, int ratio) {
        // Example: a 1080 px screen with 2 columns, margin 16 dp at density 3 (48 px) and ratio 2
        // gives (540 - 48) / 2 = 246 px of height. columns and ratio must be non-zero, and the
        // parent must accept RelativeLayout params.
        int itemWidth = (McDisplayUtil.getRealScreenWidth(McBaseApp.getContext()) / columns - McDisplayUtil.dip2px(McBaseApp.getContext(), margin)) / ratio;
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemWidth));
    }

    @DynamicLuaMethod
    public void setStaggeredGridLayoutManager(RecyclerView recyclerView, int spanCount, int orientation) {

        // orientation uses the StaggeredGridLayoutManager constants, 0 for horizontal and 1 for
        // vertical.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(spanCount, orientation);
        recyclerView.setLayoutManager(layoutManager);
    }

    @DynamicLuaMethod
    public int getGridColumns() {
        return ScreenAdapterUtil.getGridColumns(McBaseApp.getContext());
    }

    @DynamicLuaMethod
    public boolean isGridLayoutManager(RecyclerView.LayoutManager manager) {
        // Subclasses of GridLayoutManager also count.
        return manager instanceof GridLayoutManager;
    }

    @DynamicLuaMethod
    public boolean hasUrlEncoded(String url) {
        // Null or empty URLs count as not encoded.
        if (StringUtil.isEmpty(url)) {
            return false;
        }
        return UrlEncoderUtils.hasUrlEncoded(url);
    }

    /**
     * 是否为亮色状态
     *
     * @return
     */
    @DynamicLuaMethod
    public boolean isLightStatus(Object object) {
        // object must be a Context, since the cast is unchecked.
        return McDisplayUtil.getDarkLightStatus((Context) object);
    }

    /**
     * 分屏模式
     *
     * @return
     */
    @DynamicLuaMethod
    @RequiresApi(api = Build.VERSION_CODES.N)
    public boolean isSpliteScreen(Context context) {
        boolean isSplitScreen = false;
        // Contexts that are not an Activity report false.
        if (context instanceof Activity) {
            isSplitScreen = ((Activity) context).isInMultiWindowMode();
        }
        return isSplitScreen;
    }

    @DynamicLuaMethod
    public boolean isExp() {
        return McRuntimeEnvironment.sIsExp;
    }

    @DynamicLuaMethod
    public boolean isShowLanternRedDot(Context context, String skuId, LuaFunction luaFunction) {
        // Each result is both returned and, when luaFunction is non-null, passed to it. A
        // logged-out user or an empty skuId gives false.
        if (!CommonAccountHelper.syncIsLogin(context)) {
            if (luaFunction != null) {
                RapidLuaCaller.getInstance().call(luaFunction, false);
            }
            return false;
        }
        if (TextUtils.isEmpty(skuId)) {
            if (luaFunction != null) {
                RapidLuaCaller.getInstance().call(luaFunction, false);
            }
            return false;
        }
        // The last click time is stored per skuId; 0 means never clicked, so the dot shows.
        long clickTime = (long) BsSpHelper.getSpValue(context, "key_lantern_red_dot_time" + skuId, 0L, long.class);
        if (clickTime == 0) {
            if (luaFunction != null) {
                RapidLuaCaller.getInstance().call(luaFunction, true);
            }
            return true;
        }
        long now = System.currentTimeMillis();
        //  精确到毫秒：3个月的数据，7776000000
        long time = now - clickTime;
        // 7776000000 ms is 90 days (90 × 86 400 000). Example: a click 100 days ago shows the dot
        // again, while one 30 days ago keeps it hidden.
        if (time > 7776000000L) {
            if (luaFunction != null) {
                RapidLuaCaller.getInstance().call(luaFunction, true);
            }
            return true;
        } else {
            if (luaFunction != null) {
                RapidLuaCaller.getInstance().call(luaFunction, false);
            }
            return false;
        }
    }

    @DynamicLuaMethod
    public static void clickLanternRedDot(Context context, String skuId) {
        // Recording the click time hides the dot for this skuId until isShowLanternRedDot finds
        // that more than 90 days have passed.
        BsSpHelper.setSpValue(context, "key_lantern_red_dot_time" + skuId, System.currentTimeMillis());
    }

    @DynamicLuaMethod
    public void showLanternRedDot(Context context, FrameLayout imageView, String skuId, boolean hasData) {
        // Without data the dot stays hidden whatever the stored click time.
        if (hasData) {
            if (isShowLanternRedDot(context, skuId, null)) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

    }

    /**
     * 给view的item设置弹性蒙层动画
     *
     * @param context Context
     * @param view    View
     */
    @DynamicLuaMethod
    public void startItemAnimIn(Context context, Object view) {
        if (!(view instanceof View))
            return;
        Animator generatedAnimIn = generateAnimIn(context);
        // Cancelling the shared animator first stops it on whichever view it last ran on; then it
        // is retargeted and restarted.
        generatedAnimIn.cancel();
        generatedAnimIn.setTarget((View) view);
        generatedAnimIn.start();
    }

    /**
     * 给view的item取消弹性蒙层动画
     *
     * @param context Context
     * @param view    View
     */
    @DynamicLuaMethod
    public void startItemAnimOut(Context context, Object view) {
        if (!(view instanceof View))
            return;
        Animator generatedAnimOut = generateAnimOut(context);
        // Same cancel, retarget and restart sequence as startItemAnimIn, on the closing animator.
        generatedAnimOut.cancel();
        generatedAnimOut.setTarget((View) view);
        generatedAnimOut.start();
    }

    @DynamicLuaMethod
    public int getScreenEdgeDistance(Context context) {
        return ScreenAdapterUtil.getScreenEdgeDistanceByDp(context, false);
    }

    @DynamicLuaMethod
    public void startAnimationBanner(Object object, Object dataList) {
        if (!(object instanceof UcBanner)) {
            return;
        }
        if (!(dataList instanceof List<?>)) {
            return;
        }

        List<Object> items = (List<Object>) dataList;
        UcBanner banner = (UcBanner) object;
        // Runs on the main thread. The page limit equals the item count, pages advance every 5000
        // ms, and each child page gets the press animation. An IllegalArgumentException from the
        // banner is logged, not thrown.
        AppExecutors.getInstance().mainThread().execute(() -> {
            try {
                banner.setOffscreenPageLimit(items.size());
                banner.update(items);
                banner.setDelayTime(5000);
                banner.start();
                for (View view : banner.getChildViews()) {
                    PressAnimHelper.setAnimation(view);
                }
            } catch (IllegalArgumentException e) {
                McLogUtil.e(TAG, e);
            }

        });
    }

    @DynamicLuaMethod
    public void startBanner(Object object, Object dataList) {
        if (!(object instanceof UcBanner)) {
            return;
        }
        if (!(dataList instanceof List<?>)) {
            return;
        }

        List<Object> items = (List<Object>) dataList;
        UcBanner banner = (UcBanner) object;
        // Same as startAnimationBanner, without the press animation on pages.
        AppExecutors.getInstance().mainThread().execute(() -> {
            try {
                banner.setOffscreenPageLimit(items.size());
                banner.update(items);
                banner.setDelayTime(5000);
                banner.start();
            } catch (IllegalArgumentException e) {
                McLogUtil.e(TAG, e);
            }

        });
    }

    @DynamicLuaMethod
    public void startAutoPlay(Object object) {
        if (!(object instanceof UcBanner)) {
            return;
        }
        UcBanner banner = (UcBanner) object;
        // Posted to the main thread so scripts can call it from any thread.
        AppExecutors.getInstance().mainThread().execute(() -> banner.startAutoPlay());
    }

    @DynamicLuaMethod
    public void stopAutoPlay(Object object) {
        if (!(object instanceof UcBanner)) {
            return;
        }
        UcBanner banner = (UcBanner) object;
        AppExecutors.getInstance().mainThread().execute(() -> {
            banner.stopAutoPlay();
        });
    }

    /**
     * IO线程执行
     *
     * @param callBack
     */
    @DynamicLuaMethod
    public void postIO(LuaFunction callBack) {
        // Shorthand for postIODelay with no delay.
        postIODelay(callBack, 0L);
    }

    /**
     * IO线程执行
     *
     * @param callBack
     * @param delayMillis 延迟执行多少毫秒
     */
    @DynamicLuaMethod
    public void postIODelay(LuaFunction callBack, long delayMillis) {
        if (callBack == null) {
            return;
        }
        // Null callbacks are ignored; the Lua function runs on RapidThreadPool after delayMillis.
        RapidThreadPool.get().execute(() -> {
            RapidLuaCaller.getInstance().call(callBack);
        }, delayMillis);
    }

    /**
     * UI线程执行
     *
     * @param callBack
     */
    @DynamicLuaMethod
    public void postUI(LuaFunction callBack) {
        postUIDelay(callBack, 0L);
    }

    /**
     * UI线程执行
     *
     * @param callBack
     * @param delayMillis 延迟执行多少毫秒
     */
    @DynamicLuaMethod
    public void postUIDelay(LuaFunction callBack, long delayMillis) {
        if (callBack == null) {
            return;
        }
        // Runs the function on the UI thread after delayMillis through HandlerUtils.
        HandlerUtils.postToUIThread(() -> {
            RapidLuaCaller.getInstance().call(callBack);
        }, delayMillis);
    }

    @DynamicLuaMethod
    public void logD(String tag, String msg) {
        McLogUtil.d(DY_TAG + tag, msg);
    }

    @DynamicLuaMethod
    public void logI(String tag, String msg) {
        McLogUtil.i(DY_TAG + tag, msg);
    }

    @DynamicLuaMethod
    public void logW(String tag, String msg) {
        McLogUtil.w(DY_TAG + tag, msg);
    }

    @DynamicLuaMethod
    public void logE(String tag, String msg) {
        McLogUtil.e(DY_TAG + tag, msg);
    }

    @DynamicLuaMethod
    public static String getObjectHash(Object object) {
        if (object != null) {
            // Decimal form of hashCode, so distinct objects can share a value; null gives "".
            return String.valueOf(object.hashCode());
        }
        return "";
    }

    @DynamicLuaMethod
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Callback a Timer calls on its turn; startTimer and addTimerLuaFunction register one per item
     * index.
     */
    public interface TimerCallBack {
        void timerCallBack();
    }

    @DynamicLuaMethod
    public boolean getDeviceCta(Context context) {
        // Reads the stored flag, which is false when never set.
        return (boolean) BsSpHelper.getSpValue(context, "key_device_cta", false, boolean.class);
    }

    /**
     * Countdown timer that drives several item callbacks in rotation, calling one per tick.
     */
    private static class Timer extends UcDelayCountDownTimer {

        /**
         * Callbacks keyed by item index, filled by addTimerLuaFunction and emptied by
         * clearLuaFunction.
         */
        private WeakHashMap<Integer, TimerCallBack> funMaps;
        private int mCurcallbackIndex = 0;

        public Timer(long millisInFuture, long startDelay, long countDownInterval) {
            // The constructor's first two parameters go to super in swapped order: startDelay
            // first, then millisInFuture.
            super(startDelay, millisInFuture, countDownInterval);
            funMaps = new WeakHashMap<>();
        }

        public void addTimerLuaFunction(int index, TimerCallBack luaFunction) {
            funMaps.put(index, luaFunction);
            McLogUtil.i(TAG, "funMaps.size:" + funMaps.size());
        }


        /**
         * Nothing happens when the countdown ends.
         */
        @Override
        public void onFinish() {

        }

        @Override
        public void onTick(long millisUntilFinished) {
            mCurcallbackIndex++;
            // The index cycles through 1..size, so with two callbacks the ticks call index 1, 2,
            // 1, 2. A callback stored at index 0 or above the map size is never reached.
            mCurcallbackIndex = (mCurcallbackIndex == funMaps.size() + 1 ? 1 : mCurcallbackIndex);
            TimerCallBack timerCallBack = funMaps.get(mCurcallbackIndex);
            if (timerCallBack != null) {
                timerCallBack.timerCallBack();
            }
        }


        /**
         * Called on activity destroy so the timer keeps no more callbacks.
         */
        public void clearLuaFunction() {
            funMaps.clear();
        }

        public int getFunMapSize() {
            return funMaps.size();
        }
    }


}
