/*
 * Read-only accessors for a stored event's id, counters, sequence id and time.
 */
package app.event.model

interface EventRecord {
    fun get_id(): Long
    fun getCreateNum(): Long
    fun getSequenceId(): String?
    fun getEventTime(): Long
    fun getUploadNum(): Long
}
