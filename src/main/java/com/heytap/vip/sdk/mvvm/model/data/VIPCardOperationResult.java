package com.heytap.vip.sdk.mvvm.model.data;

/**
 * Result of a member card operation delivered to VipInfoCallBack; its callers read no fields of it.
 */
public class VIPCardOperationResult {
}
