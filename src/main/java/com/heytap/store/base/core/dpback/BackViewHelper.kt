/*
 * Shows a draggable floating return button over an activity when the launching deep link produced
 * a back-app handler, and routes taps on it to another app. The companion's init parses the deep
 * link and asks BackAPPFactory for an IBackAPP. showBackView then takes a BackAPPInfo from that
 * handler, builds a transparent FrameLayout holding a ReturnView, adds it as a sub-window to the
 * activity's WindowManager, and removes it when that activity is destroyed. The touch listener
 * moves the window vertically between marginTop and marginBottom, and treats a release with little
 * vertical travel as a click that follows the return path type. clear drops the handler once the
 * first activity that showed the button goes away.
 */
package com.heytap.store.base.core.dpback

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.heytap.store.base.core.R
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.view.ReturnView
import com.heytap.store.platform.tools.ContextGetterUtils

import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

import org.json.JSONObject

class BackViewHelper {
    companion object {
        @get:JvmName("lazyInstance")
        private val instance: BackViewHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
            BackViewHelper()
        }

        fun getInstance(): BackViewHelper = instance

        private var iBackAPP: IBackAPP? = null

        private var luanchDP: String? = null //启动dp信息
        var marginTop = DisplayUtil.dip2px(ContextGetterUtils.getApp(), 80f)
        var height = DisplayUtil.getScreenHeight(ContextGetterUtils.getApp())
        /**
         * Uses integer division, so with a 2400 px screen height this is 2400 - 800 = 1600, and
         * the button's top can sit no lower than two thirds down the screen.
         */
        var marginBottom = height - height / 3
        /**
         * Last vertical window offset, kept in the companion so a button shown in the next
         * activity starts at the height the user dragged it to.
         */
        var locationY = DisplayUtil.dip2px(224f)
        /**
         * Simple class name of the activity that first showed the button; an empty or null value
         * lets the next showBackView record a new one.
         */
        var firstActivity: String? = null

        const val TAG = "BackViewHelper"

        /**
         * Must run before showBackView: if the factory returns null, or init is never called, no
         * button is shown and getBackAPPDeepLink returns null.
         */
        fun init(deepLink: String?) {
            luanchDP = deepLink
            val params = UrlParse().getUrlParams(deepLink)
            val backAPPFactory = BackAPPFactory()
            iBackAPP = backAPPFactory.createBackAPP(params)
        }

        fun clear(activity: Activity) {
            // Matches by simple class name, so any instance of the same activity class triggers
            // the reset.
            if (activity.javaClass.simpleName == firstActivity) {
                iBackAPP = null
                luanchDP = null
                firstActivity = ""
            }
        }

        fun getBackAPPDeepLink(): String? {
            if (iBackAPP == null) {
                return null
            }
            return luanchDP
        }
    }


    /**
     * Assigned on every showBackView before any view is built; the click and content methods read
     * it, so they must not run before the first show.
     */
    private lateinit var backAPPInfo: BackAPPInfo

    private var returnView: ReturnView? = null
    private var parentView: FrameLayout? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var windowManager: WindowManager? = null
    private var activity: Activity? = null

    /**
     * Builds a sub-window that takes no focus and lets touches outside it pass through to the
     * activity, pinned to the left edge at the remembered vertical offset.
     */
    private fun initLayoutParam() {
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            0,
            0,
            PixelFormat.TRANSPARENT
        )
        layoutParams?.apply {
            type = WindowManager.LayoutParams.LAST_SUB_WINDOW
            gravity = Gravity.TOP or Gravity.START
            flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            x = 0
            y = locationY
        }
    }

    /**
     * Runs before initLayoutParam in showBackView, so on the first show layoutParams is null and
     * the wrap-content branch is taken; later shows copy the previous params and then reset the
     * size to wrap content.
     */
    private fun initReturnView() {
        returnView = ReturnView(ContextGetterUtils.getApp())
        returnView?.apply {
            val params = if (null == layoutParams) {
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            } else {
                LinearLayout.LayoutParams(layoutParams)
            }
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            setLayoutParams(params)
        }
        // The click listener goes on the parent FrameLayout, which the touch listener fires
        // through callOnClick, not on the ReturnView itself.
        setBackViewClick()
        setViewContent()
    }

    private var showContextCallBack: ReturnView.ShowContextCallBack = object : ReturnView.ShowContextCallBack {
        // A failed image load in the picture style switches the button to the default text
        // content.
        override fun onFailureLoadImg() {
            setReturnViewDefaultContent()
        }
    }

    /**
     * Does nothing when the package has no launch intent.
     */
    private fun jumpWithPackageName(packageName: String) {
        val launchIntentForPackage: Intent? = ContextGetterUtils.getApp().packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntentForPackage != null) {
            ContextGetterUtils.getApp().startActivity(launchIntentForPackage)
        }
    }

    private fun reportReturnViewClick() {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("module", backAPPInfo.backViewContent)
            jsonObject.put("attach", luanchDP)
            jsonObject.put("attach2", backAPPInfo.backViewStyle)
        } finally {
        }
    }

    /**
     * Re-renders afterwards, so a failed picture or a missing app icon always ends in the text
     * style.
     */
    private fun setReturnViewDefaultContent() {
        //默认样式为文字
        backAPPInfo.showStyle = 1
        //默认返回上一APP
        val appName = String.format(ContextGetterUtils.getApp().getString(R.string.return_view_content_format), "")
        backAPPInfo.showContent = appName
        setViewContent()
    }

    private fun setViewContent() {
        // Styles 0 and 2 fall back to text on failure, 0 through the load callback and 2 when the
        // icon is null; any other value leaves the view's content unset.
        when (backAPPInfo.showStyle) {
            0 -> {
                //图片样式
                returnView?.setShowContextCallBack(showContextCallBack)
                returnView?.setIcon(backAPPInfo.backPic!!)
                returnView?.setDefaultPropertiesForPic()
            }
            1 -> {
                //文字
                returnView?.setText(backAPPInfo.showContent)
                returnView?.setDefaultPropertiesForText()
            }
            2 -> {
                //应用图标
                if (backAPPInfo.applicationIcon != null) {
                    returnView?.setIcon(backAPPInfo.applicationIcon!!)
                    returnView?.setDefaultPropertiesForPic()
                } else {
                    setReturnViewDefaultContent()
                }
            }

        }
    }

    /**
     * Shifts the window by the drag deltas and clamps y to the range marginTop to marginBottom.
     * Because isFirst is true in the only call here, x is forced to 0 and the button stays on the
     * left edge. Example: y 300 with delta -250 gives 50, which is raised to a marginTop of 240.
     */
    private fun updateViewPosition(startX: Float, startY: Float, isFirst: Boolean = true) {
        if (windowManager == null || parentView == null || layoutParams == null) return
        if (isFirst) {
            layoutParams?.x = 0
        } else {
            layoutParams?.x = layoutParams?.x!! + startX.toInt()
        }
        layoutParams?.y = layoutParams?.y!! + startY.toInt()

        if (layoutParams?.y!! < marginTop) {
            layoutParams?.y = marginTop
        }  //不超出顶部限制
        else if (layoutParams?.y!! > marginBottom) {
            layoutParams?.y = marginBottom
        }//不超出底部限制
        windowManager?.updateViewLayout(parentView, layoutParams)
        locationY = layoutParams?.y!!
    }

    fun showBackView(activity: Activity) {
        if (iBackAPP == null) return
        if (TextUtils.isEmpty(firstActivity)) {
            firstActivity = activity.javaClass.simpleName
        }
        // Showing again on the same activity first removes the attached window, so that activity
        // never holds two buttons.
        if (this.activity === activity && parentView?.isAttachedToWindow == true) {
            windowManager?.removeViewImmediate(parentView)
        }
        this.activity = activity
        // Fresh info is read on every show, so content and click behaviour follow the handler's
        // current state.
        backAPPInfo = iBackAPP!!.getBackAPPInfo()!!
        windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        parentView = FrameLayout(ContextGetterUtils.getApp()).apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        if (windowManager == null || parentView == null) return
        // When showing is not allowed, activity, windowManager and parentView have already been
        // replaced, but nothing is added to the window.
        if (!backAPPInfo.isAllowToShow) {
            return
        }
        initReturnView()
        initLayoutParam()
        parentView?.setOnTouchListener(onTouchListener)
        windowManager?.addView(parentView, layoutParams)
        parentView?.addView(returnView)
        removeOnDestroy(activity, parentView, windowManager)
    }

    /**
     * Each show registers its own callback. It reacts only to its owner activity, removes that
     * show's view if it is still attached, and unregisters itself so callbacks do not pile up.
     */
    private fun removeOnDestroy(owner: Activity, view: View?, manager: WindowManager?) {
        owner.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {
                if (a !== owner) return
                if (view?.isAttachedToWindow == true) {
                    manager?.removeViewImmediate(view)
                }
                a.application.unregisterActivityLifecycleCallbacks(this)
            }
        })
    }

    /**
     * Coordinates are raw screen positions. startX and startY track the previous event, so each
     * move passes only the step since then, while lastY keeps the press height for the tap check.
     * Returns true so the whole gesture is consumed.
     */
    private var onTouchListener: View.OnTouchListener = object : View.OnTouchListener {
        var startX = 0f
        var startY = 0f
        var lastX = 0f
        var lastY = 0f
        var nextX = 0f
        var nextY = 0f

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            if (null == event) return true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.rawX
                    startY = event.rawY
                    lastX = event.rawX
                    lastY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    nextX = event.rawX - startX
                    nextY = event.rawY - startY
                    updateViewPosition(nextX, nextY)
                    startX = event.rawX
                    startY = event.rawY
                }

                MotionEvent.ACTION_UP -> {
                    // Only vertical travel counts: a release within 5 px of the press height is a
                    // tap even after horizontal movement.
                    if (abs(event.rawY - lastY) < 5) {//避免上下拖动出现点击
                        v?.callOnClick()
                    }
                }
            }
            return true
        }
    }

    private fun setBackViewClick() {
        parentView?.setOnClickListener {
            reportReturnViewClick()
            // Return paths: 0 lets the handler open the target app, 1 sends this activity's task
            // to the background, and 2 launches backPackage when it is set; any other value does
            // nothing.
            when (backAPPInfo.returnPathType) {
                0 -> {
                    iBackAPP?.gotoTargetApp(backAPPInfo)
                }
                1 -> {
                    activity?.moveTaskToBack(true)
                }
                2 -> {
                    //->packageName
                    if (backAPPInfo.backPackage != null) {
                        jumpWithPackageName(backAPPInfo.backPackage!!)
                    }
                }
            }
        }
    }

    /**
     * Returns false when no handler was created from the deep link.
     */
    fun backIntercept(): Boolean {
        return iBackAPP?.backIntercept()?:false
    }
}
