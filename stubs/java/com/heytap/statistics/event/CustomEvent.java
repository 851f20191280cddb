// Stand-in for the older NearMe statistics SDK (com.heytap.statistics): one custom event.
package com.heytap.statistics.event;

import java.util.Map;

public class CustomEvent {
    private final String categoryId;
    private final String eventId;
    private final Map<String, String> data;

    public CustomEvent(String categoryId, String eventId, Map<String, String> data) {
        this.categoryId = categoryId;
        this.eventId = eventId;
        this.data = data;
    }

    @Override
    public String toString() {
        return categoryId + "/" + eventId + " " + data;
    }
}
