/*
 * Shows an "add to cart failed" dialog built with COUIAlertDialogBuilder. showDialog picks the
 * buttons from the error code, adds the message when one is given and then shows the dialog. The
 * positive button's text is tinted by the private span helper.
 */
package com.heytap.store.product_support.widget

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.sdk.R

class CartStatusDialog {

    companion object {

        private fun setPositiveButtonTextColor(
            activity: Activity,
            title: String
        ): SpannableString {
            // The span covers the whole title, from 0 to its length, so every character takes
            // pf_product_theme_color.
            val buttonText = SpannableString(title)
            buttonText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(activity,
                        R.color.pf_product_theme_color)
                ), 0, buttonText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return buttonText
        }

        fun showDialog(activity: Activity, message: String?, code: Int) {
            val dialog: AlertDialog =
                COUIAlertDialogBuilder(activity).setTitle("加入购物车失败").create()
            // Only code 9000001 gets the two-button layout with a cart shortcut; any other code
            // gets a single confirm button that just dismisses.
            if (code == 9000001) {
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消"
                ) { dialog, _ -> dialog.dismiss() }
                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE, setPositiveButtonTextColor(
                        activity,
                        "去购物车清理"
                    )
                ) { dialog, _ ->
                    navigation(
                        AppConfig.getInstance()?.cartUrl ?: "",
                        activity
                    )
                    dialog.dismiss()
                }
            } else {
                dialog.setButton(
                    AlertDialog.BUTTON_POSITIVE, setPositiveButtonTextColor(activity, "确定")
                ) { dialog, _ -> dialog.dismiss() }
            }
            // A null or empty message leaves the dialog with only its title and buttons.
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message)
            }
            // Tapping outside also dismisses the dialog.
            dialog.setCanceledOnTouchOutside(true)
            dialog.show()
        }
    }

}
