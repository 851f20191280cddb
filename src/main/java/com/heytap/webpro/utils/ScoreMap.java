package com.heytap.webpro.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Values grouped in tiers by the score a page needs to see them. A page with score s gets every
 * tier whose score is at most s.
 */
public class ScoreMap<T> {
    private final TreeMap<Integer, Map<String, T>> mTiers = new TreeMap<>();

    public void put(int score, Map<String, T> values) {
        mTiers.put(score, values);
    }

    public void clear() {
        mTiers.clear();
    }

    public Map<String, T> getMapByScore(int score) {
        Map<String, T> result = new HashMap<>();
        for (Map<String, T> tier : mTiers.headMap(score, true).values()) {
            result.putAll(tier);
        }
        return result;
    }
}
