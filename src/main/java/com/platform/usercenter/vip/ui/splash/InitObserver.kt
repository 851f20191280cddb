/*
 * Runs the start-up work of VipMainActivity in two stages. Construction registers it with the
 * activity lifecycle and queues tasks that need no device info (preloading the tab list, HoMnHelp
 * exit) on a shared single-thread executor. initAfterCta then applies the night-mode setting,
 * queues the work-thread stage (openid header, notification helper, push id binding, traces,
 * account preload), and after DELAY_INIT_TIME posts the main-thread stage. The main-thread stage
 * replays any targetIntent extra, refreshes the red dot, and updates the map config.
 */
package com.platform.usercenter.vip.ui.splash

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.DefaultLifecycleObserver
import com.torlevex.usercenter.api.provider.IVipProvider
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mcnetwork.safe.access.OpenidAccess
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.Version
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.newcommon.util.NotificationHelper
import com.platform.usercenter.router.wrapper.IntentWrapper
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.VipPushMsgTrace
import com.platform.usercenter.vip.VipSplashPageTrace
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel
import com.platform.usercenter.vip.utils.HoMnHelp
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import router.RouterCenter
import trace.TraceReporter

class InitObserver(private val viewModel: VipSplashViewModel, activity: VipMainActivity) : DefaultLifecycleObserver {
    private val activity: VipMainActivity

    init {
        activity.lifecycle.addObserver(this)
        this.activity = activity
        //ignore cta
        initIgnoreCta()
    }

    private fun delayInitInMainThread() {
        executeIntent()
        viewModel.updateRedDot()
        // The subscription is bound to the activity's lifecycle; only a true event triggers
        // another red-dot refresh, and false is ignored.
        LiveEventBus.get("eventMsgRedDotRefersh", Boolean::class.java).observe(activity) {
            if (it) {
                viewModel.updateRedDot()
            }
        }
        viewModel.updateMapConfig()
    }

    private fun executeIntent() {
        val targetIntent: String? = activity.intent.getStringExtra("targetIntent")
        if (TextUtils.isEmpty(targetIntent)) {
            return
        }
        // Runs 800 ms later on the UI thread. A warranty-card jump stops here without launching,
        // and the activity finishes only after a successful launch attempt.
        BackgroundExecutor.runOnUiThread({
            val intent = IntentWrapper.parseUri(targetIntent, Intent.URI_INTENT_SCHEME)
            if (isJumpWarrantyCard(intent)) {
                return@runOnUiThread
            }
            if (!prepareTargetIntent(intent)) {
                return@runOnUiThread
            }
            activity.startActivityIfNeeded(intent, -1)
            activity.finish()
        }, 800)
    }

    /**
     * Clears the selector and every URI-grant flag so the parsed intent carries no extra
     * permissions. Returns false when no activity resolves, otherwise returns that activity's
     * exported flag.
     */
    private fun prepareTargetIntent(intent: Intent): Boolean {
        intent.selector = null
        intent.removeFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
        )
        val info = activity.packageManager.resolveActivity(intent, 0)?.activityInfo ?: return false
        return info.exported
    }

    /**
     * 跳转到质保卡页面
     */
    fun isJumpWarrantyCard(intent: Intent): Boolean {
        try {
            // Copies the flag onto the activity's own intent so later readers of that intent see
            // it. Any exception is logged and treated as no jump.
            if (intent.getBooleanExtra("jump_warranty_card", false) && !activity.isFinishing) {
                activity.intent.putExtra("jump_warranty_card", true)
                return true
            }
        } catch (e: Exception) {
            McLogUtil.e(e)
        }
        return false
    }

    private fun uploadTrace() {
        uploadLaunchTrace()
        uploadWarrantyCard()
        TraceReporter.report(VipPushMsgTrace.pageVisit("", InitObserver::class.java.name, activity.title.toString()))
    }

    /**
     * 质保卡入口
     */
    private fun uploadWarrantyCard() {
        // Reads the activity's own intent, the same extra that isJumpWarrantyCard sets.
        if (activity.intent.getBooleanExtra("jump_warranty_card", false)) {
            TraceReporter.report(VipSplashPageTrace.securityCard("firstpush_click"))
        }
    }

    fun initAfterCta() {
        /** 跟随系统主题 */
        if (Version.hasQ()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        //cta accepted,can access device info
        initInWorkThread()
        BackgroundExecutor.runOnUiThread(Runnable { delayInitInMainThread() }, DELAY_INIT_TIME)
    }

    private fun initInWorkThread() {
        // initExecutor is a single thread shared with initIgnoreCta, so the work submitted in the
        // constructor finishes before this task starts.
        initExecutor.execute(Runnable { this.innerInitInWorkThread() })
    }

    private fun innerInitInWorkThread() {
        //init openid
        OpenidAccess.getOpenIdHeader(McBaseApp.getContext())
        NotificationHelper.get(McBaseApp.getContext())
        // The provider found at this route is cast directly; any other type throws
        // ClassCastException on the worker thread.
        val service: IVipProvider = RouterCenter.getInstance().build("/vip/provider").navigation() as IVipProvider
        service.bindPushId(activity)
        uploadTrace()
        /**
         * 预先加载加载账户
         */
        CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext())
    }

    private fun uploadLaunchTrace() {
        // Runs on the network executor, so the launch trace does not wait on initExecutor. A null
        // account is reported with an empty token.
        AppExecutors.getInstance().networkIO().execute {
            val accountEntity = CommonAccountHelper.syncGetAccountEntity(McBaseApp.getContext())
            val token = if (accountEntity != null) accountEntity.token else ""
            TraceReporter.report(VipSplashPageTrace.launcherBury(token))
        }
    }


    fun initIgnoreCta() {
        //cta not accepted,can not access device info.
        initExecutor.execute {
            viewModel.preLoadTabList()
            HoMnHelp.exitHoMnSys()
        }
    }

    companion object {
        const val TAG: String = "InitObserver"

        //delay initialize at loading screen
        const val DELAY_INIT_TIME: Long = 3000
        /**
         * Held in the companion, so one thread serves every InitObserver instance for the life of
         * the process.
         */
        val initExecutor: Executor = Executors.newSingleThreadExecutor()
    }
}
