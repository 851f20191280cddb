package com.oppo.store.web.bean

/**
 * 进入在线客服时带的商品卡片：标题、描述、备注、图片与链接。
 */
class OnLineCustomServiceBean(
    var card_title: String? = null,
    var card_desc: String? = null,
    var card_note: String? = null,
    var card_picture: String? = null,
    var card_url: String? = null
)
