/*
 * Models a nested response: a code plus a list of Data entries, each carrying Detail items with
 * optional Pic lists, a HeaderInfo and a StyleInfo. Every property is nullable with a default, so
 * the no-argument form of each class yields empty strings, zeros, false and empty lists, yet
 * readers must still null-check because null stays a legal value.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

@Keep
data class BrandResponseData(
    val code: Int? = 0,
    val `data`: List<Data>? = listOf()
) {
    @Keep
    data class Data(
        val componentCode: Int? = 0,
        val details: List<Detail>? = listOf(),
        val headerInfo: HeaderInfo? = HeaderInfo(),
        val id: String? = "",
        val modelCode: Int? = 0,
        val moduleCode: String? = "",
        val styleInfo: StyleInfo? = StyleInfo()
    ) {
        @Keep
        data class Detail(
            val backgroundColor: String? = "",
            val id: String? = "",
            val isLogin: Boolean? = false,
            val isShowNotInterestedButton: Boolean? = false,
            val link: String? = "",
            val mediaType: Int? = 0,
            val pic: String? = "",
            val picList: List<Pic>? = listOf(),
            val rowNum: Int? = 0,
            val searchBackColor: String? = "",
            val seq: Int? = 0,
            val showSoundButton: Boolean? = false,
            val switchValue: Boolean? = false,
            val video: String? = ""
        ) {
            /**
             * Pic entries nest under a Detail beside that Detail's own single pic string.
             */
            @Keep
            data class Pic(
                val columnButton: String? = "",
                val columnName: String? = "",
                val isLogin: Boolean? = false,
                val link: String? = "",
                val pic: String? = ""
            )
        }

        @Keep
        data class HeaderInfo(
            val colorScroll: String? = "",
            val colorTitle: String? = "",
            val isShowMore: Boolean? = false,
            val isShowPic: Boolean? = false,
            val moreText: String? = "",
            val pic: String? = "",
            val picField: String? = "",
            val picJson: String? = "",
            val picJsonField: String? = "",
            val picTitle: String? = "",
            val styleFillet: Int? = 0,
            val title: String? = "",
            val titleShow: Boolean? = false,
            val titleStyle: Int? = 0
        )

        /**
         * StyleInfo has no properties and, being a plain class, compares by identity, so two Data
         * otherwise equal but holding separate StyleInfo() instances are unequal.
         */
        @Keep
        class StyleInfo
    }
}
