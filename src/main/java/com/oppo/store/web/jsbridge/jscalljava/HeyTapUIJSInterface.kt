/*
 * Shows native UI when page JavaScript asks for it and reports the outcome back through the
 * manager's callback for the given id. A dialog request becomes either a bottom sheet, built from
 * a JSON array of styled sections, or a two-button alert; each button answers with a confirm flag.
 * Toast requests show a short toast and always answer. Both entry points take the (JSONObject,
 * String) shape that the reflective dispatch looks up by name.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.Toast
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.view.BottomSheetPanel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oppo.store.web.browser.R
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HeyTapUIJSInterface(private val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {
    companion object {
        private val TAG = HeyTapUIJSInterface::class.java.simpleName
    }

    /**
     * 弹出对话框；gravity为bottom时以底部面板展示，否则展示确认/取消弹窗
     */
    @JSBridgeInterface
    fun showDialog(data: JSONObject?, callbackId: String?) {
        val context: Context? = mHeyTapJSInterfaceManager.webView.context
        // An Activity is needed to host the dialog, so with no Activity or no data the call
        // returns without any callback.
        if (context == null || context !is Activity || data == null) {
            return
        }
        // Any failure is swallowed by the outer catch and sends no callback, for example when msg
        // does not parse as a JSON array in bottom mode.
        try {
            val title: String = data.optString("title")
            val message: String = data.optString("msg")
            val sureMsg: String = data.optString("sureTitle")
            val cancelMsg: String = data.optString("cancelTitle")
            val sureMethod: String = data.optString("sureMethod")
            val cancelMethod: String = data.optString("cancelMethod")
            val gravity = data.optString("gravity")
            // In bottom mode msg must be a JSON array string, and each element may carry a
            // subtitle and a contentStr. For [{"subtitle":"A","contentStr":"b"}] the text becomes
            // "A\nb\n\n", with only "A\n" styled.
            if (!TextUtils.isEmpty(gravity) && "bottom" == gravity) {
                val msgArray = JSONArray(message)
                val spannableStr = SpannableStringBuilder()
                for (i in 0 until msgArray.length()) {
                    val singMsgObj = msgArray.getJSONObject(i)
                    if (singMsgObj.has("subtitle")) {
                        val subTitle = singMsgObj.optString("subtitle")
                        if (!TextUtils.isEmpty(subTitle)) {
                            val subTitleWithIn = "$subTitle\n"
                            // start marks where this subtitle begins, so the three spans cover
                            // just the subtitle and its newline. EXCLUSIVE_EXCLUSIVE keeps text
                            // appended later unstyled.
                            val start = spannableStr.length
                            spannableStr.append(subTitleWithIn)
                            spannableStr.setSpan(StyleSpan(Typeface.BOLD), start, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            @Suppress("DEPRECATION")
                            spannableStr.setSpan(ForegroundColorSpan(ContextGetterUtils.app.resources.getColor(R.color.store_black)), start, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableStr.setSpan(RelativeSizeSpan(1.2f), start, spannableStr.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                    if (singMsgObj.has("contentStr")) {
                        val contentStr = singMsgObj.optString("contentStr")
                        if (!TextUtils.isEmpty(contentStr)) {
                            // The two newlines leave a blank line before the next section.
                            val contentStrWithInSpace = "$contentStr\n\n"
                            spannableStr.append(contentStrWithInSpace)
                        }
                    }
                }

                // The sheet has one button, whose click reports confirm "true", and dragging is
                // turned off.
                BottomSheetPanel.Builder(context)
                    .setTitle(title)
                    .setButtonText(sureMsg)
                    .setDetail(spannableStr)
                    .setDraggable(false)
                    .setClickListener {
                        try {
                            val data = JSONObject()
                            data.put("confirm", "true")
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callbackId, 0, "", data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                    .create().apply {
                        // Adds 8dp of extra spacing, converted to pixels, between detail lines and
                        // keeps the normal line height multiplier of 1.
                        this.detailTextView?.setLineSpacing(DisplayUtil.dip2px(8f).toFloat(), 1f)
                    }.show()
                // Returning here keeps the alert dialog below from also being shown.
                return
            }
            val alertDialogBuilder = COUIAlertDialogBuilder(context)
            // With no title, msg becomes the title, and the check after create then leaves the
            // body empty so the text is not shown twice.
            val titleWithIn = if (TextUtils.isEmpty(title)) {
                message
            } else {
                title
            }
            // Cancel reports confirm "false" and OK reports "true", both with code 0, and each
            // then dismisses the dialog.
            val dialog = alertDialogBuilder.setTitle(titleWithIn)
                    .setNegativeButton(cancelMsg) { dialog, which ->
                        try {
                            val data = JSONObject()
                            data.put("confirm", "false")
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callbackId, 0, "", data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        dialog.dismiss()
                    }
                    .setPositiveButton(sureMsg) { dialog, which ->
                        try {
                            val data = JSONObject()
                            data.put("confirm", "true")
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callbackId, 0, "", data)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        dialog.dismiss()
                    }
                    .create()
            if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                dialog.setMessage(message)
            }
            // Touching outside closes the dialog without going through either button, so no
            // callback is sent in that case.
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        } catch (ignore: Exception) {
        }
    }

    @JSBridgeInterface
    fun showToast(data: JSONObject?, callbackId: String?) {
        data?.let {
            val message = it.optString("message")
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT)
            }
        }
        // The page gets code 0 whether or not a toast was shown, including when data is null or
        // message is empty.
        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callbackId, 0, "")
    }
}
