package com.heytap.store.payment.applike

import com.heytap.store.platform.applike.annotation.AppLike
import com.heytap.store.platform.applike.template.IAppLike

/**
 * Start-up of the payment module. The payment page is reached through its own route
 * (/payment/pay), so no route alias is needed here.
 */
@AppLike
class PayAppLike : IAppLike {
    override fun onCreate() {
    }
}
