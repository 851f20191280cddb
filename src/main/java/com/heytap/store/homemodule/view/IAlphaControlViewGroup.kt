package com.heytap.store.homemodule.view

/**
 *@description 定义 AlphaControlView是什么类型的能够处理item alpha类型的容器
 */
interface IAlphaControlViewGroup {

    /**
     *@description 设置支持alpha变化的触发开始范围
     */
    fun setAlphaThreshold(threshold: Float)
}
