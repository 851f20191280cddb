package com.heytap.store.homemodule.statistics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import kotlin.Pair;

/**
 * The properties of one home ad exposure (storeapp_ad_exp); empty values are left out of the
 * JSON.
 */
public class HomeExposureJson {
    public String module = "";
    public String module_code = "";
    public String adPosition = "";
    public String adId = "";
    public String adName = "";
    public String pageId = "";
    public String page_url = "";
    public String toolid = "";
    public String transParent = "";
    public String item_id = "";
    public String item_type = "";
    public Integer weight;
    public String section_id = "";
    public String scene_id = "";
    public String exp_id = "";
    public String strategy_id = "";
    public String retrieve_id = "";
    public String log_id = "";
    public String is_recommendation = "";
    public String addetail = "";
    public String experiment_id = "";
    public List<Pair<String, String>> others;

    public void setModule(String module) {
        this.module = module;
    }

    public void setAdPosition(String adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public JSONObject getHomeExposureJson() {
        JSONObject json = new JSONObject();
        try {
            put(json, "module", module);
            put(json, "module_code", module_code);
            put(json, "adPosition", adPosition);
            put(json, "adId", adId);
            put(json, "adName", adName);
            put(json, "pageId", pageId);
            put(json, "page_url", page_url);
            put(json, "toolid", toolid);
            put(json, "transparent", transParent);
            put(json, "item_id", item_id);
            put(json, "item_type", item_type);
            if (weight != null) json.put("weight", weight);
            put(json, "section_id", section_id);
            put(json, "scene_id", scene_id);
            put(json, "exp_id", exp_id);
            put(json, "strategy_id", strategy_id);
            put(json, "retrieve_id", retrieve_id);
            put(json, "log_id", log_id);
            put(json, "is_recommendation", is_recommendation);
            put(json, "addetail", addetail);
            put(json, "experiment_id", experiment_id);
            if (others != null) {
                for (Pair<String, String> p : others) put(json, p.getFirst(), p.getSecond());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static void put(JSONObject json, String key, String value) throws JSONException {
        if (key != null && value != null && !value.isEmpty()) json.put(key, value);
    }
}
