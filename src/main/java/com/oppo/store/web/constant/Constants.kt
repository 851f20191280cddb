/*
 * Holds two compile-time string constants, which Java also sees as static fields through the
 * companion object.
 */
package com.oppo.store.web.constant

class Constants {
    companion object {
        const val KEY_NEED_OPEN_BY_NEW_BROWSER = "url_need_open_by_new_browser"
        const val SERVICE_PATH = "/webcomponent/webservice"
    }
}
