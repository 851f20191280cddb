/*
 * Hosts a router-reachable product list screen. onInitToolBar does the setup: it paints the app
 * bar with a dark-to-clear gradient, hides the base toolbar layout, makes the status bar
 * translucent and then attaches ProductLiteListFragment built from the intent's extras. The back
 * key and the toolbar home button both first ask PleaseStayViewModel whether to show a retention
 * dialog. If it should show, they navigate to the please-stay route and consume the event.
 */
package com.heytap.store.product.productlite

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import com.coui.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.heytap.store.base.core.activity.StoreBackInterceptActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.vm.PleaseStayViewModel
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.product.databinding.PfProductProductLiteActivityBinding
import com.heytap.store.product.productlite.fragment.ProductLiteListFragment
import com.heytap.store.product.productlite.viewmodel.ProductLiteViewModel
import com.heytap.store.sdk.R

@Route(path = "/productcomponent/ProductLiteActivity")
class ProductLiteActivity : StoreBackInterceptActivity<ProductLiteViewModel, PfProductProductLiteActivityBinding>(){
    val pleaseStayViewModel: PleaseStayViewModel by lazy { getActivityScopeViewModel(PleaseStayViewModel::class.java) }
    /**
     * appbar页面背景色
     */
    private val NAV_BAR_BG_COLORS =
        intArrayOf(Color.parseColor("#FF000000"), Color.parseColor("#47000000"), Color.parseColor("#00000000"))

    override fun onInitToolBar(layout: AppBarLayout?, toolbar: COUIToolbar?) {
        super.onInitToolBar(layout, toolbar)
        // The gradient runs top to bottom, from opaque black through semi-transparent black to
        // fully transparent.
        layout?.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            NAV_BAR_BG_COLORS
        )
        toolbar?.o(Color.WHITE)
        actionBarView?.dataBinding?.baseToolbarLayout?.visibility = View.GONE
        configStatusBar()
        // Runs after the status bar setup, and may finish the activity instead of adding a
        // fragment.
        addFragment()
    }

    private fun addFragment(){
        // A missing intent, or a null or empty "listid" extra, closes the screen with no fragment
        // added.
        if (intent == null || intent.getStringExtra("listid").isNullOrEmpty()){
            finish()
            return
        }
        FragmentUtils.replace(
            supportFragmentManager,
            ProductLiteListFragment.newInstance(Bundle().also {
                it.putString("list_id", intent.getStringExtra("listid"))
                it.putString("top_sku", intent.getStringExtra("topsku"))
                it.putString("PleaseStay", intent.getStringExtra("PleaseStay"))
                it.putString("original_link", intent.getStringExtra("original_link"))
            }),
            R.id.product_lite_list_fragment_container
        )
    }

    private fun configStatusBar(){
        SystemUiHelper.setActivityTranslucent(this)
        // The tint manager must already exist here, because a null value makes the !! throw.
        val sHomeBarManager = mSystemBarTintManager!!
        SystemUiHelper.setStatusBarHome(this, sHomeBarManager, true)
    }

    override val layoutId = R.layout.pf_product_product_lite_activity

    override val needLoadingView = false

    override fun createViewModel(): ProductLiteViewModel {
       return getActivityScopeViewModel(ProductLiteViewModel::class.java)
    }

    override val needAppBar = true

    /**
     * Left empty, since the list fragment is attached from onInitToolBar instead.
     */
    override fun onCreateActivityFragment() {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the dialog should show, returning true consumes the back key instead of passing
            // it to the superclass.
            return if (pleaseStayViewModel.isShowDialog()) {
                HTAliasRouter.getInstance().navigation(
                    "appstore://shop.example/app/store/pleasestay",
                    this
                )
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button goes through the same please-stay check as the back key.
        return if (item.itemId == android.R.id.home) {
            if (pleaseStayViewModel.isShowDialog()) {
                HTAliasRouter.getInstance().navigation(
                    "appstore://shop.example/app/store/pleasestay",
                    this
                )
                true
            } else {
                super.onOptionsItemSelected(item)
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
