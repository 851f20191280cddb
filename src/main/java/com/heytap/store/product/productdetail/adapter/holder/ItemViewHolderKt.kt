/*
 * Gives any data binding the context of its root view.
 */
package com.heytap.store.product.productdetail.adapter.holder

import android.content.Context
import androidx.databinding.ViewDataBinding

val ViewDataBinding.ctx : Context
    get() = root.context
