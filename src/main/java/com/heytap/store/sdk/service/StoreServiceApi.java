/*
 * Retrofit declaration fetching one product by code as an RxJava Observable of protobuf Products.
 */
package com.heytap.store.sdk.service;

import com.heytap.store.product_support.data.protobuf.Products;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreServiceApi {
    @GET("/goods/v1/products/{code}")
    Observable<Products> getProduct(@Path("code") String code);
}
