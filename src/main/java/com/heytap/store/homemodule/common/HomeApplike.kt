package com.heytap.store.homemodule.common

import com.heytap.store.platform.applike.annotation.AppLike
import com.heytap.store.platform.applike.template.IAppLike

/**
 * Start-up of the home module. The home page is reached through the home service and the
 * store home activity's route, so no route alias is needed here.
 */
@AppLike
class HomeApplike : IAppLike {
    override fun onCreate() {
    }
}
