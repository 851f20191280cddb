/*
 * Renders String list entries as section titles. Because isForViewType matches only Strings,
 * convert can cast its item to String without checking.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import com.heytap.member.R
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate

class VipMinePushCategoryTitleHolder :
    ItemViewDelegate<Any> {

    override fun isForViewType(item: Any?, position: Int): Boolean {
        return item is String
    }

    override fun convert(lfpViewHolder: LfpViewHolder, t: Any, position: Int) {
        lfpViewHolder.setText(R.id.ucvip_portal_item_vip_mine_notification_title, t as String)
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.ucvip_portal_item_vip_mine_notification_title
    }
}
