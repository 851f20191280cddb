package com.heytap.store.usercenter

/**
 * 积分查询结果（CreditCallBack 的成功数据）。
 */
class CreditEntity
