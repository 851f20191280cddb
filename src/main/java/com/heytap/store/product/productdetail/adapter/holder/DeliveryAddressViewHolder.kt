/*
 * Renders one saved delivery address as a list row. Receiver, phone and street address are
 * decrypted with AESHelper using key. Province, city, district and town are appended as plain text
 * after an optional rounded badge for the default address. Tapping the row passes bean to
 * clickAction, and the edit view navigates to addressEditUrl with the address id appended as a
 * query parameter.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString

import androidx.databinding.ViewDataBinding

import com.heytap.store.base.core.util.encryption.AESHelper
import com.heytap.store.product.businessbase.data.pb.UserAddressDetails
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.databinding.PfProductProductDetailItemDeliveryAddressBinding
import com.heytap.store.product.productdetail.adapter.ViewHolderProxy
import com.heytap.store.product.productdetail.utils.noFastClickListener
import com.heytap.store.product.productdetail.widget.CornersSpan
import com.heytap.store.sdk.R

class DeliveryAddressViewHolder(
    var bean: UserAddressDetails,
    var addressEditUrl: String
) : ViewHolderProxy {
    var clickAction: (UserAddressDetails) -> Unit = {}
    /**
     * Must be assigned before binding, because every decrypt call below uses it.
     */
    var key: String = ""
    override fun getLayoutId(): Int {
        return R.layout.pf_product_product_detail_item_delivery_address
    }

    override fun onBindViewHolder(holder: ItemViewHolder<ViewDataBinding>, position: Int) {
        holder.itemView.noFastClickListener {
            clickAction.invoke(bean)
        }
        holder.bind<PfProductProductDetailItemDeliveryAddressBinding> {
            // A failure is swallowed. If the receiver fails to decrypt, the phone is not
            // attempted, and both views keep whatever text they already had.
            runCatching {
                tvName.text =  AESHelper.decrypt(bean.receiver,key)
                tvPhone.text = AESHelper.decrypt(bean.mobile,key)
            }
            SpannableStringBuilder().apply {
                // Only isDefault == 1 adds the badge. The span covers exactly the appended text,
                // e.g. start 0 to length 2 for the two-character label.
                if (bean.isDefault == 1) {
                    val span = CornersSpan()
                    val start = length
                    append("默认")
                    this.setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(bean.province ?: "")
                append(bean.city ?: "")
                append(bean.district ?: "")
                append(bean.town ?: "")
                // If the street address fails to decrypt, the text shows only the region parts.
                runCatching {
                    append(AESHelper.decrypt(bean.address ?: "",key))
                }
                // Gives the view an immutable snapshot of the builder's text and spans.
                tvAddress.text = SpannedString(this)
            }

            viewEdit.noFastClickListener {
                "${addressEditUrl}?native=1&id=${bean.id}".navigation(holder.ctx)
            }
        }
    }
}
