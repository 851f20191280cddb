/*
 * Mutable holder for an address: a name and an id for each region level plus a delivery address,
 * all nullable.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
class AddressForm(
    var addressId: String?,
    var province: String?,
    var city: String?,
    var district: String?,
    var town: String?,
    var proviceId: String?,
    var cityId: String?,
    var districtId: String?,
    var townId: String?,
    var deliveryAddress: String?
)
