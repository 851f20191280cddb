package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.PaySuccessMoreLink
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The common part of the pay strategies: keeps (weakly) the cashier activity and the order, and after a
 * payment succeeded opens the page the server names for it.
 */
abstract class AbstractPayService : PayStrategy {
    protected var activityReference = WeakReference<Activity>(null)

    @JvmField
    protected var payParams = PayParams()

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        this.activityReference = WeakReference(activity)
        this.payParams = payParams
        return true
    }

    fun getPayParams(): PayParams = payParams

    /** Asks the server for the order's state when the cashier comes back; nothing by default. */
    open fun checkPay(serial: String) {}

    override fun onResume() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    override fun onDestroy() {
        activityReference.clear()
    }

    override fun getPaySuccessMoreLink(serial: String) {
        PaymentRepository.getMoreLink(serial, object : Observer<PaySuccessMoreLink> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: PaySuccessMoreLink) {
                val current = activityReference.get()
                if (current == null || t.link.isNullOrEmpty()) return
                HTAliasRouter.getInstance().navigation(t.link, current, null)
                current.finish()
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }
}
