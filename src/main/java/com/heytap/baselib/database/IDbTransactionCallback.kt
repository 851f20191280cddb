package com.heytap.baselib.database

/**
 * Work done inside one transaction; returning true commits it, false rolls it back.
 */
interface IDbTransactionCallback {
    fun onTransaction(db: ITapDatabase): Boolean
}
