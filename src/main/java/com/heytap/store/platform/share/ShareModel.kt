/*
 * Routes a ShareBean by its platform code: copy-link writes the clipboard, the chat and QZone
 * codes send plain-text intents aimed at the matching package when it is installed, other codes go
 * through the system chooser, and TYPE_POSTER does nothing here. The scene overload shares a saved
 * poster file through FileProvider to WECHAT_PACKAGE, falling back to the text path when there is
 * no image path. Each attempt posts a ShareResultBean on RxBus, 0 for started and -1 for failed;
 * ShareDialog only collects the user's channel choice.
 */
package com.heytap.store.platform.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.ShareResultBean
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.sdk.R
import java.io.File

/**
 * 商城分享：展示分享渠道面板，把 ShareBean 交给对应 App（微信 / QQ）或系统分享，
 * 结果以 RxBus.Event("share", ShareResultBean) 发出。
 */
class ShareModel(private val activity: Activity) {

    companion object {
        /**
         * Codes compared with ShareBean.platform and sent back in ShareResultBean.
         */
        const val TYPE_WECHAT = 1
        const val TYPE_MOMENTS = 2
        const val TYPE_WECHAT_SESSION = 3
        const val TYPE_QQ = 4
        const val TYPE_QZONE = 5
        const val TYPE_COPY_LINK = 8
        const val TYPE_POSTER = -9

        /**
         * Used only to aim an intent at an app when that package is installed.
         */
        private const val WECHAT_PACKAGE = "com.tencent.mm"
        private const val QQ_PACKAGE = "com.tencent.mobileqq"
        private const val QZONE_PACKAGE = "com.qzone"
    }

    /**
     * Stored for later showShareDialog calls; the rate is used only when hasRebate is true.
     */
    private var rebateRate: String? = null
    private var rebateJumpLink: String? = null
    private var lastBean: ShareBean? = null

    fun setRebateRate(rate: String?) {
        rebateRate = rate
    }

    fun setRebateJumpLink(link: String?) {
        rebateJumpLink = link
    }

    /**
     * 弹出分享渠道面板；hasRebate 时带上返利说明与海报入口。
     */
    fun showShareDialog(title: String, hasRebate: Boolean): ShareDialog {
        // Without a rebate the rate is dropped but the link still passes; ShareDialog adds the
        // rules button only when both are non-empty, so the button appears only with a rebate.
        val dialog = ShareDialog(activity, title, if (hasRebate) rebateRate else null, rebateJumpLink)
        dialog.show()
        return dialog
    }

    /** 按 shareBean.platform 分享链接 */
    fun share(shareBean: ShareBean) {
        lastBean = shareBean
        when (shareBean.platform) {
            // Posters go through the scene overload, so nothing is sent or posted here.
            TYPE_POSTER -> Unit
            TYPE_COPY_LINK -> copyLink(shareBean)
            // All three codes send the same text intent to WECHAT_PACKAGE; nothing here tells
            // friend from moments apart.
            TYPE_WECHAT, TYPE_WECHAT_SESSION, TYPE_MOMENTS -> sendText(shareBean, WECHAT_PACKAGE)
            TYPE_QQ -> sendText(shareBean, QQ_PACKAGE)
            TYPE_QZONE -> sendText(shareBean, QZONE_PACKAGE)
            else -> sendText(shareBean, null)
        }
    }

    /**
     * 分享海报图片：scene 1 微信好友，2 朋友圈。
     */
    fun share(scene: Int, shareBean: ShareBean) {
        val path = shareBean.imagePath
        if (path.isNullOrEmpty()) {
            // Without an image, scene 2 becomes TYPE_MOMENTS and any other scene TYPE_WECHAT, then
            // the text path runs; for example scene 1 shares text to WECHAT_PACKAGE.
            shareBean.platform = if (scene == 2) TYPE_MOMENTS else TYPE_WECHAT
            share(shareBean)
            return
        }
        val uri = runCatching {
            // The authority is the package name plus .fileprovider; a file the provider cannot map
            // throws, which becomes null and a -1 result.
            FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
        }.getOrNull() ?: return postResult(-1, scene)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("image/*")
            .putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The result carries the scene value as its platform, not a TYPE_ constant.
        launch(intent, WECHAT_PACKAGE, scene)
    }

    private fun sendText(bean: ShareBean, targetPackage: String?) {
        // Joins the non-empty title, desc and url with newlines; for example title "A", an empty
        // desc and url "u" give "A\nu".
        val text = listOf(bean.title, bean.desc, bean.url).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, bean.title)
            .putExtra(Intent.EXTRA_TEXT, text)
        launch(intent, targetPackage, bean.platform)
    }

    private fun launch(intent: Intent, targetPackage: String?, platform: Int) {
        // Aims at the package only when it is installed; otherwise, or when no package is given,
        // wraps the intent in an untitled chooser.
        val target = if (targetPackage != null && isInstalled(targetPackage)) {
            Intent(intent).setPackage(targetPackage)
        } else {
            Intent.createChooser(intent, null)
        }
        try {
            // Result 0 means only that an activity started, not that the user finished sharing.
            activity.startActivity(target)
            postResult(0, platform)
        } catch (e: ActivityNotFoundException) {
            // -1 when no activity can handle the intent.
            postResult(-1, platform)
        }
    }

    private fun copyLink(bean: ShareBean) {
        // If the clipboard service is missing, the toast is still shown and success is still
        // posted.
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboard?.setPrimaryClip(ClipData.newPlainText(bean.title, bean.url))
        ToastUtils.show(activity.getString(R.string.share_link_copied))
        postResult(0, TYPE_COPY_LINK)
    }

    private fun isInstalled(packageName: String): Boolean =
        runCatching { activity.packageManager.getPackageInfo(packageName, 0) }.isSuccess

    private fun postResult(result: Int, platform: Int) {
        // Every outcome goes out under the tag "share" with the result code and the platform code.
        RxBus.get().post(RxBus.Event("share", ShareResultBean(result, platform)))
    }

    /**
     * 分享渠道面板，点击渠道后回调 setOnShareBtnClickListener 并关闭。
     */
    class ShareDialog(
        private val activity: Activity,
        private val title: String,
        private val rebateText: String?,
        private val rebateLink: String?
    ) {
        /**
         * Set through setOnShareBtnClickListener; null means a tap only closes the list.
         */
        private var listener: ((Int) -> Unit)? = null
        private var dialog: AlertDialog? = null

        /**
         * Insertion order keeps the list index and the position in values aligned; for example
         * which = 4 gives TYPE_POSTER.
         */
        private val channels = linkedMapOf(
            R.string.share_wx to TYPE_WECHAT,
            R.string.share_friends to TYPE_MOMENTS,
            R.string.share_qq to TYPE_QQ,
            R.string.share_qq_zone to TYPE_QZONE,
            R.string.share_poster to TYPE_POSTER,
            R.string.copy_link to TYPE_COPY_LINK
        )

        /**
         * Returns this for chaining; the field is read at click time, so a listener set after show
         * still works.
         */
        fun setOnShareBtnClickListener(listener: (type: Int) -> Unit): ShareDialog {
            this.listener = listener
            return this
        }

        fun show() {
            // Skipped for a finishing or destroyed activity; dialog then stays null and dismiss
            // does nothing.
            if (activity.isFinishing || activity.isDestroyed) return
            val names = channels.keys.map { activity.getString(it) }.toTypedArray()
            val builder = AlertDialog.Builder(activity)
                .setTitle(title.ifEmpty { rebateText ?: activity.getString(R.string.share_sheet_title) })
                .setItems(names) { d, which ->
                    d.dismiss()
                    listener?.invoke(channels.values.elementAt(which))
                }
                .setNegativeButton(android.R.string.cancel, null)
            // The rules button appears only when both the text and the link are present, and it
            // opens the link through DeeplinkHelper.
            if (!rebateText.isNullOrEmpty() && !rebateLink.isNullOrEmpty()) {
                builder.setNeutralButton(R.string.share_rebate_rules) { _, _ -> DeeplinkHelper.navigation(activity, rebateLink) }
            }
            // Kept so dismiss can close it later.
            dialog = builder.show()
        }

        fun dismiss() {
            dialog?.dismiss()
        }
    }
}
