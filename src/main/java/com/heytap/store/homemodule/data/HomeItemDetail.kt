/*
 * A mutable bean for one item of a module; holders choose how to draw it from which nested parts
 * are present. MultiTypeTwoCardViewHolder, for instance, draws a live card when liveInfoForm is
 * set, otherwise a flash-sale card when cardSpecialInfo is set, and otherwise a product card.
 */
package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * One item of a home module: a picture, banner, product or link.
 */
@Keep
class HomeItemDetail : Cloneable {
    /**
     * Nullable; OneHalfCardAdapter reports a null id as an empty string.
     */
    var id: Long? = null
    var title: String = ""
    var secondTitle: String = ""
    var pic: String = ""
    var picJson: String = ""
    var link: String = ""
    var backgroundPic: String = ""
    var backgroundPicJson: String = ""
    var backgroundColor: String = ""
    var goodsForm: HomeGoodsForm? = null
    var labelDetailsInfo: LabelDetailsInfo? = null
    var cardSpecialInfo: CardSpecialInfo? = null
    var liveInfoForm: LiveInfoForm? = null
    /**
     * Holds nested items of the same type, so one item can contain further items.
     */
    var picList: MutableList<HomeItemDetail>? = null
    var mediaType: Int = 0
    var cardType: Int = 0
    var gridType: Int? = null
    var video: String = ""
    var showSoundButton: Boolean = false
    var pendantShow: Boolean = false
    var advertPendantInfo: AdvertPendantInfo? = null
    var position: Int = 0
    var goodsCardType: Int = 0
    var isLogin: Boolean = false
    var extendObj: Any? = null
    var newsTitleForm: NewsTitleForm? = null
    var sensorId: String = ""
    var goodsSourceType: String = ""
    var isShowNotInterestedButton: Boolean = false
    var purposeId: String = ""
    var groupId: Int? = null
    var newProduct: NewProduct? = null

    /** A shallow copy: the copy shares this item's lists and nested objects. */
    public override fun clone(): HomeItemDetail = super.clone() as HomeItemDetail
}
