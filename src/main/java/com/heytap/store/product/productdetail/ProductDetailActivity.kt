/*
 * Hosts the product detail screen: onCreate reads the launch extras, seeds the shared report
 * object and the view model, then asks the view model for the first detail data. The preview
 * loading view stays up until the callback swaps in the detail fragment, the empty fragment or the
 * network error view. Enter and leave page events carry load and stay times measured from
 * enterTime. Tracking values from SensorsBean are snapshotted at creation, cleared in onPause and
 * written back in onResume. A full-screen video result comes back through onActivityResult and is
 * rebroadcast on RxBus.
 */
package com.heytap.store.product.productdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

import com.heytap.store.base.core.activity.StoreBackInterceptActivity
import com.heytap.store.base.core.creator.LoadingPageCreator
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.SystemUIUtils
import com.heytap.store.platform.videoplayer.bean.VideoControlBean
import com.heytap.store.product.databinding.PfProductProductMainActivityBinding
import com.heytap.store.product.productdetail.creator.ProductDetailNetworkErrorCreator
import com.heytap.store.product.productdetail.creator.ProductDetailPreviewCreator
import com.heytap.store.product.productdetail.data.DataCallaBack
import com.heytap.store.product.productdetail.data.ProductEntity
import com.heytap.store.product.productdetail.data.bean.TransparentBean
import com.heytap.store.product.productdetail.fragment.ProductDetailFragment
import com.heytap.store.product.productdetail.fragment.ProductEmptyFragment
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R

import com.readystatesoftware.systembartint.SystemBarTintManager

@Route(path = "/productcomponent/ProductDetailActivity")
class ProductDetailActivity : StoreBackInterceptActivity<ProductDetailMainViewModel, PfProductProductMainActivityBinding>() {
    private val TAG: String? = "ProductDetailActivity"
    private var productDetailFragment: ProductDetailFragment? = null
    /**
     * Passes the caller's Intent straight through, or an empty Intent when none is given, and
     * returns the result Intent as-is without looking at the result code.
     */
    private val contract = object : ActivityResultContract<Intent, Intent>() {
        override fun createIntent(context: Context, input: Intent?): Intent {
            return input ?: Intent()
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Intent? {
            return intent
        }
    }

 /*
  * 处理视频播放结果
  * */
 private fun fullScreenVideoResult(intent: Intent?) {
  // Missing extras fall back to defaults: progress -1, control type and URL "", playing true,
  // status 1 and muted true. The refresh flag is cleared before the event is posted.
  intent?.let {
   try {
    val progress = it.getIntExtra("VIDEO_PROGRESS", -1)
    val controlType = it.getStringExtra("CONTROL_TYPE") ?: ""
    val playStatus = it.getBooleanExtra("VIDEO_IS_PLAY", true)
    val playerState = it.getIntExtra("VIDEO_STATUS", 1)
    val videoUrl = it.getStringExtra("VIDEO_URL") ?: ""
    val muteState = it.getBooleanExtra("VIDEO_IS_MUTE", true)
    viewModel.needRefreshData = false
    RxBus.get().post(RxBus.Event("VIDEO_RESULT", VideoControlBean(progress, controlType, videoUrl, playStatus, playerState, muteState)))
   } catch (e: Exception) {
   }
  }
 }

    /**
     * A fragment already held by the manager, for example after recreation, is reused; otherwise a
     * new one is built from this activity's intent. The cast cannot fail because find only matches
     * ProductDetailFragment.
     */
    private fun getProductDetailFragment(): ProductDetailFragment {
        val productDetailFragment = supportFragmentManager.fragments.find { fragment ->
            fragment is ProductDetailFragment
        }
        return (productDetailFragment ?: ProductDetailFragment.create(intent)) as ProductDetailFragment
    }

    private fun getProductEmptyFragment(): ProductEmptyFragment {
        val emptyFragment = supportFragmentManager.fragments.find { fragment ->
            fragment is ProductEmptyFragment
        }
        return if (emptyFragment == null) {
            // A new empty fragment gets the view model's skuId and the loaded entity's error
            // message, or "" when no entity has arrived yet.
            ProductEmptyFragment.create(
                viewModel.skuId,
                viewModel.productEntity.value?.errorMessage ?: ""
            )
        } else {
            emptyFragment
        } as ProductEmptyFragment
    }

    private fun replaceFragment(fragment: Fragment) {
        // The loading view is hidden first, so every path that shows content or the empty page
        // also clears the preview placeholder.
        hideLoadingView()
        FragmentUtils.replace(
            supportFragmentManager, fragment,
            R.id.product_detail_layout, false
        )
    }

    private fun requestData(extras: Bundle?) {
        // Without extras there is no skuId to request, so a blank empty fragment is shown and no
        // network call is made.
        if (extras == null) {
          //无数据
          replaceFragment(ProductEmptyFragment())
          return
        }
        val skuId = extras.getString("skuId","")
        val referer = extras.getString("referer","")
        val secKillRoundId = extras.getString("secKillRoundId", "")
        val cfId = extras.getString("cfId", "")
        val jfId = extras.getString("jfId", "")
        val channel = extras.getString("channel", "")
        val productLink = extras.getString(
            "product_link", ""
        )
        val suitsId = extras.getString("suitsId", "")
        // The report singleton is filled before the request so that later reports already carry
        // this page's skuId and link. isJfConvertProduct is true only when a non-empty jfId was
        // passed.
        val mDataReport = ProductDetailDataReport
        mDataReport.skuId = skuId
        mDataReport.spuId = ""
        mDataReport.page = "商详页"
        mDataReport.productLink = productLink
        mDataReport.originalSkuId = skuId
        mDataReport.isJfConvertProduct = !jfId.isNullOrEmpty()
        viewModel.channel = channel
        viewModel.suitsId = suitsId
        viewModel.originalSkuId = skuId
        viewModel.getDetailDataFirstTime(
            skuId, secKillRoundId, cfId, jfId, referer,
            object : DataCallaBack<ProductEntity> {
                // pageLoadTime is set only while it is still 0, so a later reload cannot overwrite
                // the first measurement. For example, enterTime 1000 and a failure at 1800 give
                // 800.
                override fun onError(error: Throwable) {
                    showNetWorkErrorView()
                    if (pageLoadTime == 0L) {
                        pageLoadTime = System.currentTimeMillis() - enterTime
                    }
                }

                override fun onSuccess(data: ProductEntity) {
                    // A sold-out product shows the empty fragment. Otherwise the fragment fetched
                    // in onCreate is shown, and nothing is shown if it is null.
                    if (data.isSoldOut) {
                        showEmptyFragment()
                    } else {
                        productDetailFragment?.apply { replaceFragment(this) }
                    }
                    if (pageLoadTime == 0L) {
                        pageLoadTime = System.currentTimeMillis() - enterTime
                    }
                }

            }
        )
    }


    private fun showEmptyFragment() {
        replaceFragment(getProductEmptyFragment())
    }

    private fun updateUtParams(extras: Bundle?) {
        // With extras present, a missing key yields "direct". With no extras, ut is null and the
        // view model stores "".
        val ut: String? = extras?.getString("ut", "direct")
        viewModel.ut = (ut?: "")
        // The internal UTM parameter is rewritten only when ut differs from the current
        // StatisticsUtil.UT. A null ut also counts as different.
        if(!ut.equals(StatisticsUtil.UT)){
            StatisticsUtil.updateInternalUtmParam(ut)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras:Bundle? =  intent.extras
        if (mSystemBarTintManager == null) {
            mSystemBarTintManager = SystemBarTintManager(this@ProductDetailActivity)
        }
        SystemUIUtils.transparentStatusBar(this@ProductDetailActivity)
        // This must run before requestData, because onSuccess reads this field to decide which
        // fragment to show.
        productDetailFragment = getProductDetailFragment()
        requestData(extras)
        ProductDetailDataReport.appViewScreen(
            "300",
            "商品详情页",
            "enter",
            0,
            0
        )
        // Snapshot of the current tracking values. onPause resets SensorsBean, and onResume
        // restores it from this copy.
        val bean = TransparentBean()
        bean.transparent = SensorsBean.getTransparent()
        bean.adid = SensorsBean.getAdid()
        bean.exp_id = SensorsBean.getExp_id()
        bean.log_id = SensorsBean.getLog_id()
        bean.retrieve_id = SensorsBean.getRetrieve_id()
        bean.scene_id = SensorsBean.getScene_id()
        bean.section_id = SensorsBean.getSection_id()
        bean.strategy_id = (SensorsBean.getStrategy_id())
        viewModel.transparentBean = bean
        updateUtParams(extras)

    }

    override fun onCreateActivityFragment() {
    }

    override val needAppBar: Boolean by lazy { false }

    override val needLoadingView: Boolean by lazy { true }

    /**
     * pageStayTime runs from enterTime to destruction. The leave event sends pageLoadTime as 0 if
     * no response ever arrived.
     */
    override fun onDestroy() {
        super.onDestroy()
        pageStayTime = System.currentTimeMillis() - enterTime
        ProductDetailDataReport.appViewScreen(
            "300", "商品详情页", "leave",
            pageLoadTime, pageStayTime
        )
    }

    override fun onPause() {
        super.onPause()
        SensorsBean.resetValue()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the request code is forwarded. The fragment never sees the permissions or grant
        // results.
        val fragment = productDetailFragment
        fragment?.onRequestPermissionsResult(requestCode)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the suits calculation and re-applies the ut saved by updateUtParams. Unlike
        // updateUtParams, it applies it without comparing against StatisticsUtil.UT.
        viewModel.getSuitsCal(true)
        StatisticsUtil.updateInternalUtmParam(viewModel.ut)
    }

    override fun onResume() {
        super.onResume()
        val transparentBean = viewModel.transparentBean
        if (transparentBean != null) {
            SensorsBean.setTransparent(transparentBean.transparent)
            SensorsBean.setAdid(transparentBean.adid)
            SensorsBean.setExp_id(transparentBean.exp_id)
            SensorsBean.setLog_id(transparentBean.log_id)
            SensorsBean.setRetrieve_id(transparentBean.retrieve_id)
            SensorsBean.setScene_id(transparentBean.scene_id)
            SensorsBean.setSection_id(transparentBean.section_id)
            SensorsBean.setStrategy_id(transparentBean.strategy_id)
        }
        // Report fields are refreshed from the loaded entity, if there is one, every time the page
        // comes back to the foreground.
        val entity = viewModel.productEntity.value
        if (entity != null) ProductDetailDataReport.updateReportData(entity)


    }


    override val layoutId: Int by lazy { R.layout.pf_product_product_main_activity }

    /**
     * Shows the empty view, backed by LoadingPageCreator, then repeats the first request with the
     * original launch extras.
     */
    override fun reload() {
        showEmptyView()
        requestData(intent.extras)
    }

    /**
     * The view model is scoped to the activity, so its state, such as skuId and ut, is shared with
     * anything else that resolves it at that scope.
     */
    override fun createViewModel(): ProductDetailMainViewModel {
        return getActivityScopeViewModel(ProductDetailMainViewModel::class.java)
    }

    init {
        // Registers the views the base class switches between: the preview for loading, the
        // loading page for empty and the custom network error view.
        addLoadingViewCreator(ProductDetailPreviewCreator(this))
        addEmptyViewCreator(LoadingPageCreator(this))
        addNetworkErrorViewCreator(ProductDetailNetworkErrorCreator(this))
    }

 override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
  super.onActivityResult(requestCode, resultCode, data)
  // Dispatch keys on the result code rather than the request code. Only this value reaches the
  // video handler, and any other result is ignored.
  when(resultCode){
   10002 ->{
    fullScreenVideoResult(data)
   }
  }
 }
}
