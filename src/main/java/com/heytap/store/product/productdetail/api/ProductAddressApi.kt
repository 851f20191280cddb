/*
 * Retrofit interface that fetches the address list, tagged "pb"; the caller supplies the
 * is_encryption and encryption values, which travel as request headers, not query parameters.
 */
package com.heytap.store.product.productdetail.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.pb.UserAddresses
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header

interface ProductAddressApi {
    @ResponseFormat("pb")
    @GET("/users/v1/address/list")
    fun getAddressList(
        @Header("is_encryption") is_encryption: Boolean,
        @Header("encryption") encryption: String,
    ): Observable<UserAddresses>
}
