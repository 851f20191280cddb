/*
 * Declares the storage contract for recorded track events and account data: inserting, querying by
 * module and strategy type, raising upload try counts, deleting, and purging data older than a
 * given time, with results passed to callbacks.
 */
package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

/**
 * Track 记录数据库操作类
 *
 */
interface ITrackDataDbIO {

    fun insertTrackMetaBeanList(list: List<ITrackMetaBean>, callBack: ((Int) -> Unit)? = null)

    fun insertOrUpdateAccount(accountData: TrackAccountData)

    fun takeoutAccountToUpload(autoStatistic: Int, callBack: (List<TrackAccountData>) -> Unit)

    fun updateUploadtryCount(tracks: List<ITrackMetaBean>, callBack: ((Int) -> Unit)? = null)

    fun removeTrackMetaBeanList(deleteList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)? = null)

    fun clearOverdueData(time: Long, callBack: ((Int) -> Unit)? = null)

    /**
     * The clazz argument fixes the element type T of the list handed to the callback, so callers
     * receive concrete bean types.
     */
    fun <T : ITrackMetaBean> queryTrackMetaBeanList(moduleId: Long, strategyType: Int, clazz: Class<T>, callBack: (List<T>) -> Unit)

    fun close()

    fun clearOverdueNotCoreData(time: Long, callBack: ((Int) -> Unit)? = null)

}
