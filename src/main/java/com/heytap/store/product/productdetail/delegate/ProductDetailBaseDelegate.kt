/*
 * Base type for product detail delegates, which share the host fragment, adapter, view binding,
 * view model, context and delegate manager. attach stores all of these and then calls init, so
 * subclasses can use them from init onward. Reading any of them before attach throws, because they
 * are lateinit. Lifecycle hooks default to doing nothing.
 */
package com.heytap.store.product.productdetail.delegate

import android.content.Context

import com.heytap.store.product.databinding.PfProductProductDetailFragmentLayoutBinding
import com.heytap.store.product.productdetail.adapter.ProductDetailAdapter
import com.heytap.store.product.productdetail.data.ProductDetailDataBean
import com.heytap.store.product.productdetail.fragment.ProductDetailFragment
import com.heytap.store.product.productdetail.viewmodel.ProductDetailMainViewModel

open class ProductDetailBaseDelegate {
    /**
     * 适配器
     * **/
    lateinit var adapter: ProductDetailAdapter
        /**
         * The setter is private, so only attach assigns these properties.
         */
        private set
    /**
     * 根布局中视图集合
     * **/
    lateinit var binding: PfProductProductDetailFragmentLayoutBinding
        private set
    /**
     * 上下文
     * **/
    lateinit var context: Context
        private set
    /**
     * fm 商详宿主fragment
     * **/
    lateinit var fm: ProductDetailFragment
        private set
    /**
     *  manager
     * **/
    lateinit var manager: ProductDetailDelegateManager
        private set
    /**
     * 商详Vm
     * **/
    lateinit var viewModel: ProductDetailMainViewModel
        private set


    /**
     * 接收并初始化属性
     * **/
    fun attach(fm: ProductDetailFragment, adapter: ProductDetailAdapter,
               binding: PfProductProductDetailFragmentLayoutBinding,
               viewModel: ProductDetailMainViewModel, context: Context, manager: ProductDetailDelegateManager) {
        this.viewModel = viewModel
        this.fm = fm
        this.adapter = adapter
        this.binding = binding
        this.context = context
        this.manager = manager
        // init runs last so that every property is assigned before any subclass code reads it.
        init()
    }
    /**
     * 初始化数据
     * **/
    open fun init() {
    }
    /**
     * 绑定数据
     * **/
    open fun bindData(data: ProductDetailDataBean) {
    }

    /**
     * destroy view
     * **/
    open fun onDestroyView() {

    }
    /**
     * resume
     * **/
    open fun onResume() {
    }
    /**
     * destroy
     * **/
    open fun onDestroy() {}
}
