/*
 * Shows the store home screen as a standalone routed activity. It draws edge to edge under a
 * transparent status bar with dark system bar icons, and hosts a StoreHomeFragment that is asked
 * to show a back arrow.
 */
package com.heytap.store.splash.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.heytap.store.config.Constants
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.sdk.R

@Route(path = "/sdkHomecomponent/SDKHomeActivity")
class OStoreSdkHomeActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT

        setContentView(R.layout.heytap_store_home_activity)

        val fragment: Fragment = StoreHomeFragment()
        val bundle = Bundle()
        bundle.putBoolean(Constants.ISNEED_BACKARROW,true)
        fragment.arguments = bundle

        // After recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_heytap_sdk_home,fragment)
                .commit()
        }
    }
}
