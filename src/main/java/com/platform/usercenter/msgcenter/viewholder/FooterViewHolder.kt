/*
 * A footer row in the message list that binds no data and sets up no views.
 */
package com.platform.usercenter.msgcenter.viewholder

import android.view.View

import com.platform.usercenter.msgcenter.entity.MessageItem

class FooterViewHolder constructor(itemView: View) : BaseVH<MessageItem>(itemView) {
    override fun bindData(data: MessageItem) {
    }

    override fun initView() {
    }
}
