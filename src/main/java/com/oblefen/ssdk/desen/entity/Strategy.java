/*
 * Names a strategy and maps each desen data type to the replace method applied to it; both fields
 * are plain data with no checks.
 */
package com.oblefen.ssdk.desen.entity;

import java.util.Map;

/**
 * @description 策略集合
 */
public class Strategy {
    /**
     * These are shared, publicly writable slots for two predefined strategies. Nothing here
     * assigns them, so they read null until assigned.
     */
    public static Strategy personInfoStrategy;
    public static Strategy deviceInfoStrategy;
    /**
     * 策略名称
     */
    private String strategyName;
    /**
     * key：脱敏数据类型，value：脱敏方式
     */
    private Map<String, String> desenStrtategyMap;

    public Strategy() {
    }

    public Strategy(String strategyName, Map<String, String> desenStrtategyMap) {
        this.strategyName = strategyName;
        // The caller's map is stored by reference, so later changes to it show through
        // getDesenStrtategyMap.
        this.desenStrtategyMap = desenStrtategyMap;
    }

    /**
     * 获取
     *
     * @return desenStrtategyMap
     */
    public Map<String, String> getDesenStrtategyMap() {
        return desenStrtategyMap;
    }

    /**
     * 获取
     *
     * @return strategyName
     */
    public String getStrategyName() {
        return strategyName;
    }

    /**
     * 设置
     *
     * @param desenStrtategyMap
     */
    public void setDesenStrtategyMap(Map<String, String> desenStrtategyMap) {
        this.desenStrtategyMap = desenStrtategyMap;
    }

    /**
     * 设置
     *
     * @param strategyName
     */
    public void setStrategyName(String strategyName) {
        this.strategyName = strategyName;
    }

}
