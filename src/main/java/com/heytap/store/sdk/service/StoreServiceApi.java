package com.heytap.store.sdk.service;

import com.heytap.store.product_support.data.protobuf.Products;

import gb.l_2;

import ud.f_2;
import ud.s_2;

public interface StoreServiceApi {
    /**
     * The {code} placeholder and the argument's annotation value must keep the same name.
     */
    @f_2("/goods/v1/products/{code}")
    l_2<Products> getProduct(@s_2("code") String str);
}
