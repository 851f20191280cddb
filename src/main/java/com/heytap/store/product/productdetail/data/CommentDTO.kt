/*
 * Models one review with its text, images, videos, a nested follow-up review and a merchant reply,
 * and derives a thumbnail list and a duration label from the first video only.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/**
 * 晒图晒单信息实体类
 * */
@Keep
data class CommentDTO(
    var id: Long? = null,//评论id
    var star: Int? = null,
    var content: String? = null,//内容
    var imageList: List<String>? = null,//图片组
    var videoInfoDTOList: List<VideoInfoDTO>? = null,//视频组
    var isCanReview: Int? = 0,//是否可评论
    var commentTimeDec: String? = null,//评论时间
    var additionalComment: CommentDTO? = null,//追评
    var replyComment: CommentDTO? = null,//商家回复
    var orderItemInfo: OrderItem? = null,//商品sku信息
    var userInfo: UserInfo? = null,//用户信息
    val myComment: Boolean = false,
    var isTextExpand: Boolean = false//内容是否展开
) {

    companion object {
        const val ABLE_TO_ADD_COMMENT = 1
    }

    fun getPicList(): List<String>{
        val picList = ArrayList<String>()
        // The first video's cover image goes first, then every image; null lists simply add
        // nothing.
        val videoUrl = videoInfoDTOList?.getOrNull(0)?.videoImageUrl
        videoUrl?.let {
            picList.add(it)
        }
        imageList?.let {
            picList.addAll(it)
        }
        return picList
    }

    fun getVideoTime(): String{
        var second = videoInfoDTOList?.getOrNull(0)?.length ?: 0L
        // Length is taken as milliseconds; with no video it stays 0, giving "00 : 00".
        second /= 1000
        val minute = second / 60
        second %= 60
        // Single digits get a leading zero, so 75500 gives 75 s, 1 minute and 15 seconds, shown as
        // "01 : 15".
        return (if (minute in 0..9) "0$minute " else "$minute ") + ": " + if (second in 0..9) "0$second" else "$second"
    }
}
