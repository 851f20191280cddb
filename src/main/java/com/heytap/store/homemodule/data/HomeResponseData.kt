package com.heytap.store.homemodule.data

import androidx.annotation.Keep

/**
 * The answer to a home advert request: the modules of a page.
 */
@Keep
class HomeResponseData {
    var code: Int = 0
    var errorMessage: String = ""
    var data: MutableList<HomeDataBean>? = null
    var extension: Any? = null
}
