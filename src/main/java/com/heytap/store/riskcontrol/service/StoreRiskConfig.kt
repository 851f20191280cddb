package com.heytap.store.riskcontrol.service

/**
 * 风控 SDK 的初始化配置。
 */
class StoreRiskConfig
