package com.heytap.vip.sdk.mvvm.model.data;

/**
 * The member account delivered to VipInfoCallBack; its callers read no fields of it.
 */
public class VIPAccount {
}
