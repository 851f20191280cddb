/*
 * Builds a legacy event from an id, a category and chained string properties, then reports it
 * through StatisticsUtil.exposure. The setters return the same instance so calls can chain, and
 * statistics writes the category last before sending. The property object stays with the bean, so
 * calling statistics again resends everything set so far.
 */
package com.heytap.store.base.core.util.statistics.bean;

import com.heytap.store.base.core.util.statistics.StatisticsUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版统计事件：事件 id、分类与页面/卡片/位置等属性
 */
public class StatisticsBean {

    private final String eventId;
    private final String category;
    private final JSONObject properties = new JSONObject();

    public StatisticsBean(String eventId, String category) {
        this.eventId = eventId;
        this.category = category;
    }

    /**
     * Returns this so the public setters can chain. A later call with the same key replaces the
     * earlier value.
     */
    private StatisticsBean put(String key, String value) {
        try {
            properties.put(key, value);
        } catch (JSONException ignored) {
            // key is never null
        }
        return this;
    }

    public StatisticsBean setPageCode(String pageCode) {
        return put("page_code", pageCode);
    }

    public StatisticsBean setCardCode(String cardCode) {
        return put("card_code", cardCode);
    }

    public StatisticsBean setItemPos(String itemPos) {
        return put("item_pos", itemPos);
    }

    public StatisticsBean setItemId(String itemId) {
        return put("item_id", itemId);
    }

    public void statistics() {
        put("category", category);
        // A null or empty eventId makes exposure drop the event.
        StatisticsUtil.exposure(eventId, properties);
    }
}
