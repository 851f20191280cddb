/*
 * Hosts the store home page inside another screen. It asks the router for an IHomeService, creates
 * the home fragment class that service names, and embeds it with its own action bar turned off. An
 * ActionBarHelper is placed over the embedded page. Host arguments choose the back arrow, whether
 * the action bar shows, and a bottom margin for the container. Lifecycle callbacks forward to the
 * helper once onViewCreated has built it, and the home callback is registered there and removed in
 * onDestroy.
 */
package com.heytap.store.splash.ui

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.heytap.store.config.Constants
import com.heytap.store.homeservice.IHomeCallback
import com.heytap.store.homeservice.IHomeService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.sdk.R
import com.heytap.store.splash.helper.ActionBarHelper
import com.heytap.store.splash.view.OStoreSdkActionBarView

class StoreHomeFragment : Fragment() {

    /**
     * Null until onViewCreated runs, which is why every lifecycle forwarder checks it first.
     */
    private var actionBarHelper: ActionBarHelper ?= null
    /**
     * Limits the setup in onViewCreated to one run per fragment instance.
     */
    private var isInit: Boolean = false
    /**
     * Null when the router has no IHomeService; in that case no inner home page is added and no
     * callback is registered.
     */
    private val service: IHomeService? by lazy {
        HTAliasRouter.getInstance().getService(IHomeService::class.java) as IHomeService?
    }

    private val homeCallback = object : IHomeCallback {
        override fun onChildViewScrolled(
            activity: Activity,
            fragment: Fragment,
            subFragment: Fragment,
            position: Int
        ) {
            onChildFragmentScrolled(fragment, subFragment, position)
        }
    }

    private fun onChildFragmentScrolled(
        hostFragment: Fragment,
        childView: Fragment?,
        position: Int
    ) {
    }

    private fun getStoreHomeFragment(activity: Activity?): Fragment? {
        // The inner page is created by reflection from the class the service reports, so that
        // class needs a public no-argument constructor. A null result here just leaves the
        // container empty.
        if (activity == null ||service == null|| service!!.getHomeFragment() == null) {
            return null
        }
        return FragmentFactory.loadFragmentClass(
            activity!!.getClassLoader(),
            service!!.getHomeFragment()!!.getName()
        ).getConstructor().newInstance()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.heytap_store_home_fragment, container, false)
    }

    /**
     * Data is fetched again on a configuration change as well as on every resume.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (actionBarHelper != null){
            actionBarHelper!!.requestData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (actionBarHelper != null){
            actionBarHelper!!.onDestroy()
        }
        if (service != null) {
            service!!.removeHomeCallback(homeCallback)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (actionBarHelper != null){
            actionBarHelper!!.onHiddenChanged(hidden)
        }
    }

    /**
     * Flipping is stopped while paused and restarted in onResume after the data request.
     */
    override fun onPause() {
        super.onPause()
        if (actionBarHelper != null){
            actionBarHelper!!.stopFlipping()
        }
    }
    override fun onResume() {
        super.onResume()

        if (actionBarHelper != null){
            actionBarHelper!!.requestData()
            actionBarHelper!!.onResume()
            actionBarHelper!!.startFlipping()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(isInit){
            return
        }

        isInit = true

        val storeHomeFragment = getStoreHomeFragment(getActivity())

        // Without arguments, the defaults are no back arrow, a visible action bar and no bottom
        // margin.
        val isNeedBackArrow: Boolean = arguments?.getBoolean(Constants.ISNEED_BACKARROW,false) ?: false
        val isNeedActionBar: Boolean= arguments?.getBoolean(Constants.ISNEED_ACTIONBAR,true) ?: true

        val bottomPadding = arguments?.getInt(Constants.BOTTOM_PADDING,0) ?: 0

        // BOTTOM_PADDING becomes the container's bottom margin in pixels. For example, 120 leaves
        // 120 px below the inner home page, and 0 leaves the layout untouched.
        if(bottomPadding != 0){
            val layoutParams: ConstraintLayout.LayoutParams =
                view.findViewById<FrameLayout>(R.id.heytap_store_home_container)
                    .layoutParams as ConstraintLayout.LayoutParams

            layoutParams.setMargins(0,0,0,bottomPadding)
        }



        // 内嵌的首页不显示自己的标题栏
        val bundle = Bundle()
        bundle.putBoolean(Constants.ISNEED_ACTIONBAR,false)
        if (storeHomeFragment != null) {
            storeHomeFragment!!.arguments = bundle
        }

        if (storeHomeFragment != null) {
            childFragmentManager.beginTransaction().add(
                R.id.heytap_store_home_container,
                storeHomeFragment
            ).commit()
        }

        service?.addHomeCallback(homeCallback)

        val activity = getActivity() as Context

        actionBarHelper = ActionBarHelper(
            activity,
            view.findViewById<OStoreSdkActionBarView>(R.id.heytap_store_home_tool_bar),
            isNeedBackArrow
        )

        // The helper is created even when the action bar is unwanted, so the lifecycle forwarders
        // still reach it; here it is only hidden.
        if(!isNeedActionBar)
            actionBarHelper!!.hideView()
    }
}
