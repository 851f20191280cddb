/*
 * Feeds a RecyclerView with message items, optionally followed by a single footer row. updateList
 * copies a new list into the adapter and rebinds every row. getItemCount and getItemViewType add
 * the footer slot after the last item when hasFooter is set. Binding the row two from the end asks
 * the fetch listener for more data. The chained setters must wire the RecyclerView and the
 * listeners before rows are created or bound.
 */
package com.platform.usercenter.msgcenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView

import com.heytap.member.R
import com.platform.usercenter.mctools.datastructure.Lists
import com.platform.usercenter.msgcenter.entity.MessageItem
import com.platform.usercenter.msgcenter.viewholder.BaseVH
import com.platform.usercenter.msgcenter.viewholder.FooterViewHolder
import com.platform.usercenter.msgcenter.viewholder.MessageTextOnlyViewHolder
import com.platform.usercenter.mvvm.viewmodel.MsgCenterViewModel

class MessageCenterAdapter() : RecyclerView.Adapter<BaseVH<*>>() {
    private var mColorRecyclerView: COUIRecyclerView? = null
    private var mContext: Context? = null
    /**
     * Backing list owned by the adapter; updateList copies the given items into it rather than
     * keeping the caller's list.
     */
    private var mItemList: MutableList<MessageItem> = Lists.newArrayList()
    private val TYPE_FOOTER = 1
    private val TYPE_NORMAL = 2
    /**
     * When true, one extra row follows the items: with 10 items getItemCount returns 11 and
     * position 10 gets TYPE_FOOTER.
     */
    var hasFooter = false
    private var mMsgCenterViewModel: MsgCenterViewModel? = null
    private var fetchDataInterface: FetchDataInterface? = null
    private var deleteInterface: DeleteInterface? = null
    private var uploadReadInterface: UploadReadInterface? = null
    /**
     * Distance from the end at which binding triggers a load: with 10 items, binding position 8
     * calls fetchData.
     */
    private val FETCH_MORE_NUMBER = 2

    companion object {
        const val FOOTER_NUM = 1
    }

    override fun getItemViewType(position: Int): Int {
        // The footer slot is the position equal to the item count, one past the last item index.
        return if (hasFooter && mItemList.size == position) {
            TYPE_FOOTER
        } else {
            TYPE_NORMAL
        }
    }

    override fun getItemCount(): Int {
        return if (hasFooter) {
            mItemList.size + FOOTER_NUM
        } else {
            mItemList.size
        }
    }

    fun setRecyclerView(
        colorRecyclerView: COUIRecyclerView,
        msgCenterViewModel: MsgCenterViewModel?
    ): MessageCenterAdapter {
        mColorRecyclerView = colorRecyclerView
        // This context inflates the normal rows in onCreateViewHolder, so this setter has to run
        // before those rows are created.
        mContext = colorRecyclerView.context
        mMsgCenterViewModel = msgCenterViewModel
        return this
    }

    fun updateList(list: List<MessageItem>?) {
        if (mItemList == null) {
            mItemList = Lists.newArrayList<MessageItem>()
        }
        // A null list leaves the adapter empty rather than keeping the old items.
        mItemList.clear()
        list?.let {
            mItemList.addAll(list)
        }
        // The whole list is replaced, so every row is rebound instead of diffing single changes.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseVH<*>, position: Int) {
        // Fires each time that position is bound, including when the user scrolls back to it, so
        // fetchData can be called more than once; the listener must be registered first or the !!
        // throws.
        if (position == mItemList.size - FETCH_MORE_NUMBER) {
            fetchDataInterface!!.fetchData()
        }
        if (holder is MessageTextOnlyViewHolder) {
            if (mItemList == null) {
                return
            }
            if (hasFooter && itemCount == position) {
                (holder as MessageTextOnlyViewHolder).bindData((mItemList)[position - 1])
            } else {
                (holder as MessageTextOnlyViewHolder).bindData((mItemList)[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<*> {
        // Footer rows get the footer layout and every other view type gets a text-only row.
        return if (viewType == TYPE_FOOTER) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.ucvip_msg_center_item_recycler_footer,
                parent,
                false
            )
            FooterViewHolder(view!!)
        } else {
            val view =
                LayoutInflater.from(mContext)
                    .inflate(R.layout.item_message_text_only, parent, false)
            // The read-upload listener is handed over when the holder is built, so it must be
            // registered before the first rows are created.
            MessageTextOnlyViewHolder(view, uploadReadInterface)
        }
    }

    fun addFetchDataListener(fetchDataInterface: FetchDataInterface?): MessageCenterAdapter {
        this.fetchDataInterface = fetchDataInterface
        return this
    }

    fun addFetchDeleteInerface(deleteInterface: DeleteInterface?): MessageCenterAdapter {
        this.deleteInterface = deleteInterface
        return this
    }

    fun addUploadReadInterface(uploadReadInterface: UploadReadInterface?): MessageCenterAdapter {
        this.uploadReadInterface = uploadReadInterface
        return this
    }

    interface FetchDataInterface {
        fun fetchData()
    }

    interface DeleteInterface {
        fun showEmptyState()
    }

    interface UploadReadInterface {
        fun uploadRead(deliverId: String)
    }
}
