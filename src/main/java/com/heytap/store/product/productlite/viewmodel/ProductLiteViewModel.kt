package com.heytap.store.product.productlite.viewmodel

import com.heytap.store.platform.mvvm.BaseViewModel

/** The page model of the product lite (small goods) page; its list fragment loads the goods. */
class ProductLiteViewModel : BaseViewModel()
