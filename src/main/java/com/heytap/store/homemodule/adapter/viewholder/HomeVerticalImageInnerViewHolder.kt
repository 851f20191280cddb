/*
 * Renders one image card in the vertical image list. Binding sets the pendant advert view, sizes
 * the image height, and loads the picture with Glide using rounded corners. It also attaches a
 * click handler that opens the item's deep link and reports an ad click. The parent adapter fills
 * title, moduleId and pos before each bind, and the pendant and click statistics both read them.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.heytap.store.base.core.util.ImageSizeUtil
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.statistics.StoreExposureUtils
import com.heytap.store.homemodule.statistics.statisticAdClick
import com.heytap.store.homemodule.utils.jumpDeepLink
import com.heytap.store.homemodule.widget.HomeCardPendantView
import com.heytap.store.sdk.R

internal class HomeVerticalImageInnerViewHolder(itemView: View, private val tabName: String, private val omsId: String) : BaseRViewHolder<HomeItemDetail>(itemView) {

    var title: String = ""
    var moduleId: String = ""

    /**
     * This is the item's index in the adapter's list, reported as the ad position when clicked.
     */
    var pos: Int = 0
    override fun bindData(data: HomeItemDetail) {
        super.bindData(data)
        val img = itemView.findViewById<AppCompatImageView>(R.id.img_vertical)
        itemView.findViewById<HomeCardPendantView>(R.id.view_card_pendant)
                .setAdvertInfo(if (data.pendantShow) { data.advertPendantInfo } else { null },
                        StoreExposureUtils.getModuleName(itemView.context, tabName, title), moduleId)
        img.setOnClickListener(onClick)
        val radius = img.context.resources.getDimensionPixelSize(R.dimen.pf_home_base_item_radius)
        val width = context.resources.getDimensionPixelSize(R.dimen.pf_home_base_item_content_padding_vertical) * 2
        var height = ImageSizeUtil.getImageScaleHeight(data.pic, width)
        // A positive height from ImageSizeUtil keeps CenterCrop at that height. Zero or a negative
        // value falls back to DEFAULT_IMAGE_HEIGHT (300 px) with FitCenter, so the whole picture
        // fits.
        val type = if (height > 0) {
            CenterCrop()
        } else {
            height = DEFAULT_IMAGE_HEIGHT
            FitCenter()
        }
        val layoutParams = img.layoutParams
        layoutParams.height = height
        Glide.with(img.context)
                .load(data.pic)
                .transform(MultiTransformation(type, RoundedCorners(radius)))
                .into(img)
    }

    /**
     * The handler reads data at click time, so it reports whichever item is bound when tapped. A
     * null goodsForm or skuId is sent as the string "null", because toString is called on a
     * nullable value.
     */
    private val onClick = View.OnClickListener {
        (it.context as Activity).jumpDeepLink(data.link)
        val moduleName = StoreExposureUtils.getModuleName(itemView.context, tabName, title)
        statisticAdClick(module = moduleName,
                moduleCode = moduleId,
                adPosition = pos.toString(),
                adId = data.goodsForm?.skuId.toString(),
                adName = data.title,
                attach2 = data.link)
    }

    companion object {
        private const val DEFAULT_IMAGE_HEIGHT = 300
    }
}
