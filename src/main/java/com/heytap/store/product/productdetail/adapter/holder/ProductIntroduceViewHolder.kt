/*
 * Binds the product-name section of the product detail page. At bind time it reads goodsParamBean
 * and compareList to set padding, the member-promotion banner, tags, the title and up to three
 * navigation shortcuts. Tap handlers call the function fields the owner assigns and then send
 * page-click reports through ProductDetailDataReport. Navigation taps are not handled here; they
 * go to the view model's pendantClickEvent. Since binding reads the fields once, they must be set
 * before onBindViewHolder runs to show up.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.res.Resources
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.databinding.PfProductProductDetailItemProductNameBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.adapter.helper.ProductDetailTitleHelper
import com.heytap.store.product.productdetail.data.GoodsParamBean
import com.heytap.store.product.productdetail.data.NavigationDetail
import com.heytap.store.product.productdetail.data.bean.ProductNewPeopleBean
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.productdetail.utils.changeAlpha
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.getColor
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.utils.setRectRadius
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel
import com.heytap.store.sdk.R

class ProductIntroduceViewHolder(
        var goodsParamBean: GoodsParamBean,
        val viewModel: ProductDetailMainViewModel
) : ViewHolderProxy {
    /**
     * Receives 0 from installmentClick and 1 from preferentialClick, so one callback can tell the
     * two entry points apart; the no-op default means taps only report until the owner assigns it.
     */
    var preferentialDialogFragment: (Int) -> Unit = { }
    var vipDialogFragment: () -> Unit = { }
    /**
     * Only the first three entries are shown; a null or shorter list hides the slots it does not
     * fill.
     */
    var compareList: List<NavigationDetail>? = null

    /**
     * Replaced on every bind so it always wraps the productName view of the holder currently
     * bound.
     */
    private var titleHelper: ProductDetailTitleHelper? = null

    var isJfConvertProduct = false

    val productNewPeopleBean = MutableLiveData<ProductNewPeopleBean>()

    /**
     * Sends the button name as the only extra pair; the navigation slots call it with the entry
     * title, or an empty title when that is null.
     */
    fun clickDataReport(buttonName: String) {
        val list = listOf(Pair("button_name", buttonName))
        ProductDetailDataReport.elementClick(
            "300",
            "商品详情页",
            "20", "商详灯笼位",
            "01", "3002001", "点击商详灯笼位", list
        )
    }

    fun clickVip() {
        vipDialogFragment()
        ProductDetailDataReport.productPageClick("点击会员权益")
    }

    /**
     * Unlike preferentialClick, this report also carries the installment description as an extra
     * argument.
     */
    fun installmentClick() {
        preferentialDialogFragment(0)
        ProductDetailDataReport.productPageClick(
                "分期详情",
                "商详分期条",
                goodsParamBean.installmentDesc
        )
    }

    fun preferentialClick() {
        preferentialDialogFragment(1)
        ProductDetailDataReport.productPageClick(
                "优惠详情",
                "商详优惠条"
        )
    }


    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_product_name
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.bind<PfProductProductDetailItemProductNameBinding> {
            // No top padding when the price bar has no background, otherwise 15dp, e.g. 45px at
            // density 3.
            val specialTitle = if (goodsParamBean.priceBarNoBackground) 0 else SizeUtils.dp2px(15)
            container.setPadding(
                SizeUtils.dp2px(20f),
                specialTitle,
                SizeUtils.dp2px(20f),
                SizeUtils.dp2px(15f)
            )
            // The name gets 15dp top padding only when labels are shown and the member promotion
            // is hidden; every other combination gives 0.
            productName.setPadding(
                0,
                if (!goodsParamBean.labelsIsGone && goodsParamBean.oppoMemberPromotionIsGone) {
                    SizeUtils.dp2px(15f)
                } else {
                    0
                },
                0,
                0
            )

            // Falls back to an empty url when the promotion, its style or its image is missing.
            ivVip.url =
                goodsParamBean.oppoMemberPromotion?.style?.backgroundImage ?: ""
            // Needed so clickable spans in the slogan respond to taps.
            productSlogan.movementMethod = LinkMovementMethod.getInstance()


            tagsView.list = goodsParamBean.tags

            // -1 is opaque white as an ARGB int, so darkColor chooses between white and black,
            // each at 30% alpha.
            arrow.config {
                text = ""
                color =
                    holder.ctx.darkColor(
                        (-1).changeAlpha(0.3f), Color.BLACK.changeAlpha(0.3f)
                    )
            }

            titleHelper = ProductDetailTitleHelper(productName)
            titleHelper?.updateData(
                goodsParamBean.name,
                goodsParamBean.copyProductLink,
                ProductDetailDataReport.skuId,
                ProductDetailDataReport.spuId
            )

            val oppoMemberPromotion = goodsParamBean.oppoMemberPromotion
            val style = oppoMemberPromotion?.style
            // Styling and the exposure event happen only when a style exists, and the event is
            // sent on every bind, so rebinding the same item reports again.
            if (style != null) {
                // Converts 4dp to pixels with the system density, e.g. 4 × 2.75 = 11px.
                vipLayout.setRectRadius(4 * (Resources.getSystem().displayMetrics.density))
                vipLayout.setBackgroundColor(style.backgroundColor.getColor())
                vipTextView.color = style.textColor.getColor()
                tvDetail.config {
                    text = ""
                    color = style.textColor.getColor().changeAlpha(0.8f)
                    // The arrow is 4dp wide and 8dp tall, converted with the same system density.
                    arrowWidth = 4 * (Resources.getSystem().displayMetrics.density)
                    arrowHeight = 8 * (Resources.getSystem().displayMetrics.density)
                }
                StatisticsUtil.sensorsStatistics(
                    "ProductPageExposure",
                    SensorsBean().apply {
                        setValue(
                            "transparent",
                            SensorsBean.transparent
                        )
                        setValue("dot_number", 0.toString())
                        setValue("product_ID_SPU", ProductDetailDataReport.spuId)
                        setValue(
                            "product_ID",
                            ProductDetailDataReport.skuId
                        )
                        setValue(
                            "product_name",
                            ProductDetailDataReport.productName
                        )
                        setValue(
                            "membership_level",
                            ProductDetailDataReport.curMemberLevel
                        )
                        setValue("bty_type", ProductDetailDataReport.btyType)
                        setValue(
                            "promotion_type",
                            ProductDetailDataReport.promotionType
                        )
                        setValue(
                            "first_category",
                            ProductDetailDataReport.firstCategory
                        )
                        setValue(
                            "second_category",
                            ProductDetailDataReport.secondCategory
                        )
                        setValue("search_id", ProductDetailDataReport.searchId)
                        setValue("dot_type", "会员权益")
                        setValue("module", "会员权益展示")
                    })
            }
            // Assigned even when the promotion is null, after any styling above.
            vipTextView.data = goodsParamBean.oppoMemberPromotion

            // Navigation entries in order: comparison, gallery, guide
            repeat(3) { index ->
                val txt = when (index) {
                    // Slot i shows compareList[i]; with a two-entry list the guide slot stays
                    // hidden, and getOrNull prevents an out-of-range read.
                    0 -> navigationComparisonTxt
                    1 -> navigationGalleryTxt
                    else -> navigationGuideTxt
                }
                val img = when (index) {
                    0 -> navigationComparisonImg
                    1 -> navigationGalleryImg
                    else -> navigationGuideImg
                }
                val itemData = compareList?.getOrNull(index)
                // Text and image are hidden or shown together, so a slot never appears
                // half-filled.
                txt.visibility = if (itemData == null) View.GONE else View.VISIBLE
                img.visibility = if (itemData == null) View.GONE else View.VISIBLE
                itemData?.let {
                    txt.text = it.title
                    txt.noFastClickListener {
                        // postValue may be called off the main thread; a null link is posted as an
                        // empty string before the title is reported.
                        viewModel.pendantClickEvent.postValue(itemData.link ?: "")
                        clickDataReport(itemData.title ?: "")
                    }
                    // Shows the default navigation icon when the image fails to load.
                    ImageLoader.load(
                        itemData.getUrl()
                    ).failure(R.drawable.pf_product_product_detail_navigation_default_icon)
                        .into(img)
                }
            }
        }
    }
}
