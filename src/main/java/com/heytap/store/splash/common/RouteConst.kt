/*
 * Holds the store home route path and the two deep-link URIs that open the store home screen.
 */
package com.heytap.store.splash.common

const val SDK_HOME_PATH = "/sdkHomecomponent/SDKHomeActivity"
const val SDK_HOME_DP = "oppostore://www.shop-cn.example/app/store/home"
const val SDK_HOME_HEY_TAP_DP = "oppostore://www.shop-global.example/app/store/home"
