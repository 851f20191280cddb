/*
 * Builds a multi-type list adapter in which String entries become category title rows and
 * MineNotificationEntity entries become rows with a switch, with switch taps sent to the given
 * fragment. The three diff callbacks never match an item and give no payload.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import android.content.Context
import com.lfp.lfp_base_recycleview_library.MultiItemTypeAdapter
import com.platform.usercenter.vip.ui.mine.MinePushCategoryListFragment
import com.platform.usercenter.vip.ui.push.PushCategoryConstant

class VipMinePushCategoryAdapter constructor(
    context: Context, dataList: MutableList<Any>, iUpdatePushSwitch: MinePushCategoryListFragment) :
    MultiItemTypeAdapter<Any>(context, dataList) {

    init {
        // view type 4: category titles, view type 5: notification switch items
        addItemViewDelegate(PushCategoryConstant.VIEW_TYPE_PUSH_TITLE,
            VipMinePushCategoryTitleHolder())
        addItemViewDelegate(PushCategoryConstant.VIEW_TYPE_PUSH_ITEM,
            VipMinePushCategoryItemHolder(iUpdatePushSwitch, this.dataList))
    }

    override fun getChangePayload(
        oldList: MutableList<Any>,
        oldItemPosition: Int,
        newList: MutableList<Any>,
        newItemPosition: Int
    ): Any? {
        return null
    }

    override fun areItemsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any?, newItem: Any?): Boolean {
        return false
    }
}
