package com.heytap.store.product.productdetail.viewmodel

import com.heytap.store.platform.mvvm.BaseViewModel

/** The page model of the "product taken off the shelf" page; its recommendations load themselves. */
class ProductEmptyViewModel : BaseViewModel()
