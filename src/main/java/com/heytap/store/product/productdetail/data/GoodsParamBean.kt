/*
 * Builds the display data for a product's name and price bar from a nullable GoodsDetailForm,
 * copying only the fields the view needs. Computed properties turn the HTML slogan into clickable
 * text and tell the view which labels, installment and member-promotion rows to hide. Every
 * property has a default, so a missing form or field leaves an empty but usable bean.
 */
package com.heytap.store.product.productdetail.data

import android.text.Html
import android.text.TextUtils
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.newdata.MemberPromotion
import com.heytap.store.product.businessbase.data.newdata.PayPeriodInfo
import com.heytap.store.product.businessbase.data.newdata.Tag
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productdetail.utils.SpannableStringBuilderUtil

data class GoodsParamBean(
        var name: String = "",
        var spuId: String = "",
        var copyProductLink: String = "",
        var skuId: Long = 0,
        var slogan: String? = "",
        var oppoMemberPromotion: MemberPromotion? = null,
        var installment: PayPeriodInfo? = null,
        var installmentLogo: String = "",
        var installmentDesc: String = "",
        var tags: List<Tag>? = null,
        var priceBarNoBackground: Boolean = true
) {
    constructor(goodsDetailForm: GoodsDetailForm?) : this() {
        // A null form keeps every default, so all the "IsGone" flags read true.
        goodsDetailForm ?: return

        // The id goes through Long and back to String, so the stored spuId is plain decimal
        // digits; a null id keeps "".
        goodsDetailForm.goodsSpuId?.let { spuId = it.toLong().toString() }
        goodsDetailForm.goodsSkuId?.let { skuId = it.toLong() }
        // True only when both theme URLs are null or empty; a missing priceTag counts as empty.
        priceBarNoBackground =
            goodsDetailForm.priceTag?.themeUrl.isNullOrEmpty() && goodsDetailForm.priceTag?.newThemeUrl.isNullOrEmpty()
        copyProductLink = goodsDetailForm.copyProductLink ?: ""
        name = goodsDetailForm.name ?: ""
        tags = goodsDetailForm.promotions?.tags
        installment = goodsDetailForm.payPeriodInfo
        installmentLogo = goodsDetailForm.payPeriodInfo?.logo ?: ""
        installmentDesc = goodsDetailForm.payPeriodInfo?.desc ?: ""
        slogan = goodsDetailForm.slogan ?: ""
        oppoMemberPromotion = goodsDetailForm.oppoMemberPromotion
    }

    @Suppress("DEPRECATION")
    val subName: CharSequence
        get() {
            // A null or empty slogan yields "", which makes subNameIsGone true.
            if (slogan.isNullOrEmpty()) return ""
            val data = Html.fromHtml(slogan)
            // Makes the links in the slogan clickable; the parsed text itself is returned
            SpannableStringBuilderUtil.SpannableStringBuilder(data) { view, url ->
                if (!TextUtils.isEmpty(url))
                    view?.context?.let { url.navigation(it) }
            }
            // trim drops surrounding whitespace, such as line breaks Html.fromHtml can add after
            // block tags.
            return data.trim()
        }

    val labelsIsGone: Boolean
        get() =
            tags.isNullOrEmpty()

    val labelsInstallmentIsGone: Boolean
        get() =
            installment == null

    val oppoMemberPromotionIsGone: Boolean
        get() =
            oppoMemberPromotion == null


    /**
     * Each read parses the slogan again through subName.
     */
    val subNameIsGone: Boolean
        get() = subName.isEmpty()
}
