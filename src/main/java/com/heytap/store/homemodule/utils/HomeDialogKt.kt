package com.heytap.store.homemodule.utils

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2

/**
 * The dialog shown after a new product was reserved: the message, an optional action button
 * (left out when its text is empty) and a close button.
 */
fun multimediaSubscribeSuccessDialog(
    activity: Activity,
    message: String?,
    positiveText: String?,
    positiveListener: DialogInterface.OnClickListener,
    negativeText: String?,
    negativeListener: DialogInterface.OnClickListener
): Dialog {
    val builder = AlertDialog.Builder(activity).setMessage(message)
    if (!positiveText.isNullOrEmpty()) builder.setPositiveButton(positiveText, positiveListener)
    builder.setNegativeButton(negativeText, negativeListener)
    return builder.create()
}

/** Moves a paging card to its next page (wrapping to the first) with the pager's smooth scroll. */
fun ViewPager2.startChangeAnimation() {
    val count = adapter?.itemCount ?: return
    if (count <= 1) return
    setCurrentItem((currentItem + 1) % count, true)
}
