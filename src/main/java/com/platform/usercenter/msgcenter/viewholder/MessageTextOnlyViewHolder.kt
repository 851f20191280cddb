package com.platform.usercenter.msgcenter.viewholder

import android.view.View
import android.widget.TextView
import com.heytap.member.R
import com.platform.usercenter.msgcenter.adapter.MessageCenterAdapter
import com.platform.usercenter.msgcenter.entity.MessageItem

/**
 * Text row of the message center list (R.layout.item_message_text_only): title, time and
 * content. A tap opens the message's link and, while the message is unread, reports it as read
 * through the adapter's read listener.
 */
class MessageTextOnlyViewHolder(
    itemView: View,
    private val uploadReadInterface: MessageCenterAdapter.UploadReadInterface?
) : BaseVH<MessageItem>(itemView) {
    private lateinit var mTitleView: TextView
    private lateinit var mTimeView: TextView
    private lateinit var mContentView: TextView

    override fun initView() {
        mTitleView = itemView.findViewById<TextView>(R.id.tv_msg_title)
        mTimeView = itemView.findViewById<TextView>(R.id.tv_msg_time)
        mContentView = itemView.findViewById<TextView>(R.id.tv_msg_content)
    }

    override fun bindData(item: MessageItem) {
        val entity = item.messageEntity ?: return
        mTitleView.text = entity.title
        mTimeView.text = entity.createTime
        mContentView.text = entity.content
        itemView.setOnClickListener {
            entity.clickLinkInfo?.open(mContext)
            if (MessageItem.UNREAD == entity.unread && entity.id != null) {
                entity.unread = MessageItem.READ
                uploadReadInterface?.uploadRead(entity.id)
            }
        }
    }
}
