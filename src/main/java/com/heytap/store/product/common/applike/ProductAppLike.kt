/*
 * Registers the product module's deep links with the shared alias router when the module is
 * created. Three regex pattern pairs send matching links to the detail and lite activity paths.
 * Two alias pairs map fixed links to the SKU and stay pages.
 */
package com.heytap.store.product.common.applike

import com.heytap.store.platform.applike.annotation.AppLike
import com.heytap.store.platform.applike.template.IAppLike
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.common.const_.OLD_PRODUCT_DETAIL_ACTIVITY_DP
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_ACTIVITY_DP
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_ACTIVITY_PATH
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_PLEASE_STAY_DP
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_PLEASE_STAY_PATH
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_SKU_DP
import com.heytap.store.product.common.const_.PRODUCT_DETAIL_SKU_PATH
import com.heytap.store.product.common.const_.PRODUCT_LITE_ACTIVITY_DP
import com.heytap.store.product.common.const_.PRODUCT_LITE_ACTIVITY_PATH

@AppLike
class ProductAppLike : IAppLike {
    override fun onCreate() {
        /**
         * 商品详情页
         */
        HTAliasRouter.getInstance().addRoutePatternPair(
            PRODUCT_DETAIL_ACTIVITY_DP,
            PRODUCT_DETAIL_ACTIVITY_PATH
        )

        // A second pattern for the same detail path, so the older products/<digits>.html link form
        // also opens the detail page.
        HTAliasRouter.getInstance().addRoutePatternPair(
            OLD_PRODUCT_DETAIL_ACTIVITY_DP,
            PRODUCT_DETAIL_ACTIVITY_PATH
        )

        HTAliasRouter.getInstance().addRoutePatternPair(
            PRODUCT_LITE_ACTIVITY_DP,
            PRODUCT_LITE_ACTIVITY_PATH
        )

        // Registered as an alias pair, unlike the three pattern pairs above; the key is one fixed
        // link string with no regex parts.
        HTAliasRouter.getInstance().addRouteAliasPair(
            PRODUCT_DETAIL_SKU_DP,
            PRODUCT_DETAIL_SKU_PATH
        )

        HTAliasRouter.getInstance().addRouteAliasPair(
            PRODUCT_DETAIL_PLEASE_STAY_DP,
            PRODUCT_DETAIL_PLEASE_STAY_PATH
        )
    }

}
