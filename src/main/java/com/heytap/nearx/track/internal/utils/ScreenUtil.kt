/*
 * Extension functions that give an Activity's tracking name and properties: TrackScreen activities
 * supply their own, and others fall back to their class name and null.
 */
package com.heytap.nearx.track.internal.utils

import android.app.Activity

import com.heytap.nearx.visulization_assist.TrackScreen
import com.heytap.nearx.visulization_assist.TrackSerializable

fun Activity.name(): String {
    return when (this){
        is TrackScreen -> this.screenName
        else -> this::class.java.name
    }
}

fun Activity.screenProperties(): TrackSerializable? {
   return when(this){
        is TrackScreen -> this.screenProperties
        else -> null
    }
}
