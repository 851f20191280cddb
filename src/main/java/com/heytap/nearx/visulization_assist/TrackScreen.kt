package com.heytap.nearx.visulization_assist

/**
 * An activity that names itself in the screen events, with optional properties of the screen.
 */
interface TrackScreen {
    val screenName: String
    val screenProperties: TrackSerializable?
}
