package app.event.dao

import bean.TrackEventBean

/**
 * Storage contract for track events. clazz selects which entity type is read or written, and
 * callers must treat a null query result as no events.
 */
interface TrackEventDao {
    /**
     * 查询指定网络类型的事件(包括循环事件和实时事件两种上传类型)
     * @param startIndex 查询序号的起始位置
     * @param limit 指定返回查询结果长度
     * @param dataType 数据类型
     * @param eventCacheStatus 数据状态
     * @return 返回查询成功的事件集合
     */
    fun queryEvents(
        startIndex: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>?

    /**
     * 插入埋点事件
     * @param  data 待插入的事件数据
     * @return 受影响的行数
     */
    fun insertEvents(data: List<TrackEventBean>): Int

    /**
     * 更新指定事件的状态位
     * @param ids 需要更新的事件id
     * @param eventCacheStatus 数据状态
     * @param dataType 数据类型
     * @return 受影响行数
     */
    fun updateCacheStatus(
        ids: List<Long>,
        eventCacheStatus: Int,
        dataType: Int,
        clazz: Class<out TrackEventBean>
    ): Int

    /**
     * 查询指定网络类型、行为码的事件数目
     * @param dataType 数据类型
     * @return 数据条数
     */
    fun countEvents(dataType: Int,clazz: Class<out TrackEventBean>): Int

    /**
     * 删除指定事件
     * @param data 待删除的事件
     * @return  行数
     */
    fun removeEvents(data: List<TrackEventBean>): Int

    /**
     * 查询指定缓存状态的事件
     */
    fun queryEventsByStatus(
        startIndex: Long,
        limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>?

}
