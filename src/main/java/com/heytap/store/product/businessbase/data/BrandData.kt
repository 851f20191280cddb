/*
 * Builds the model for a brand area from a brand response: a background colour, an optional video
 * or picture block and an optional column with icon, title and button. fromBrandResponseData reads
 * only the first detail of the first data entry. It returns null unless the code is 200 and that
 * detail exists. isVideoAvailable then tells callers whether the video block has a usable URL.
 */
package com.heytap.store.product.businessbase.data

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.Keep

@Keep
data class BrandData(
    @ColorInt val backgroundColor: Int,
    val searchId: String,
    val videoData: BrandVideoData?,
    val infoData: BrandInfoData?,
    val keyWord: String,
) {
    /**
     * 是否有品牌专区可显示
     */
    fun isVideoAvailable() =
        videoData != null && videoData.videoUrl.isNotBlank()


    companion object {
        fun fromBrandResponseData(result: BrandResponseData?, searchId: String, keyWord: String): BrandData? {

            var brandData: BrandData? = null
            if (result != null) {
                when (result.code) {
                    200 -> {
                        // A missing or empty data list or details list returns here while
                        // brandData is still null.
                        val detail = result.data?.getOrNull(0)?.details?.getOrNull(0) ?: return brandData
                        // A picture alone is enough to build the video block; with pic set and
                        // video blank, videoUrl is "" and isVideoAvailable is false.
                        val hasPic = !detail.video.isNullOrBlank() || !detail.pic.isNullOrBlank()
                        val videoInfo =
                            if (hasPic) BrandVideoData(
                                detail.video ?: "",
                                detail.pic ?: "",
                                detail.link ?: "",
                                detail.isLogin ?: false
                            )
                            else null
                        // Only the first picList item becomes the column; missing fields become
                        // empty strings and isLogin falls back to false.
                        val infoData = detail.picList?.getOrNull(0)?.let { item ->
                            BrandInfoData(
                                item.pic ?: "",
                                item.columnName ?: "",
                                item.columnButton ?: "",
                                item.link ?: "",
                                item.isLogin ?: false
                            )
                        }
                        // 0 is transparent and stays when there is neither picture nor video, or
                        // when the colour string does not parse. For example, "#FF0000" gives
                        // 0xFFFF0000, but a blank or unknown string throws and the exception is
                        // swallowed.
                        var backgroundColor = 0
                        try {
                            if (hasPic) {
                                backgroundColor = Color.parseColor(detail.searchBackColor ?:"")
                            }
                        } catch (ignore: Exception) {
                        }
                        brandData = BrandData(
                            backgroundColor = backgroundColor,
                            searchId = searchId,
                            videoData = videoInfo,
                            infoData = infoData,
                            keyWord = keyWord
                        )
                    }
                    else -> null
                }
            }
            return brandData

        }

    }

    /**
     * 视频信息
     * @param videoUrl 视频链接
     * @param videoImg 静态图片链接
     * @param link 跳转地址
     * @param isLogin 是否需要登录态
     */
    @Keep
    data class BrandVideoData(
        val videoUrl: String,
        val videoImg: String,
        val link: String,
        val isLogin: Boolean
    )

    /**
     * 栏目信息, 可以为空
     */
    @Keep
    data class BrandInfoData(
        val iconUrl: String,
        val title: String,
        val buttonText: String,
        val link: String,
        val isLogin: Boolean
    )
}
