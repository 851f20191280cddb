/*
 * Declares what a splash repository supplies: tabs, locally stored home data, dynamic UI version
 * and configuration, and poster info. Results come back as LiveData, and every result except the
 * local home data is wrapped in Resource.
 */
package com.platform.usercenter.vip.repository

import androidx.lifecycle.LiveData
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.vip.data.entity.TabEntity
import com.platform.usercenter.vip.db.entity.HomeServiceDbEntity
import com.platform.usercenter.vip.net.entity.home.PosterResult

interface IVipSplashRepository {

    fun getTabList(): LiveData<Resource<List<TabEntity>>>

    fun getHomeLocalData(): LiveData<HomeServiceDbEntity>

    fun saveDynamicUIVersion(version: Int)

    fun updateDynamicUIConfig(shouldFetch: Boolean): LiveData<Resource<Map<String, String>>>

    fun getPosterInfo(): LiveData<Resource<PosterResult>>

}
