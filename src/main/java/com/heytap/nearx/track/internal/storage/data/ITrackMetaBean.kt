package com.heytap.nearx.track.internal.storage.data

/**
 * One stored event. Each upload tier keeps its events in its own table (one class each), with the
 * same columns.
 */
interface ITrackMetaBean {
    var _id: Long
    var eventType: String
    var eventId: String
    var eventTime: Long
    var eventCount: Long
    var access: String
    var sequenceId: String
    var uploadTryCount: Int
    var sessionId: String
    var eventInfo: String
    var eventExtField: String
}
