/*
 * Lists the sort choices, each with a module label; both price directions share one label.
 */
package com.heytap.store.product.businessbase.view

enum class SortState(val module: String) {
    //综合
    Comprehensive("搜索-综合"),
    //最新
    Newest("搜索-最新"),
    //价格降序
    PriceDescending("搜索-价格"),
    //价格升序
    PriceAscending("搜索-价格");
}
