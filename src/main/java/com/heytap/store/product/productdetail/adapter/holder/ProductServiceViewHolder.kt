/*
 * Binds the product-detail service card: selected-spec tags, up to five colour thumbnails, a
 * nearby-store delivery row, service tags and the laser engraving area. The holder reaches its
 * host through three SingleLiveEvent fields: dialog carries a code picking which dialog to open,
 * addressDialog asks for the address dialog, and getLocation asks for a location fetch. Tapping
 * the store row runs a location flow that either opens the store, tells the user to switch
 * location on, or shows a prompt before requesting permission. A permission grant sets
 * needGotoOnlineStore, so a later bind opens the store once its URL is present.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.heytap.store.base.core.util.GotoSettingsUtil
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.ThemeHelper
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.showPermissionTipsDialog
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.permission.PermissionCallback
import com.heytap.store.platform.permission.PermissionsGather
import com.heytap.store.platform.permission.checkPermissions
import com.heytap.store.platform.permission.requestLocationPermissions
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.databinding.PfProductProductDetailItemProductServiceBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.data.bean.ProductServiceBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.Shape
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.clickOnlineStore
import com.heytap.store.product.productdetail.utils.Corners
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.isLocationEnabled
import com.heytap.store.product.productdetail.utils.leftDrawable
import com.heytap.store.product.productdetail.utils.render
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setAllowedDark
import com.heytap.store.product.productdetail.utils.setDarkColor
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.utils.setShapeEnum
import com.heytap.store.product.productdetail.utils.setShapeSolidColor
import com.heytap.store.product.productdetail.utils.shapeStroke
import com.heytap.store.product.productdetail.utils.showNearAlertDialog
import com.heytap.store.sdk.R

class ProductServiceViewHolder : ViewHolderProxy {

    /**
     * Read throughout onBindViewHolder, which also writes jsdIsGone, serviceIsGone and name back
     * into it, so it should hold the current bean before binding.
     */
    var entity: ProductServiceBean = ProductServiceBean()

    /**
     * Receives 1 from showSelectProductDialogFragment, 2 from showServiceDescriptionDialogFragment
     * and 3 from showSelectProductDialogFragment2; the host maps each code to a dialog.
     */
    val dialog: SingleLiveEvent<Int> = SingleLiveEvent()

    val addressDialog: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Set to true in three places: when the permission is granted in requestLocation, when the
     * tips dialog is confirmed, and on a click where permission is held and no tips are needed.
     */
    val getLocation: SingleLiveEvent<Boolean> = SingleLiveEvent()

    /**
     * Set by the permission-grant callback and checked at the end of the store section on a later
     * bind; it is cleared right after clickOnlineStore, so the store opens once per grant.
     */
    var needGotoOnlineStore = false

    override fun getLayoutId(): Int =
        R.layout.pf_product_product_detail_item_product_service

    /**
     * Sends an ElementClick event carrying the shop name and distance; it is called from the item
     * click only after jsdShopBean was checked non-null, so those values come from the shown shop.
     */
    internal fun statisticsClick() {
        //门店配送数据上报
        val bean = SensorsBean()
        bean.setValue("page_id", "300")
        bean.setValue("page_name", "商品详情页")
        bean.setValue("module_id", "23")
        bean.setValue("position_id", "01")
        bean.setValue("element_id", "3002301")
        bean.setValue("element_name", "门店")
        bean.setValue("guide_store", entity.jsdShopBean?.shopName)
        bean.setValue("store_distance", entity.jsdShopBean?.distance?.toString())
        StatisticsUtil.sensorsStatistics("ElementClick", bean)
    }


    /**
     * Attaches the engraving exposure report only when laserPersonal is set, but both backgrounds
     * are rebuilt on every call whether or not engraving is offered.
     */
    internal fun initLaser(binding: PfProductProductDetailItemProductServiceBinding){
        if (entity.laserPersonal != null){
            ProductDetailDataReport.attachExposure(
                binding.laserContainer,
                "镭雕定制",
                "0"
            )
        }
        binding.laserContainer.setBackground(
            GradientDrawable().apply {
                gradientType = 0
                // The radius is the dp value times the system display density, not the view's own
                // resources: at density 3 this gives 30px here and 48px for tvLaser.
                val r = 10
                val radius = r * Resources.getSystem().displayMetrics.density
                cornerRadii = Corners().apply {
                    this.radius = radius
                }.render()
                setShapeSolidColor(getColor("#FFF3E7"))
            }
        )
        binding.tvLaser.setBackground(
            GradientDrawable().apply {
                gradientType = 0
                val r = 16
                val radius = r * Resources.getSystem().displayMetrics.density
                cornerRadii = Corners().apply {
                    this.radius = radius
                }.render()
                // The button gets a 1dp outline and no solid fill, so whatever is behind it shows
                // through.
                shapeStroke {
                    color = rgba(253,131,38,0.4)
                    width = SizeUtils.dp2px(1f)
                }
            }
        )
    }

    fun showSelectProductDialogFragment() {
        // Besides asking for dialog 1, this logs a page click; showSelectProductDialogFragment2
        // asks for dialog 3 without logging.
        dialog.setValue(1)
        ProductDetailDataReport.productPageClick("拉起选择浮层", "选购", "")
    }

    fun showSelectProductDialogFragment2() {
        dialog.setValue(3)
    }

    fun showServiceDescriptionDialogFragment() {
        dialog.setValue(2)
        ProductDetailDataReport.productPageClick("服务说明", "", "")
    }

    /**
     * 跳转设置GPS权限对话框
     */
    private fun gotoSettings(context: Context) {
        // Shown when location permission stays denied; confirming sends the user to the app's
        // permission settings via GotoSettingsUtil, and no cancel listener is set.
        context.showNearAlertDialog {
            title = "温馨提示"
            msg = "为了保证您正常使用此功能，需要您前往“应用信息>应用权限”中允许“示例应用”获取定位权限。"
            cancelText = "取消"
            confirmText = "去开启"
            confirmListener = {
                GotoSettingsUtil.goToPermission(context)
            }
        }
    }

    fun showDeliveryAddressDialog() {
        addressDialog.setValue(true)
    }


    /**
     * Does nothing when act is null, which happens when the item's context is not an
     * AppCompatActivity.
     */
    internal fun requestLocation(act: AppCompatActivity?) {
        if (act != null) {
            act.requestLocationPermissions(object : PermissionCallback {
                override fun onDenied(permissions: List<String>, neverAskAgain: Boolean) {
                    // Sends the user to settings either when the system says it will not ask again
                    // or when any listed permission is still not granted.
                    if (neverAskAgain || checkPermissionDenied(permissions)) {
                        gotoSettings(act)
                    }
                }

                // Returns true at the first permission in the list that is not granted; an empty
                // list gives false.
                private fun checkPermissionDenied(permissions: List<String>): Boolean {
                    for (permission in permissions) {
                        if (ContextCompat.checkSelfPermission(act, permission) != PackageManager.PERMISSION_GRANTED) {
                            return true
                        }
                    }
                    return false
                }

                // The all flag is ignored. The flag is set before getLocation fires, so that when
                // the host fetches a location and the card is bound again, the store page can
                // open.
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    needGotoOnlineStore = true
                    getLocation.setValue(true)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductServiceBinding> {
            // A radius of 23 dp worked through system density; at density 2 this is 46px.
            tvSelectsDes.setRectRadius(23 * Resources.getSystem().displayMetrics.density)
            tvSelectsDes.setDarkColor(
                lightColor = Color.WHITE.changeAlpha(0.55f),
                darkColor = getColor("#666666")
            )
            tvSelectsDes.setBackgroundColor(holder.ctx.darkColor(
                lightColor = Color.WHITE.changeAlpha(0.08f),
                darkColor = getColor("#f5f5f5")
            ))
            pfProductArrivalTimeAddress.setDarkColor(Color.WHITE.changeAlpha(0.55f), Color.BLACK.changeAlpha(0.55f))

            // Old tags are cleared first because the holder is rebound; without it tags would pile
            // up on every bind. At most three rows are shown.
            flexboxLayout.removeAllViews()
            flexboxLayout.setMaxLine(3)
            entity.getSelectedList().forEach {
                val tagView = AppCompatTextView(flexboxLayoutService.context).apply {
                    text = it
                    maxLines = 1
                    ellipsize = TextUtils.TruncateAt.END
                    setPadding(
                        SizeUtils.dp2px(6f),
                        SizeUtils.dp2px(2f),
                        SizeUtils.dp2px(6f),
                        SizeUtils.dp2px(2f)
                    )
                    setAllowedDark(false)
                    // The theme is read at bind time. Night mode gets a translucent fill with
                    // white text, day mode a tinted fill with black text, both with 4dp corners.
                    if (ThemeHelper.isNightModel(holder.itemView.context)){
                        background = GradientDrawable().apply {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            setShapeEnum(Shape.RECTANGLE)
                            setShapeSolidColor(0x1AFFFFFF)
                            cornerRadius = SizeUtils.dp2px(4f) * 1f
                        }
                        setTextColor(0xFFFFFFFF.toInt())
                    }else{
                        background = GradientDrawable().apply {
                            gradientType = GradientDrawable.LINEAR_GRADIENT
                            setShapeEnum(Shape.RECTANGLE)
                            setShapeSolidColor(0x0DF03446)
                            cornerRadius = SizeUtils.dp2px(4f) * 1f
                        }
                        setTextColor(0xFF000000.toInt())
                    }

                    textSize = 11f

                    layoutParams = com.google.android.flexbox.FlexboxLayout.LayoutParams(
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        leftMargin = SizeUtils.dp2px(2f)
                        rightMargin = SizeUtils.dp2px(2f)
                        bottomMargin = SizeUtils.dp2px(4f)
                    }
                }

                flexboxLayout.addView(tagView)
            }

            // When the thumbnails are shown, the row is rebuilt from at most the first five URLs,
            // each 35dp square. Every image after the first has a 6dp left gap, so three URLs give
            // 35+6+35+6+35 = 117dp.
            if (!entity.attributesColorParamsIsGone) {
                llSelectedProduct.removeAllViews()
                entity.attributesColorParams.take(5).forEachIndexed { index, url ->
                    val imageView = ImageView(llSelectedProduct.context).apply {
                        setRectRadius(4 * Resources.getSystem().displayMetrics.density)
                        setBackgroundColor(holder.ctx.darkColor(
                            lightColor = Color.WHITE.changeAlpha(0.08f),
                            darkColor = getColor("#f5f5f5")
                        ))
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        layoutParams = LinearLayout.LayoutParams(
                            SizeUtils.dp2px(35f),
                            SizeUtils.dp2px(35f)
                        ).apply {
                            if (index != 0) {
                                leftMargin = SizeUtils.dp2px(6f)
                            }
                        }
                    }
                    ImageLoader.load(url, imageView)
                    llSelectedProduct.addView(imageView)
                }
            }

            // Permission counts only together with the location service being on; a context that
            // is not an AppCompatActivity makes hasLocation false.
            val act = holder.itemView.context as? AppCompatActivity
            // 已授予定位权限且定位服务已开启
            var hasLocation = (act != null && act.checkPermissions(PermissionsGather.LOCATION)) && isLocationEnabled()
            // The row is hidden for points-exchange products, when the feature is off, or when
            // location works but no shop came back. For example, with the feature on, no
            // permission and no shop, it stays visible.
            entity.jsdIsGone.setValue(entity.isJfConvertProduct || !entity.jsdEnable || (entity.jsdEnable && hasLocation && entity.jsdShopBean == null) )

            if (entity.jsdIsGone.value != true){
                // Without location and without a shop, the row shows jsdTitle as its prompt text.
                if (!hasLocation && entity.jsdShopBean == null){
                    entity.name.setValue(entity.jsdTitle)
                }
                // Reports store exposure with name and distance; a null distance is sent as the
                // text "null", since toString is called on the nullable value.
                if (entity.jsdShopBean != null){
                    //数据上报

                    val params = ArrayList<Pair<String, String>>()
                    params.add(Pair("guide_store",entity.jsdShopBean?.shopName ?: ""))
                    params.add(Pair("store_distance",entity.jsdShopBean?.distance.toString()))
                    ProductDetailDataReport.elementExposure(
                        holder.itemView,
                        pageId = "300",
                        pageName = "商品详情页",
                        moduleId = "23",
                        module = "",
                        positionId = "01",
                        elementId = "3002301",
                        elementName = "门店曝光",
                        list = params
                    )
                }
                // Click order matters: a known shop opens directly; otherwise location service
                // must be on; then permission decides between the tips dialog, a direct
                // getLocation, or the explanation dialog.
                holder.itemView.setOnClickListener {
                    if (entity.jsdShopBean != null){
                        statisticsClick()
                        act?.clickOnlineStore(entity.jsdShopBean)
                        return@setOnClickListener
                    }
                    // With the location service off, the click stops after a toast whether or not
                    // permission is held.
                    if (!isLocationEnabled()){
                        "请先开启定位服务".toast()
                        return@setOnClickListener
                    }
                    // Permission is checked again at click time because it may have changed since
                    // the bind that computed hasLocation.
                    hasLocation = act != null && act.checkPermissions(PermissionsGather.LOCATION)
                    if (hasLocation) {
                        // When the config asks for permission tips, the tips dialog comes first;
                        // its confirm saves the shown flag and then fires getLocation, and its
                        // cancel does nothing.
                        if (AppConfig.getInstance().isNeedShowPermissionTips()) {
                            holder.ctx.showPermissionTipsDialog(
                                holder.ctx.getString(R.string.before_permission_ask_tips),
                                holder.ctx.getString(
                                    R.string.before_common_sdk_permission_location,
                                    holder.ctx.getString(
                                        R.string.permission_store_sdk_name
                                    )
                                ),
                                holder.ctx.getString(R.string.pf_core_sure),
                                {
                                    SpUtil.putBooleanOnBackground(
                                        "key_sdk_permission_show",
                                        true
                                    )
                                    getLocation.setValue(true)
                                },
                                holder.ctx.getString(R.string.permission_dialog_cancel),
                                {},
                                false
                            )
                        } else {
                            getLocation.setValue(true)
                        }
                    } else {
                        // Without permission, the app name and message text depend on sdkEnv.
                        // Confirming the dialog saves the shown flag and then starts the system
                        // request through requestLocation.
                        val name = if (AppConfig.getInstance().sdkEnv) holder.ctx.getString(R.string.permission_store_sdk_name ) else holder.ctx.getString(R.string.permission_store_app_name)
                        val message = if (AppConfig.getInstance().sdkEnv) holder.ctx.getString(R.string.before_common_sdk_permission_location ,name) else holder.ctx.getString(R.string.before_common_permission_location ,name)
                        holder.ctx.showNearAlertDialog {
                            title = "权限获取提示"
                            msg = message
                            confirmText = "知道了"
                            confirmListener = {
                                SpUtil.putBooleanOnBackground(
                                    "key_sdk_permission_show",
                                    true
                                )
                                requestLocation(act)
                            }
                        }
                    }
                }

                // Runs only while the store row is visible and the shop has an onlineStoreUrl;
                // otherwise the flag stays set for a later bind.
                if (needGotoOnlineStore && entity.jsdShopBean?.onlineStoreUrl != null){
                    act?.clickOnlineStore(entity.jsdShopBean)
                    needGotoOnlineStore = false
                }
            }

            // The service tags are cleared and rebuilt like the spec tags, limited to two rows.
            flexboxLayoutService.removeAllViews()
            flexboxLayoutService.setMaxLine(2)
            // A null or empty list hides the section; an empty list adds no views below.
            entity.serviceIsGone.setValue(entity.serviceList?.isEmpty()?:true)
            entity.serviceList.forEach {
                val serviceView = TextView(flexboxLayoutService.context).apply {
                    text = it
                    leftDrawable(R.drawable.service_tag_icon, 14, 14, 4)
                    setTextColor(rgba(0, 0, 0, 0.55))
                    textSize = 10f

                    layoutParams = com.google.android.flexbox.FlexboxLayout.LayoutParams(
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        com.google.android.flexbox.FlexboxLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 7.5dp on both sides puts 15dp between neighbouring service tags.
                        leftMargin = SizeUtils.dp2px(7.5f)
                        rightMargin = SizeUtils.dp2px(7.5f)
                        bottomMargin = SizeUtils.dp2px(4f)
                    }
                }

                flexboxLayoutService.addView(serviceView)
            }
            // The engraving area is set up last on every bind, after all list sections are
            // rebuilt.
            initLaser(this)
        }
    }
}
