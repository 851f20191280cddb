package com.heytap.store.product.productdetail.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.pb.UserAddresses
import gb.Call
import ud.GET
import ud.Header

/**
 * is_encryption and encryption go as request headers, and the list call takes no query parameters.
 */
interface ProductAddressApi {
    @ResponseFormat("pb")
    @GET("/users/v1/address/list")
    fun getAddressList(
        @Header("is_encryption") is_encryption: Boolean,
        @Header("encryption") encryption: String,
    ): Call<UserAddresses>
}
