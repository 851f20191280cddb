package com.heytap.store.homeservice

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 * 首页数据回调接口：数据可视区域变化
 */
interface IHomeCallback {
    /**
     * 滑动到某一个区域
     */
    fun onChildViewScrolled(activity: Activity, fragment: Fragment, subFragment: Fragment, position: Int) {

    }

}
