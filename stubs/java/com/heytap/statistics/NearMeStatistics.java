// Stand-in for the older NearMe statistics SDK (com.heytap.statistics), which no registry serves
// and this build does not include: its switch reads off, so the network SDK picks another track
// SDK; an event handed in anyway is only logged.
package com.heytap.statistics;

import android.content.Context;
import android.util.Log;

import com.heytap.statistics.event.CustomEvent;

public final class NearMeStatistics {
    private NearMeStatistics() {
    }

    public static boolean isSwitchOn(Context context) {
        return false;
    }

    public static void onBaseEvent(Context context, int appId, CustomEvent event) {
        Log.d("NearMeStatistics", appId + " " + event);
    }
}
