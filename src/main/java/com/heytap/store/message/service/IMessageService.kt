/*
 * A single call opens the chat with its parameter JSON and the current SKU id.
 */
package com.heytap.store.message.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * 消息模块对外的能力：打开在线客服会话（cppsParam 为带商品卡片的参数 JSON）。由消息模块经路由提供。
 */
interface IMessageService : IProvider {
    fun openZCChat(cppsParam: String, currentSkuId: String)
}
