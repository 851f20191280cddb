/*
 * Keeps a WebView screen's toolbar, status bar and back/close navigation in step with what the
 * loaded page asks for, and passes login, token and points data to the page through JavaCallJs.
 * setMenu reads a ClientTitleBean and sets shared flags (isShangxiang, isBg, isWhite, nightMode,
 * color_2, isSetDark). setAppbarStatu reuses those flags when the page toggles full screen, so the
 * binding from dynamicChangeWebviewToolbar and a setMenu call are needed first. Back handling
 * combines the WebView's own history with historyUrlStack, which the caller fills through
 * pushHistoryUrl. Login flows park a JavaCallJs callback in mLoginJsCallBack and answer it with a
 * token once a login check passes.
 */
package com.oppo.store.web;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding;
import com.heytap.store.base.core.navigation.SystemUiHelper;
import com.heytap.store.base.core.util.CommonUtil;
import com.heytap.store.base.core.util.DisplayUtil;
import com.heytap.store.base.core.util.NullObjectUtil;
import com.heytap.store.base.core.util.SpUtil;
import com.heytap.store.base.core.util.deeplink.PatternUtil;
import com.heytap.store.pay.IStorePayService;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.imageloader.ImageLoader;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.usercenter.IStoreUserService;
import com.oppo.store.web.bean.ClientTitleBean;
import com.oppo.store.web.bean.CreditCallbackEntity;
import com.oppo.store.web.bean.JsCreditBean;
import com.oppo.store.web.browser.R;
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs;
import com.oppo.store.web.util.LoginUtilKt;
import com.oppo.store.web.util.UcCreditProxy;

import java.util.Stack;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import org.json.JSONException;
import org.json.JSONObject;
import com.heytap.store.util.ThemeUtil;

public class WebViewNavigationMaintainer {

    /**
     * Red, green and blue channels (0 to 255) of the last color parsed in setMenu; they are read
     * only to decide isWhite.
     */
    private int R_Value;
    private int G_Value;
    private int B_Value;
    /**
     * True when the bean carries tab content; the native toolbar is then hidden in favor of
     * h5Full, and setAppbarStatu skips adding top padding.
     */
    private boolean isShangxiang = false;
    /**
     * True for a near-white bar that needs dark icons and text; setMenu forces it false when a
     * background image or night mode is active.
     */
    private boolean isWhite = false;
    /**
     * Mirrors setMenu's dynamicSetDark; while true, setAppbarStatu does not repaint the status bar
     * with color_2.
     */
    private boolean isSetDark = false;
    /**
     * The color passed to setMenu before any black override, kept so setAppbarStatu can repaint
     * the status bar with it later.
     */
    private String color_2 = null;
    private PfCoreBaseToolBarLayoutBinding actionBarDataBinding;
    protected SystemBarTintManager mSystemBarTintManager;
    /**
     * Slash-separated segments of the bean's tab content; each becomes one tab.
     */
    private String[] tabStrings = null;
    private boolean nightMode = false;
    /**
     * Whether the last setMenu call used a background image; read by setAppbarStatu and by
     * setMenu's own no-image branch before being reset.
     */
    private boolean isBg = false;
    private boolean hasWindowVideo = false;
    /**
     * The top element is treated as the current page URL; recyle sets this to null, after which
     * push, pop and size do nothing.
     */
    private Stack<String> historyUrlStack;
    private final WebView mWebView;
    /***登录的回调，登录之后需要回调到H5***/
    private JavaCallJs mLoginJsCallBack;
    private static String[] restrictedUrls = null;
    /**
     * Host callbacks for login and reload; every use null-checks it, so leaving it unset just
     * skips those notifications.
     */
    private IJavaCallJsInterface mIJavaCallJsInterface;

    /**
     * The WebView is fixed for the life of this object and the URL stack starts empty.
     */
    public WebViewNavigationMaintainer(WebView webView) {
        this.mWebView = webView;
        this.historyUrlStack = new Stack<>();
    }

    /**
     * 动态改变小店的title详情
     */
    public void dynamicChangeWebviewToolbar(PfCoreBaseToolBarLayoutBinding baseBinding) {
        // Stores the toolbar binding; setMenu, setAppbarStatu, updataScore and
        // notifyClientEventValue all return early while it is null.
        this.actionBarDataBinding = baseBinding;
    }


    public void setAppbarStatu(FragmentActivity activity, LinearLayout webviewContainer, boolean isH5Full) {
        // Toggles the toolbar only on a real change: going full screen while it is visible hides
        // it, leaving full screen while it is GONE shows it, and every other combination does
        // nothing.
        if (actionBarDataBinding == null || webviewContainer == null) {
            return;
        }
        int wateratus = actionBarDataBinding.baseToolbarLayoutWebview.getVisibility();
        if (isH5Full && wateratus == View.VISIBLE) {
            // In full screen the page starts at the very top, so the container loses its top
            // padding.
            webviewContainer.setPadding(0, 0, 0, 0);
            actionBarDataBinding.baseToolbarLayoutWebview.setVisibility(View.GONE);
        } else if (!isH5Full && wateratus == View.GONE) {
            actionBarDataBinding.baseToolbarLayoutWebview.setVisibility(View.VISIBLE);
            if (mSystemBarTintManager == null) {
                mSystemBarTintManager = new SystemBarTintManager(activity);
            }
            // Restores 50 dp of room under the toolbar, but not in tab mode and not when some
            // padding is already present.
            if (!isShangxiang && webviewContainer.getPaddingTop() == 0) {
                webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
            }
            // With a background image the day branch pads by toolbar plus status bar because the
            // activity is made translucent; for example, 150 px for 50 dp plus a 72 px status bar
            // gives 222 px.
            if (isBg) {
                //背景图时，满屏都需要把h5背景露出来
                if (nightMode) {
                    webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
                } else {
                    webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f) + DisplayUtil.getStatusBarHeight(activity), 0, 0);
                }
                SystemUiHelper.setActivityTranslucent(activity);

            } else {
                // Repaints the status bar with the color saved by setMenu unless the page asked
                // for the dark override.
                if (!isSetDark) {
                    SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1.0f, color_2);
                }
                if (!r2.NightModeUtil.isNightMode(activity)) {
                    SystemUiHelper.setActivityTranslucent3(activity);
                }
            }
        }
    }


    /**
     * 根据页面配置设置标题栏
     */
    public void setMenu(FragmentActivity activity, String url, String color, boolean dynamicSetDark, LinearLayout webviewContainer, ProgressBar progressBar, ConstraintLayout h5Full, ClientTitleBean clientTitleBean,
                        boolean isH5Full) {
        // Returns with no change if any view, the bean or the binding is missing; the steps below
        // run in order because later ones read flags (isShangxiang, isBg, isWhite) set by earlier
        // ones.
        if (activity == null || webviewContainer == null || progressBar == null || h5Full == null || clientTitleBean == null || actionBarDataBinding == null) {
            return;
        }
        color_2 = color;
        // In night mode the toolbar content is pushed below the status bar by padding the binding
        // root by the status bar height.
        nightMode = r2.NightModeUtil.isNightMode(activity);
        if (nightMode) {
            actionBarDataBinding.getRoot().setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
        } else {
            actionBarDataBinding.getRoot().setPadding(0, 0, 0, 0);
        }
        isSetDark = dynamicSetDark;
        // The dark override replaces color with black, which then drives the status bar, the
        // isWhite test and the toolbar background further down.
        if (dynamicSetDark) {
            color = "#000000";
        }
        // With an empty color the status bar is left alone and isWhite keeps whatever value it had
        // before.
        if (!TextUtils.isEmpty(color)) {
            if (mSystemBarTintManager == null) {
                mSystemBarTintManager = new SystemBarTintManager(activity);
            }
            hasWindowVideo = clientTitleBean.isHasWindowVideo();
            // A window video forces a black status bar, while isWhite is still computed from the
            // page color.
            if (hasWindowVideo) {
                SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1.0f, "#000000");
            } else {
                SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1.0f, color);
            }
            //计算导航栏文字颜色
            try {
                // Example: "#F5F5F5" gives 245, 245, 245, all above 230, so isWhite is true;
                // "#E6E6E6" gives 230, which is not above 230, so it is false. An unparseable
                // string throws, and the catch leaves the old values.
                R_Value = Color.red(Color.parseColor(color));
                G_Value = Color.green(Color.parseColor(color));
                B_Value = Color.blue(Color.parseColor(color));
                if (R_Value > 230 && G_Value > 230 && B_Value > 230) {
                    isWhite = true;
                } else {
                    isWhite = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(clientTitleBean.getTabContent())) {
            isShangxiang = true;
            // "A/B" yields two tabs and shows the centered tab strip; "A" yields one segment,
            // shown as the title with one tab; "/" splits to an empty array, so the title shows
            // unchanged and no tabs are added.
            tabStrings = clientTitleBean.getTabContent().split("/");
            if (tabStrings.length > 1) {
                actionBarDataBinding.webBrowerBackTitel.setVisibility(View.GONE);
                actionBarDataBinding.webBrowerCenterTab.setVisibility(View.VISIBLE);
            } else {
                actionBarDataBinding.webBrowerBackTitel.setVisibility(View.VISIBLE);
                if (tabStrings.length == 1) {
                    actionBarDataBinding.webBrowerBackTitel.setText(tabStrings[0]);
                }
                actionBarDataBinding.webBrowerCenterTab.setVisibility(View.GONE);
            }
            // Old tabs are removed first so repeated setMenu calls do not pile up tabs.
            int tabCount = actionBarDataBinding.tab.getTabCount();
            if (tabCount > 0) {
                actionBarDataBinding.tab.removeAllTabs();
            }
            for (String aTabStrings : tabStrings) {
                actionBarDataBinding.tab.addTab(actionBarDataBinding.tab.newTab().setText(aTabStrings));
            }
        } else {
            actionBarDataBinding.webBrowerBackTitel.setVisibility(View.VISIBLE);
            actionBarDataBinding.webBrowerCenterTab.setVisibility(View.GONE);
            isShangxiang = false;
        }
        // Right-hand text replaces the right icon; the sign icon appears only when an icon URL is
        // set and the current page URL contains taskCenter/index.
        if (!TextUtils.isEmpty(clientTitleBean.getRightIconText())) {
            actionBarDataBinding.webBrowerRightIcon.setVisibility(View.GONE);
            actionBarDataBinding.webBrowerRightText.setVisibility(View.VISIBLE);
            actionBarDataBinding.webBrowerRightText.setText(clientTitleBean.getRightIconText());
            if (!TextUtils.isEmpty(clientTitleBean.getRightIconUrl()) && mWebView.getUrl().contains("taskCenter/index")) {
                actionBarDataBinding.webBrowerRightSignIcon.setVisibility(View.VISIBLE);
                try {
                    String integral = clientTitleBean.getRightIconText();
                    // Scores above 999999 are replaced by a string resource; text that is not an
                    // integer stays as given because the parse exception is ignored.
                    int scoreValue = Integer.valueOf(integral);
                    if (scoreValue > 999999) {
                        actionBarDataBinding.webBrowerRightText.setText(activity.getResources().getString(R.string.webbrowser_million));
                    }
                } catch (Exception e) {

                }
            } else {
                actionBarDataBinding.webBrowerRightSignIcon.setVisibility(View.GONE);
            }

        } else {
            actionBarDataBinding.webBrowerRightText.setVisibility(View.GONE);
            actionBarDataBinding.webBrowerRightSignIcon.setVisibility(View.GONE);
        }

        if (isShangxiang) {
            // In tab mode the progress bar sits at the top edge; otherwise its top margin equals
            // the toolbar's measured height, which is 0 until the toolbar has been measured.
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            progressParams.setMargins(0, 0, 0, 0);
            progressBar.setLayoutParams(progressParams);
            actionBarDataBinding.baseToolbarLayoutWebview.setVisibility(View.GONE);
            h5Full.setVisibility(View.VISIBLE);
        } else {
            actionBarDataBinding.webBrowerBackTitel.setVisibility(View.VISIBLE);
            actionBarDataBinding.baseToolbarLayoutWebview.setVisibility(View.VISIBLE);
            h5Full.setVisibility(View.GONE);
            RelativeLayout.LayoutParams progressParams = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            int toolbarHeight = actionBarDataBinding.baseToolbarLayoutWebview.getMeasuredHeight();
            progressParams.setMargins(0, toolbarHeight, 0, 0);
            progressBar.setLayoutParams(progressParams);
        }
        //配置了背景图
        if (!TextUtils.isEmpty(clientTitleBean.getBackgroundImage())) {
            // A zero-alpha tint lets the background image show behind the status bar.
            if (mSystemBarTintManager != null) {
                SystemUiHelper.setStatusBarTint(activity, mSystemBarTintManager, 0.0f);
            }
            ConstraintLayout.LayoutParams layoutParams = new
                    ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.
                    LayoutParams.WRAP_CONTENT);
            int statusHeight = DisplayUtil.getStatusBarHeight(activity);
            // The image view spans status bar plus toolbar, for example 72 px + 150 px = 222 px.
            layoutParams.height = statusHeight + DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f);
            actionBarDataBinding.baseToolbarLayoutWebview.setBackgroundResource(R.color.transparent);
            actionBarDataBinding.webBrowerBg.setLayoutParams(layoutParams);
            actionBarDataBinding.webBrowerBg.setVisibility(View.VISIBLE);
            isBg = true;
            // This clears the night-mode root padding set earlier, since the image already covers
            // the status bar area.
            actionBarDataBinding.getRoot().setPadding(0, 0, 0, 0);
            if (!isShangxiang) {
                if (nightMode) {
                    webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
                } else {
                    webviewContainer.setPadding(0, statusHeight + DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
                }
            }
            ImageLoader.load(clientTitleBean.getBackgroundImage(), actionBarDataBinding.webBrowerBg);
        } else {//没有背景图
            actionBarDataBinding.webBrowerBg.setVisibility(View.GONE);
            // Tab mode leaves the container padding untouched; otherwise the padding is 50 dp
            // whichever way isBg was set before.
            if (!isShangxiang) {
                if (isBg) {
                    webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
                } else {
                    webviewContainer.setPadding(0, DisplayUtil.dip2px(ContextGetterUtils.INSTANCE.getApp(), 50.0f), 0, 0);
                }
            }
            if (!nightMode) {
                // In day mode, URLs matching the product index pattern skip the translucent call
                // that every other page gets.
                if (PatternUtil.find(url, "/product/index[\\s\\S]*")) {

                } else {
                    SystemUiHelper.setActivityTranslucent3(activity);
                }
            }
            // Reset only after the padding choice above, which reads the value from the previous
            // call.
            isBg = false;
            try {
                // The toolbar takes the page color, which is black under the dark override; an
                // empty or unparseable color throws, and the catch keeps the previous background.
                actionBarDataBinding.baseToolbarLayoutWebview.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //夜晚模式，背景图，没有白色状态栏置黑
        if (isBg || nightMode) {
            isWhite = false;
        }
        // Right icon choice: with isNeedRightIcon, tab mode or a share id shows a share icon only
        // in full screen, otherwise a close icon appears only when the right text is hidden.
        // Without it, a URL whose host is outside the four listed host fragments gets a close
        // icon, a null host hides it, and an empty URL shows it.
        if (clientTitleBean.isNeedRightIcon()) {
            //H5有积分，显示的是积分，就不显示关闭图标了
            if (isShangxiang || !TextUtils.isEmpty(clientTitleBean.getShareId())) {
                if (isH5Full) {
                    if (clientTitleBean.isGradientNav()) {
                        // Gradient navigation uses a 30 dp round-backed icon, with force dark
                        // turned off for that view.
                        ThemeUtil.setForceDarkAllowed(false, actionBarDataBinding.webBrowerRightIcon);
                        actionBarDataBinding.webBrowerRightIcon.setImageResource(R.drawable.webbrowser_icon_roundbg_share);
                        int icon_size = DisplayUtil.dip2px(30.0f);
                        actionBarDataBinding.webBrowerRightIcon.getLayoutParams().height = icon_size;
                        actionBarDataBinding.webBrowerRightIcon.getLayoutParams().width = icon_size;
                    } else {
                        // The share drawable follows isWhite so the icon stays visible against the
                        // bar color.
                        actionBarDataBinding.webBrowerRightIcon.setImageResource(isWhite ? R.drawable.webbrowser_toolbar_share : R.drawable.webbrowser_share_dark);
                    }
                    actionBarDataBinding.webBrowerRightIcon.setVisibility(View.VISIBLE);
                } else {
                    actionBarDataBinding.webBrowerRightIcon.setVisibility(View.GONE);
                }
            } else {
                actionBarDataBinding.webBrowerRightIcon.setImageResource(R.drawable.webbrower_close_icon);
                if (actionBarDataBinding.webBrowerRightText.getVisibility() == View.GONE) {
                    actionBarDataBinding.webBrowerRightIcon.setVisibility(View.VISIBLE);
                } else {
                    actionBarDataBinding.webBrowerRightIcon.setVisibility(View.GONE);
                }
            }
        } else if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            if (host != null && !host.contains("mall.shop.example") && !host.contains("promo.shop.example")
                    && !host.contains("activity.shop.example") && !host.contains("static.shop.example")) {
                actionBarDataBinding.webBrowerRightIcon.setImageResource(R.drawable.webbrower_close_icon);
                actionBarDataBinding.webBrowerRightIcon.setVisibility(View.VISIBLE);
            } else {
                actionBarDataBinding.webBrowerRightIcon.setVisibility(View.GONE);
            }
        } else {
            actionBarDataBinding.webBrowerRightIcon.setImageResource(R.drawable.webbrower_close_icon);
            actionBarDataBinding.webBrowerRightIcon.setVisibility(View.VISIBLE);
        }

        if (clientTitleBean.isGradientNav()) {
            ThemeUtil.setForceDarkAllowed(false, actionBarDataBinding.webBrowerBack);
            actionBarDataBinding.webBrowerBack.setImageResource(R.drawable.webbrowser_icon_roundbg_back);
            int icon_size = DisplayUtil.dip2px(30.0f);
            actionBarDataBinding.webBrowerBack.getLayoutParams().height = icon_size;
            actionBarDataBinding.webBrowerBack.getLayoutParams().width = icon_size;
            // INVISIBLE hides the progress bar but keeps its space in the layout.
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            actionBarDataBinding.webBrowerBack.setImageResource(isWhite ? R.drawable.base_back_arrow_dart : R.drawable.webbrowser_base_back_arrow);
        }
        // A near-white bar gets black title and right text with grey unselected tabs; otherwise
        // these are white. Selected tabs use the theme color either way.
        if (isWhite) {
            actionBarDataBinding.webBrowerBackTitel.setTextColor(Color.parseColor("#000000"));
            actionBarDataBinding.webBrowerRightText.setTextColor(Color.parseColor("#000000"));
            actionBarDataBinding.tab.setTabTextColors(Color.parseColor("#666666"), activity.getResources().getColor(R.color.theme_color));
        } else {
            actionBarDataBinding.webBrowerBackTitel.setTextColor(Color.parseColor("#ffffff"));
            actionBarDataBinding.webBrowerRightText.setTextColor(Color.parseColor("#ffffff"));
            actionBarDataBinding.tab.setTabTextColors(Color.parseColor("#ffffff"), activity.getResources().getColor(R.color.theme_color));
        }
        if (clientTitleBean.isGradientNav()) {
            // Gradient navigation draws the page under a transparent bar: the root is padded by
            // the status bar height and the app bar background is faded to alpha 0.
            actionBarDataBinding.getRoot().setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0);
            View statusbar = activity.findViewById(R.id.abl);
            Drawable drawable = statusbar.getBackground();
            // mutate gives this view its own drawable state, so setting alpha 0 does not change
            // other users of the same drawable resource.
            Drawable mutateDrawable = drawable.mutate();
            mutateDrawable.setAlpha(0);

            View view = activity.findViewById(R.id.base_toolbar_layout_webview);
            view.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            statusbar.setPadding(0, DisplayUtil.getStatusBarHeight(ContextGetterUtils.INSTANCE.getApp()), 0, 0);
            // Zero padding overrides every container padding chosen above, so the page content
            // starts at the top of the screen.
            webviewContainer.setPadding(0, 0, 0, 0);
            if (mSystemBarTintManager == null) {
                mSystemBarTintManager = new SystemBarTintManager(activity);
            }
            SystemUiHelper.setStatusBarTint(activity, mSystemBarTintManager, 0.0f);
            // In night mode the status bar icons and text are switched to white over the
            // transparent bar.
            if (r2.NightModeUtil.isNightMode(activity)) {
                SystemUiHelper.setStatusBarTextWhite(activity);
            }
        }
    }

    public void setIJavaCallJsInterface(IJavaCallJsInterface listener) {
        this.mIJavaCallJsInterface = listener;
    }

    private void smartGoBack(AppCompatActivity activity) {
        WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
        int step = -1;
        String originalUrl = mWebView.getUrl();
        while (mWebView.canGoBackOrForward(step)) {
            WebHistoryItem nextItem = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() + step);
            String nextUrl = nextItem.getUrl();
            if (!originalUrl.equals(nextUrl) && !nextUrl.contains("tenpay.com") && !nextUrl.contains("alipay.com")) {
                mWebView.goBackOrForward(step);
                break;
            } else {
                step--;
                if (mWebBackForwardList.getSize() + step == 0) {
                    clearCacheHistory();
                    nativeHandleCloseEvent(activity, mWebView);
                }
            }
        }
    }

    /**
     * 处理后退事件
     */
    public boolean nativeHandleBackEvent(AppCompatActivity activity) {
        // An about:blank original URL closes the screen. If the WebView can go back, the
        // shopping-flow handler gets the first chance and a plain goBack runs only when it returns
        // false. With no history the screen is closed. The return value is always true, so the
        // caller treats back as handled.
        if (mWebView != null && URL_ABOUT_BLANK.equals(mWebView.getOriginalUrl())) {
            clearCacheHistory();
            nativeHandleCloseEvent(activity, mWebView);
        } else if (mWebView != null && mWebView.canGoBack()) {
            if (!this.handleShoppingProcess(activity)) {
                mWebView.goBack();
                activity.supportInvalidateOptionsMenu();
            }
            WebBackForwardList mWebBackForwardList = mWebView.copyBackForwardList();
            if (mWebBackForwardList != null) {
                for (int i = 0; i < mWebBackForwardList.getSize(); i++) {
                }
            }
        } else {
            clearCacheHistory();
            nativeHandleCloseEvent(activity, mWebView);
        }
        return true;
    }

    /**
     * 购物流程页面的返回处理，返回true表示已处理
     */
    private boolean handleShoppingProcess(AppCompatActivity activity) {
        // Returns true when it has handled back itself. Example: stack ["…/cart",
        // "…/orders/5/payments"]; the top matches payments, index 0 matches the cart pattern, so
        // history is cleared, the cart URL loads, both entries are popped, and it returns true.
        if (NullObjectUtil.isNullOrEmpty(historyUrlStack)) {
            return false;
        }
        if (null == mWebView) {
            return false;
        }
        // Default cut point when nothing matches: the final loop then pops the top two entries,
        // and the method returns false so the caller does a normal goBack.
        int currentIndex = historyUrlStack.size() - 2;
        boolean shouldGoBack = false;
        if (PatternUtil.find(historyUrlStack.get(historyUrlStack.size() - 1), SHOPPING_PAYMENTS_PAGE)) {
            for (int i = historyUrlStack.size() - 2; i >= 0; i--) {
                if (PatternUtil.find(historyUrlStack.get(i), SHOPPING_SHOW_PAGE1)
                        //从订单列表进来
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_ORDER_LIST2)
                        //从状态列表进来
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_ORDER_LIST1)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_CART_PAGE1)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_DETAIL)
                ) {
                    currentIndex = i;
                    shouldGoBack = true;
                    mWebView.clearHistory();
                    mWebView.loadUrl(historyUrlStack.get(i));
                    break;
                }
            }
            // A payments page with no earlier order, cart or detail page in the stack closes the
            // screen, and that counts as handled.
            if (!shouldGoBack) {
                clearCacheHistory();
                nativeHandleCloseEvent(activity, mWebView);
                shouldGoBack = true;
            }
        } else if (PatternUtil.find(historyUrlStack.get(historyUrlStack.size() - 1), SHOPPING_PROCESSING_PAGE)) {
            for (int i = historyUrlStack.size() - 2; i >= 0; i--) {
                if (PatternUtil.find(historyUrlStack.get(i), SHOPPING_SHOW_PAGE1)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_ORDER_LIST2)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_ORDER_LIST1)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_CART_PAGE1)
                        || PatternUtil.find(historyUrlStack.get(i), SHOPPING_DETAIL)
                ) {
                    currentIndex = i;
                    shouldGoBack = true;
                    mWebView.clearHistory();
                    mWebView.loadUrl(historyUrlStack.get(i));
                    break;
                }
            }
        } else if (PatternUtil.find(historyUrlStack.get(historyUrlStack.size() - 1), SHOPPING_SHOW_PAGE)) {
            for (int i = historyUrlStack.size() - 2; i >= 0; i--) {
                // From an order show page, back returns to the nearest earlier payments page in
                // the stack; with none, it returns false.
                if (PatternUtil.find(historyUrlStack.get(i), SHOPPING_PAYMENTS_PAGE)) {
                    currentIndex = i;
                    shouldGoBack = true;
                    mWebView.clearHistory();
                    mWebView.loadUrl(historyUrlStack.get(i));
                    break;
                }
            }
        } else if (PatternUtil.find(historyUrlStack.get(historyUrlStack.size() - 1), SHOPPING_CONFIRM_PAGE)) {
            // The confirmation page finishes the activity; shouldGoBack stays false.
            activity.finish();
        } else {
            //建行分期处理返回
            boolean tag = historyUrlStack.get(historyUrlStack.size() - 1).contains("https://ibsbjstar.ccb.com.cn/");
            // When the top URL has the fixed prefix and a stored "serial" is non-empty, the
            // callback opens the pay main page through the router service (if present) and
            // finishes. This method returns false either way, not waiting on that result.
            SpUtil.getStringAsync("serial", "", new SpUtil.SpResultSubscriber<String>() {
                @Override
                protected void onSuccess(String res) {
                    if (tag && !TextUtils.isEmpty(res)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("serial", res);
                        IStorePayService storePayService = HTAliasRouter.getInstance().getService(IStorePayService.class);
                        if (storePayService != null) {
                            storePayService.startPayMainPage(activity, "", res);
                        }
                        activity.finish();
                    }
                }
            });
        }
        // Pops every entry from the top down to currentIndex inclusive, so the page just reloaded
        // is removed as well.
        for (int i = historyUrlStack.size() - 1; i >= currentIndex; i--) {
            popHistoryUrl();
        }
        return shouldGoBack;
    }

    /**
     * 通知h5点击左上角的关闭事件
     */
    public boolean notifyJsCloseEvent(AppCompatActivity activity) {
        // Without a WebView the screen closes at once and false is returned.
        if (mWebView == null) {
            clearCacheHistory();
            WebViewNavigationMaintainer.nativeHandleCloseEvent(activity, mWebView);
            return false;
        }
        // Payload sent to the page's key-event function: status "success", code "closeKey", and
        // the original URL.
        JSONObject data = new JSONObject();
        try {
            data.put("status", "success");
            data.put("code", "closeKey");
            data.put("originalUrl", mWebView.getOriginalUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaCallJs.javaCallJs(mWebView, JS_EVENT_CALL, data, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Any reply other than the string "true", null included, means the page did not
                // take the close, so the native close runs.
                if (value == null || !value.equals("true")) {
                    clearCacheHistory();
                    WebViewNavigationMaintainer.nativeHandleCloseEvent(activity, mWebView);
                }
            }
        });
        // True only means the event was handed to the page; closing may still follow in the
        // callback.
        return true;
    }

    /**
     * 通知h5点击左上角的返回事件
     */
    public boolean notifyJsBackEvent(AppCompatActivity activity) {
        // Without a WebView the screen closes without clearing the URL stack, and false is
        // returned.
        if (mWebView == null) {
            nativeHandleCloseEvent(activity, mWebView);
            return false;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("status", "success");
            data.put("code", "backKey");
            data.put("originalUrl", mWebView.getOriginalUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaCallJs.javaCallJs(mWebView, JS_EVENT_CALL, data, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // If the page does not answer "true", native back handling runs, with its
                // shopping-flow and history logic.
                if (value == null || !value.equals("true")) {
                    nativeHandleBackEvent(activity);
                }
            }
        });
        return true;
    }

    /**
     * 清空历史URL栈
     */
    public void clearCacheHistory() {
        if (historyUrlStack != null) {
            historyUrlStack.clear();
        }
    }

    /**
     * Adds url as the new top, duplicates included; after recyle the push is ignored.
     */
    public void pushHistoryUrl(String url) {
        if (historyUrlStack != null) {
            historyUrlStack.push(url);
            for (int i = 0; i < historyUrlStack.size(); i++) {

            }
        }
    }

    public String popHistoryUrl() {
        // Returns null when the stack is empty or has been released by recyle.
        if (historyUrlStack != null && !historyUrlStack.isEmpty()) {
            return historyUrlStack.pop();
        }
        return null;
    }

    public int getHistoryUrlSize() {
        if (historyUrlStack != null) {
            return historyUrlStack.size();
        }
        return 0;
    }

    public void recyle() {
        // Releases the URL stack and the pending login callback; history methods become no-ops
        // afterwards.
        if (historyUrlStack != null) {
            historyUrlStack.clear();
        }
        historyUrlStack = null;
        if (mLoginJsCallBack != null) {
            mLoginJsCallBack = null;
        }
    }


    public static void nativeHandleCloseEvent(AppCompatActivity activity, View webView) {
        // Finishes first, then hides the keyboard; a null view makes the keyboard step do nothing.
        activity.finish();
        hideKeyboard(activity, webView);
    }

    private static boolean hideKeyboard(Activity activity, View webview) {
        if (activity == null) {
            return false;
        }
        // Acts only when the input method is active for the web view and some view has focus,
        // hiding through that focused view's window token; returns whether a hide was requested.
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && webview != null && manager.isActive(webview)) {
            View currentFocus = activity.getCurrentFocus();
            if (currentFocus != null) {
                manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                return true;
            }
        }
        return false;
    }

    /**
     * 处理夜间模式，监测webview
     */
    public void setWebviewForceDark(String userAgentString) {
        // Below Android 10 nothing happens; in a light theme force dark is disallowed.
        if (mWebView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return;
        }
        if (!CommonUtil.isDarkTheme()) {
            setForceDarkAllowed(mWebView);
            return;
        }
        // 先判断内核版本，Chrome大版本号不低于77时强制深色，否则不强制
        int forceValue = 0;
        try {
            // Example: "… Chrome/83.0.4103.106 Mobile …" splits to "83.0.4103.106 Mobile …", then
            // to "83", and 83 ≥ 77 turns force dark on. A non-numeric major version throws, the
            // catch keeps 0, and force dark is disallowed.
            if (!TextUtils.isEmpty(userAgentString) && userAgentString.contains("Chrome/")) {
                String[] strArray = userAgentString.split("Chrome/");
                if (strArray != null && strArray.length >= 2) {
                    String versionStr = strArray[1];
                    if (!TextUtils.isEmpty(versionStr) && versionStr.contains(".")) {
                        String[] vArray = versionStr.split("\\.");
                        if (vArray != null && vArray.length > 0) {
                            String version = vArray[0];
                            if (!TextUtils.isEmpty(version) && Integer.valueOf(version) >= 77) {
                                forceValue = 1;
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        if (forceValue != 0) {
            mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
        } else {
            setForceDarkAllowed(mWebView);
        }
    }

    /**
     * 禁止webview强制深色
     */
    private void setForceDarkAllowed(WebView webView) {
        // Turns force dark off for the whole WebView view.
        if (webView != null) {
            webView.setForceDarkAllowed(false);
        }
    }

    public static boolean isNotificationEnabled(Context context) {
        // Reports the app-level notification switch; setIntegralValue maps it to "1" (on) or "2"
        // (off).
        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        boolean isOpened = notification.areNotificationsEnabled();
        return isOpened;
    }

    /******处理任务中心积分相关 start******/
    /**
     * 通知h5获取用户积分
     */
    public void setIntegralValue(String url, String oldUrl) {
        // Continues only when url, oldUrl or the current WebView URL contains taskCenter/index;
        // otherwise returns without a request.
        if (!"".equals(url) && url.contains("taskCenter/index")) {
        } else if (!"".equals(oldUrl) && oldUrl.contains("taskCenter/index")) {
        } else if (mWebView != null && mWebView.getUrl().contains("taskCenter/index")) {
        } else {
            return;
        }
        UcCreditProxy.Companion.getInstance().getIntegralValue(ContextGetterUtils.INSTANCE.getApp(), new UcCreditProxy.IntegralCallback() {
            @Override
            public void onSuccess(int actionType, String data) {
                // On success the payload is built with Gson, turned into a JSONObject and sent to
                // the page's points function; the states field carries the notification switch.
                CreditCallbackEntity creditCallbackEntity = GsonUtils.INSTANCE.fromJson(data, CreditCallbackEntity.class);
                boolean isOpen = WebViewNavigationMaintainer.isNotificationEnabled(ContextGetterUtils.INSTANCE.getApp());
                //通知权限： 1：授权 2：未授权
                JsCreditBean jsCreditBean = new JsCreditBean();
                jsCreditBean.setCredit(null);
                jsCreditBean.setStates(!isOpen ? "2" : "1");
                String credit = GsonUtils.INSTANCE.toJson(jsCreditBean);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(credit);
                    creditCallbackEntity.getAmount();
                    if(mWebView != null){
                        JavaCallJs.javaCallJs(mWebView, JS_INTEGRAL_CALL, jsonObject, new ValueCallback() {
                                    @Override
                                    public void onReceiveValue(Object value) {
                                    }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed points request sends nothing to the page.
            @Override
            public void onFailed(int actionType, String error) {
            }
        });
    }

    public void updataScore(String score) {
        // Needs the binding, both views and a non-empty score; otherwise nothing changes.
        if (actionBarDataBinding == null) {
            return;
        }
        if (actionBarDataBinding.webBrowerRightText == null || TextUtils.isEmpty(score)) {
            return;
        }
        if (actionBarDataBinding.webBrowerRightSignIcon == null) {
            return;
        }
        actionBarDataBinding.webBrowerRightText.setText(score);
        actionBarDataBinding.webBrowerRightSignIcon.setVisibility(View.VISIBLE);
        try {
            // Example: "1234567" exceeds 999999 and is shown as the string resource; "12,345" does
            // not parse and stays as given.
            int scoreValue = Integer.valueOf(score);
            if (scoreValue > 999999) {
                actionBarDataBinding.webBrowerRightText.setText(R.string.webbrowser_million);
            }
        } catch (Exception e) {

        }

    }

    /******处理任务中心积分相关 end******/

    /**
     * 通知web端收到的tab切换事件
     */
    public void notifyClientEventValue(String data) {
        // Data is a tab index, for example "1" selects the second tab; any exception, such as from
        // non-numeric data, is swallowed and the selection stays put.
        if (actionBarDataBinding != null && actionBarDataBinding.tab != null) {
            try {
                Integer index = Integer.valueOf(data);
                if (actionBarDataBinding.tab.getTabCount() >= index) {
                    actionBarDataBinding.tab.getTabAt(index).select();
                }
            } catch (Exception e) {

            }
        }


    }

    /**
     * 服务器返回页面设置登录状态值给到程序
     */
    public void handleLoginResult(String url, boolean canLogin, boolean isNeedToLogin) {
        // Task-center URLs or canLogin take the first path: with user info the host is told to
        // notify the page with url and the pending callback gets the token; without it the host
        // gets about:blank and the callback a failure message.
        if (url.contains("taskCenter/index") || canLogin) {
            LoginUtilKt.checkLogin(false, info -> {
                if (info != null) {
                    if (mIJavaCallJsInterface != null) {
                        mIJavaCallJsInterface.onResLoginNotifyH5(url);
                    }
                    getToken(mLoginJsCallBack);//获取token
                } else {
                    if (mIJavaCallJsInterface != null) {
                        mIJavaCallJsInterface.onResLoginNotifyH5("about:blank");
                    }
                    if (mLoginJsCallBack != null) {
                        JavaCallJs.invokeJsCallback(mLoginJsCallBack, false, null, ContextGetterUtils.INSTANCE.getApp().getResources().getString(R.string.webbrowser_login_fail_get_userinfo));
                        if (mIJavaCallJsInterface != null) {
                            mLoginJsCallBack = null;
                        }
                    }
                }
            });
        } else {
            // Other pages: with user info, the host notifies the page only when a WebView exists,
            // url is non-empty and isNeedToLogin is set; without user info it gets about:blank.
            LoginUtilKt.checkLogin(false, info -> {
                if (info != null) {
                    if (mWebView != null && !TextUtils.isEmpty(url) && isNeedToLogin) {
                        if (mIJavaCallJsInterface != null) {
                            mIJavaCallJsInterface.onResLoginNotifyH5(url);
                        }
                    }
                } else {
                    if (mIJavaCallJsInterface != null) {
                        mIJavaCallJsInterface.onResLoginNotifyH5("about:blank");
                    }
                }
            });
            // A pending login callback is answered by its own login check, with the token or a
            // failure message.
            if (mLoginJsCallBack != null) {
                LoginUtilKt.checkLogin(false, info -> {
                    if (info != null) {
                        getToken(mLoginJsCallBack);//获取token
                    } else {
                        JavaCallJs.invokeJsCallback(mLoginJsCallBack, false, null, ContextGetterUtils.INSTANCE.getApp().getResources().getString(R.string.webbrowser_login_fail_get_userinfo));
                    }
                });
                if (mLoginJsCallBack != null) {
                    mLoginJsCallBack = null;
                }
            }
        }
    }

    /**
     * Original URL of a blank page; back on such a page closes the screen.
     */
    private static final String URL_ABOUT_BLANK = "about:blank";

    //商城web壳，购物流程返回处理
    private static final String SHOPPING_DETAIL = "/products/[0-9]+.html[\\s\\S]*";
    private static final String SHOPPING_SHOW_PAGE1 = "/orders/[0-9]+/show[\\s\\S]*";
    private static final String SHOPPING_SHOW_PAGE = "/orders/[0-9]+/show[\\s\\S]*";
    /**
     * Regex fragments given to PatternUtil.find; for example "…/orders/123/payments?x=1" matches
     * the payments pattern.
     */
    private static final String SHOPPING_PAYMENTS_PAGE = "/orders/[0-9]+/payments[\\s\\S]*";
    private static final String SHOPPING_ORDER_LIST1 = "/orders\\?type=[0-9]+[\\s\\S]*";
    /**
     * The "$" anchor means "…/cart" matches but "…/cart?from=x" does not; the same holds for
     * "/orders".
     */
    private static final String SHOPPING_CART_PAGE1 = "/cart$";
    private static final String SHOPPING_ORDER_LIST2 = "/orders$";
    //新商城处于待收货，代支付，待发货的h5页面，就是app处于售后也要返回订单列表
    private static final String SHOPPING_PROCESSING_PAGE = "/orders/[0-9]+/processing[\\s\\S]*";
    private static final String SHOPPING_CONFIRM_PAGE = "/orders/[0-9]+/confirmation[\\s\\S]*";

    /**
     * Page-side function that receives the notification-state payload.
     */
    private static final String JS_INTEGRAL_CALL = "OPPO_MODULE_FN['app'].getIntegral";

    /**
     * Page-side function that receives the back and close key events.
     */
    private static final String JS_EVENT_CALL = "OPPO_MODULE_FN['app'].onKeyEvent";

    /**
     * Host hooks: onLoginSuccess runs at the start of the token sync, onReloadH5 after a relogin
     * that asked for a reload, and onResLoginNotifyH5 with a URL or about:blank after a login
     * check.
     */
    public interface IJavaCallJsInterface {
        void onReloadH5();

        void onLoginSuccess();

        void onResLoginNotifyH5(String url);
    }

    private void token2SessionSyncJs(JavaCallJs jsCallback, boolean isResLoginNotifyH5) {
        // Tells the host first, then re-checks login with the flag true; with user info the token
        // goes to the callback, and the host reloads the page only when isResLoginNotifyH5 is set.
        // Without user info nothing more happens.
        if (mIJavaCallJsInterface != null) {
            mIJavaCallJsInterface.onLoginSuccess();
        }
        mLoginJsCallBack = jsCallback;
        LoginUtilKt.checkLogin(true, info -> {
            if (info != null) {
                getToken(jsCallback);
                if (!isResLoginNotifyH5) return;
                if (mIJavaCallJsInterface != null) {
                    mIJavaCallJsInterface.onReloadH5();
                }

            }
        });
    }

    /**
     * tokenTosession同步过程 start
     *
     * @param isReLogin 为true时登录成功后重新刷新H5
     */
    public void doLogin(JavaCallJs jsCallback, boolean isReLogin) {
        // The callback is stored before the check so handleLoginResult can answer it later. With
        // user info the token sync runs; otherwise the callback gets a failure with no data or
        // message and the pending reference is cleared.
        mLoginJsCallBack = jsCallback;
        LoginUtilKt.checkLogin(true, info -> {
            if (info != null) {
                token2SessionSyncJs(jsCallback, isReLogin);
            } else {
                JavaCallJs.invokeJsCallback(jsCallback, false, null, null);
                if (mLoginJsCallBack != null) {
                    mLoginJsCallBack = null;
                }
            }
        });

    }

    /**
     * 获取用户token传递给h5
     */
    private void getToken(JavaCallJs jsCallback) {
        // The token comes from the router's user service, or is an empty string when that service
        // is absent; it reaches the callback as {"token": …}, and a JSON error sends a failure
        // instead.
        String result = "";
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (service != null) {
            result = service.getToken();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("token", result);
            JavaCallJs.invokeJsCallback(jsCallback, true, json, null);
        } catch (JSONException e) {
            e.printStackTrace();
            JavaCallJs.invokeJsCallback(jsCallback, false, null, null);
        }
    }
}
