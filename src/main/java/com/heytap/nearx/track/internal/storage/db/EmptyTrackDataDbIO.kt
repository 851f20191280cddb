/*
 * Implements the event store as a no-op that answers synchronously on the caller's thread.
 * Inserts, removals, try-count updates and overdue clears report 0 rows; queries and account
 * takeouts return empty lists; account writes and close do nothing.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO

/**
 * Used while the user is locked and storage can't be opened: stores nothing and finds nothing.
 */
internal class EmptyTrackDataDbIO : ITrackDataDbIO {
    override fun insertTrackMetaBeanList(list: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        // Reporting 0 means TrackRecordManager.store starts no upload for events recorded while
        // the user is locked.
        callBack?.invoke(0)
    }

    override fun insertOrUpdateAccount(accountData: TrackAccountData) {}

    override fun takeoutAccountToUpload(autoStatistic: Int, callBack: (List<TrackAccountData>) -> Unit) =
        callBack(emptyList())

    override fun updateUploadtryCount(tracks: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    override fun removeTrackMetaBeanList(deleteList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    override fun clearOverdueData(time: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    /**
     * An empty list makes BaseUploadTask end its run at once, without a network request.
     */
    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        moduleId: Long, strategyType: Int, clazz: Class<T>, callBack: (List<T>) -> Unit
    ) = callBack(emptyList())

    override fun close() {}

    override fun clearOverdueNotCoreData(time: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    companion object {
        val instance: EmptyTrackDataDbIO by lazy { EmptyTrackDataDbIO() }
    }
}
