/*
 * Controls the action bar's right-hand more icon and its popup menu. The icon is shown only when
 * there are menu entries, and tapping it shows a StoreMenuPopupWindow built from those entries.
 * Choosing an entry records a click event and opens the entry's link. Entries whose link points at
 * the chat service go through a login check and the online customer service proxy instead of being
 * opened directly. setData can replace the entries later, and updateMenuIcon tints the icon for a
 * dark or light theme.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context
import android.view.View
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.deeplink.interceptor.LoginInterceptor
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.entity.HomeConfigDetailBean
import com.oppo.store.web.listener.IOnLineCustomServiceListener
import com.oppo.store.web.util.OnLineCustomServiceProxy
import com.heytap.store.sdk.R
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding
import com.heytap.store.splash.widget.StoreMenuPopupWindow
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.heytap.store.util.ThemeInfo
import org.json.JSONObject
import r2.a_2

class MenuViewHelper(val context: Context, private val binding: HeytapStoreSdkActionbarBinding?, popupMenuContent:List<HomeConfigDetailBean>?,private val themeInfo:ThemeInfo? = null) {

    /**
     * Lazy, so the popup is built on the first tap, after construction has finished and
     * onPopupWindowClickListener (declared below init) has been assigned. The context must be an
     * Activity, or the cast fails when the popup is first built.
     */
    private val colorPopup: StoreMenuPopupWindow by lazy {
        StoreMenuPopupWindow((context as Activity).window).apply {
            setContent(popupMenuContent)
            setOnPopupWindowClickListener(onPopupWindowClickListener)
        }
    }

    init {
        // 没有值的时候不显示
        if (binding != null) {
            if(popupMenuContent.isNullOrEmpty()){
                binding?.ivRightMore?.visibility = View.GONE
            }else{
                binding?.ivRightMore?.visibility = View.VISIBLE
                //右侧菜单点击
                binding.ivRightMore.setOnClickListener { colorPopup.show(it) }
                // The tint is set once here from the boolean result; later tint changes come only
                // from callers of updateMenuIcon.
                updateMenuIcon(a_2.a(context), true)
            }
        }
    }

    private val onPopupWindowClickListener = object : StoreMenuPopupWindow.OnPopupWindowClickListener {
        override fun onPopupWindowClick(bean: HomeConfigDetailBean?, title: String?) {
            var jsonObject = JSONObject()
            jsonObject.put("module",bean)
            // The click is reported before the null check, so a tap on a null entry is still
            // recorded.
            StatisticsUtil.exposure("storeapp_module_clk",jsonObject)
            if (context == null || bean == null)
                return

            //判断是否为 客服,如果为客服，重新拿智能客户服务链接
            var linkUrl = bean.link
            // Chat-service links are never opened as given: after a login check, the proxy
            // supplies the link to open. A failed login or a service error ends the tap with no
            // navigation.
            if(!linkUrl.isNullOrEmpty() && linkUrl.contains("chat.service.example")){
                OStoreUserCenterProxy.getInstance().isLogin(true, object : ILoginCallback<String> {
                    override fun onLoginSuccessed(loginResult: String?) {
                        OnLineCustomServiceProxy.instance.openOnLineCustomService("sdk","shouye",object :IOnLineCustomServiceListener {
                            override fun onSuccess(result: String?) {
                                DeeplinkHelper.navigation(context as Activity?, result)
                            }

                            override fun onFaile(errorCode: Int, errorMsg: String?) {

                            }
                        })
                    }
                    override fun onLoginFailed() {
                    }
                })
                return
            }

            if(!bean.link.isNullOrEmpty()){
                var interceptor:LoginInterceptor? = null
                // Only entries flagged isLogin get a LoginInterceptor; all others navigate without
                // one.
                if(bean.isLogin){
                    interceptor = LoginInterceptor()
                }
                DeeplinkHelper.navigation(context as Activity, bean.link,interceptor)
            }
        }
    }

    fun setData(list:List<HomeConfigDetailBean>?) {
        // An empty list only hides the icon. The popup keeps its previous content, and the click
        // listener stays as it was.
        if(list.isNullOrEmpty()){
            binding?.ivRightMore?.visibility = View.GONE
        }else{
            binding?.ivRightMore?.visibility = View.VISIBLE
            colorPopup.setContent(list)
            binding?.ivRightMore?.setOnClickListener { colorPopup.show(it) }
        }
    }

    fun updateMenuIcon(isDarkTheme: Boolean,requestData:Boolean) {
        binding?.ivRightMore?.setColorFilter(if(isDarkTheme) context.resources.getColor(R.color.heytap_base_white_ignore_dark) else context.resources.getColor(R.color.heytap_base_black_ignore_dark))
    }

}
