/*
 * Shows service-account messages in a RecyclerView and lets the user delete one by long-pressing
 * it. A long press opens a popup, and choosing delete reports a trace event and asks the view
 * model to remove the message. Once the result reports success, the adapter drops the message from
 * its list, broadcasts a delete event and shows the empty state if nothing remains. List updates
 * and removals post their notifications through the RecyclerView, so setRecyclerView must run
 * first. Binding the row two from the end asks the fetch-more listener for more items.
 */
package com.platform.usercenter.msgcenter.adapter

import trace.TraceReporter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.heytap.member.R
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.widget.widget.CommonPopupWindow
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.msgcenter.viewholder.BaseVH
import com.platform.usercenter.msgcenter.viewholder.ServiceNumberTextOnlyViewHolder
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel
import com.platform.usercenter.newcommon.router.LinkInfo
import com.platform.usercenter.util.CommonAccountHelper

class ServiceNumberAdapter() : RecyclerView.Adapter<BaseVH<*>>() {
    private var mColorRecyclerView: COUIRecyclerView? = null
    private val FETCH_MORE_NUMBER = 2
    private var mContext: Context? = null
    private var mItemList: MutableList<MessageItem> = Lists.newArrayList()
    private var mMsgCenterViewModel: MsgCenterViewModel? = null
    private var deleteInterface: DeleteInterface? = null
    private var fetchMoreInterface: FetchMoreInterface? = null

    interface DeleteInterface {
        fun showEmptyState()
    }

    interface FetchMoreInterface {
        fun fetchMoreData()
    }

    override fun getItemCount(): Int {
        // mItemList is declared non-null, so this returns its size.
        return mItemList?.size ?: 0
    }

    fun setRecyclerView(
        colorRecyclerView: COUIRecyclerView,
        msgCenterViewModel: MsgCenterViewModel?
    ): ServiceNumberAdapter {
        mColorRecyclerView = colorRecyclerView
        mContext = colorRecyclerView.context
        mMsgCenterViewModel = msgCenterViewModel
        return this
    }

    fun updateList(list: List<MessageItem>?) {
        if (mItemList == null) {
            mItemList = Lists.newArrayList<MessageItem>()
        }
        mItemList.clear()
        list?.let {
            mItemList.addAll(list)
        }
        // Posted to the RecyclerView, so setRecyclerView must run first. The notification runs
        // later on the view's message queue and rebinds every row, since the whole list is replaced.
        mColorRecyclerView!!.post {
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseVH<*>, position: Int) {
        // With 10 items, binding position 8 calls fetchMoreData; this repeats whenever that row is
        // rebound, and the listener must already be set or the !! throws.
        if (position == mItemList.size - FETCH_MORE_NUMBER) {
            fetchMoreInterface!!.fetchMoreData()
        }
        if (holder is ServiceNumberTextOnlyViewHolder) {
            if (mItemList == null) {
                return
            }
            // Skips binding when the position lies past the backing list, for example while a
            // posted notification has not yet run.
            if (position >= mItemList.size) {
                return
            }
            (holder as ServiceNumberTextOnlyViewHolder).bindData((mItemList)[position])
            // The listener is set again on every bind, so a recycled holder's listener acts on the
            // row it now shows.
            holder.itemView.setOnLongClickListener {
                // The row stays highlighted until the popup's dismiss listener clears it.
                holder.setDeleteBackground(true)
                val window: CommonPopupWindow =
                    CommonPopupWindow(mContext).setContentView(R.layout.popup_delete_message)
                window.setView(R.id.tv_delete) {
                    McLogUtil.d("delete single message")
                    mItemList?.run {
                        // The trace and removal read layoutPosition when delete is tapped, not the
                        // bound position, since rows may have shifted while the popup was open.
                        longClickDeleteTrace(mItemList, holder.layoutPosition)
                    }
                    removeMessage(holder.layoutPosition)
                    if (window.isShowing) {
                        window.dismiss()
                    }
                }.setDismissListener {
                    holder.setDeleteBackground(false)
                }.showTopCenter(holder.itemView)
                true
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): BaseVH<*> {
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.item_servicenumber_text_only, viewGroup, false)
        return ServiceNumberTextOnlyViewHolder(view)
    }

    private fun removeMessage(position: Int) {
        // layoutPosition can be -1 when the row is no longer laid out, and this check turns that
        // into a no-op.
        if (position < 0 || position >= mItemList.size) {
            return
        }
        val userToken = CommonAccountHelper.userToken
        // Without a user token no removal request is sent.
        if (TextUtils.isEmpty(userToken)) {
            return
        }
        // The id is captured now so the success handler can find the item by id, not by a position
        // that may have changed.
        val messageId = mItemList[position].messageEntity.id
        mMsgCenterViewModel!!.removeSingleMessage(
            false,
            listOf(messageId),
            userToken, "mServiceCode"
        )
            .run {
                // mContext must be a LifecycleOwner, such as the hosting activity, or this cast
                // throws.
                observe(mContext as LifecycleOwner) { res ->
                    if (Resource.isSuccessed(res.status)) {
                        // Removes the deleted message where it is now, since other deletes or a
                        // list update may have moved it since the request was made.
                        val index = mItemList.indexOfFirst { it.messageEntity.id == messageId }
                        if (index >= 0) {
                            delete(index)
                        }
                        // Broadcasts true on the msg_event_delete channel of LiveEventBus; this
                        // happens on every success, even when the id was no longer in the list.
                        LiveEventBus.get<Any>("msg_event_delete").post(true)
                        McLogUtil.d("remove single message success")
                    } else {
                        McLogUtil.e("removeMessages fail code:${res.code} message:${res.message}")
                    }
                }
            }
    }

    fun delete(position: Int) {
        // Positions at or past the end are ignored.
        if (mItemList.size > position) {
            mItemList.removeAt(position)
            if (mItemList.isEmpty()) {
                // Runs as soon as the last item is removed; deleteInterface must be registered or
                // the !! throws.
                deleteInterface!!.showEmptyState()
            }
            // The list has already shrunk when this posted notification runs, and RecyclerView
            // animates the removal of that one row.
            mColorRecyclerView!!.post {
                notifyItemRemoved(position)
            }
        }
    }

    /**
     * 长按删除跟踪
     */
    private fun longClickDeleteTrace(msgList: List<MessageItem>, position: Int) {
        if (position < 0 || position >= msgList.size) {
            return
        }
        val messageItem: MessageItem = msgList[position]
        val login =
            CommonAccountHelper.syncGetAccountEntity(mContext)
        // The trace is only reported when an account entity is returned for this context.
        if (login != null) {
            val title: String? =
                messageItem.getMessageEntity().title
            val serviceCode: String? =
                messageItem.getMessageEntity().serviceAccountCode
            val serviceName: String? =
                messageItem.getMessageEntity().serviceAccountName
            val clickLinkInfo: LinkInfo? =
                messageItem.getMessageEntity().clickLinkInfo
            // Null title, service fields or track id are reported as empty strings.
            val trackId: String = clickLinkInfo?.trackId ?: ""
            VipMessageTrace.serviceMsgDetailDelete(title ?: "", serviceCode ?: "", serviceName ?: "", trackId).let {
                TraceReporter.report(it)
            }
        }
    }

    fun addFetchDeleteInerface(deleteInterface: DeleteInterface): ServiceNumberAdapter {
        this.deleteInterface = deleteInterface
        return this
    }

    fun addFetchMoreDataListener(fetchMoreInterface: FetchMoreInterface?): ServiceNumberAdapter {
        this.fetchMoreInterface = fetchMoreInterface
        return this
    }
}
