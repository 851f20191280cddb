/*
 * Process-wide mutable experiment id; starts empty and any caller can reassign it.
 */
package com.heytap.store.product.businessbase.data

object CommonConfig{
    var experimentId:String = ""
}
