/*
 * Holder whose amount defaults to 0 when unset.
 */
package com.oppo.store.web.bean

/**
 * 积分查询的结果：当前积分。
 */
class CreditCallbackEntity {
    var amount: Int = 0
}
