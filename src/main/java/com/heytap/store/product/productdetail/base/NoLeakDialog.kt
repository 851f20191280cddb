package com.heytap.store.product.productdetail.base

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * The product page dialogs' window. It holds its fragment only weakly and drops its listeners when
 * dismissed, so a listener set by the fragment cannot keep the fragment alive.
 */
class NoLeakDialog(activity: Activity, theme: Int) : AppCompatDialog(activity, theme) {
    private var hostFragment: WeakReference<Fragment>? = null

    fun setHostFragmentReference(fragment: Fragment) {
        hostFragment = WeakReference(fragment)
    }

    override fun dismiss() {
        super.dismiss()
        setOnShowListener(null)
        setOnCancelListener(null)
        setOnDismissListener(null)
    }
}
