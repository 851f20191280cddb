package com.heytap.store.homeservice

/**
 * Fragment中会使用的业务接口，由首页主Fragment统一处理相关操作
 */
interface IFragmentAction {
    /**
     * 双击切换Tab时调用，需要回到顶部滚动
     */
    fun scrollToTop()

    /**
     * 单击切换Tab时调用，处理数据上报业务
     */
    fun onFragmentSelected() {
    }

    /**
     * 获取Fragment是否可滚动，影响AppBar透明度
     */
    fun canScrollChangeAppbarAlpha(): Boolean = false
}
