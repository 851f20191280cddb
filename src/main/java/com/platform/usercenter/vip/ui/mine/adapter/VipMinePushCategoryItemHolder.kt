/*
 * Binds one notification row: its title, description, switch, divider and card background, styled
 * by the entity's display type. Taps on the switch are debounced. When offline, a tap shows a
 * toast and the switch is flipped back. Otherwise the switch, the row's entity, the shared list
 * and the position go to IUpdatePushSwitch, which decides the outcome. A single delegate instance
 * serves every row, so its view fields always point at the row bound most recently.
 */
package com.platform.usercenter.vip.ui.mine.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import theme.ThemeColorUtil
import com.coui.appcompat.couiswitch.COUISwitch
import com.heytap.member.R
import com.heytap.vip.sdk.storage.BsSpHelper
import com.lfp.lfp_base_recycleview_library.base.LfpViewHolder
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.ui.McDisplayUtil
import com.platform.usercenter.mctools.ui.NoDoubleClickListener
import com.platform.usercenter.util.NoNetworkUtil
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.push.PushCategoryConstant
import com.lfp.lfp_base_recycleview_library.base.ItemViewDelegate

class VipMinePushCategoryItemHolder constructor(private val iUpdatePushSwitch: IUpdatePushSwitch,
                                                private val mData: List<Any>) :
    ItemViewDelegate<Any> {

    /**
     * These lateinit views are reassigned on each convert call, so the helpers below may run only
     * after convert has assigned them for the current row.
     */
    private lateinit var mTvTile: TextView
    private lateinit var mTvDesc: TextView
    private lateinit var mNearSwitch: COUISwitch
    private lateinit var mDividerLine: View

    override fun getItemViewLayoutId(): Int {
        return R.layout.ucvip_portal_item_vip_mine_notification
    }

    override fun isForViewType(item: Any, position: Int): Boolean {
        return item is MineNotificationEntity
    }

    override fun convert(viewHolder: LfpViewHolder, t: Any?, position: Int) {
        if (t is MineNotificationEntity) {
            mTvDesc = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_desc)
            mTvTile = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_name)
            mDividerLine = viewHolder.getView(R.id.divider_line)
            // Only the last row of the whole list hides its divider.
            mDividerLine.visibility = if (mData.size - 1 == position) View.GONE else View.VISIBLE
            mTvDesc.text = t.desc
            mTvTile.text = t.title
            // The switch must be assigned before updateSwitchStatus, because each display-type
            // branch writes to mNearSwitch.
            mNearSwitch = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_ns)
            mNearSwitch.isChecked = t.switchStatus
            updateSwitchStatus(t)
            // The listener captures this binding's entity and position.
            viewHolder.setOnClickListener(R.id.ucvip_portal_item_vip_mine_notification_ns,
                object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(v: View) {
                        switchCllick(v, t, position)
                    }
                })
            updateSwitchStatus(t)
            val llItemRoot: View = viewHolder.getView(R.id.ucvip_portal_item_vip_mine_notification_layout)
            setBackImageByPosition(llItemRoot, position)
        }
    }

    private fun setBackImageByPosition(view: View, position: Int) {
        val paddingTop: Int = McDisplayUtil.dip2px(view.context, 2F)
        // Position 1 is treated as the first card row. For example, a title plus three items (size
        // 4) gives rounded top at 1, flat colour at 2 and rounded bottom at 3. With a title plus
        // one item (size 2), position 1 is both first and last, so it gets the fully rounded card
        // with 2dp padding at top and bottom.
        if (position == 1 && position == mData.size - 1) {
            setItemBack(view, R.drawable.vip_card_bg_up_down, paddingTop, paddingTop)
        } else if (position == 1) {
            setItemBack(view, R.drawable.vip_card_bg_up, paddingTop, 0)
        } else if (position == mData.size - 1) {
            setItemBack(view, R.drawable.vip_card_bg_down, 0, paddingTop)
        } else {
            setItemBack(view, R.color.coui_color_card_background, 0, 0)
        }
    }

    private fun setItemBack(view: View, resId: Int, paddingTop: Int, paddingBottom: Int) {
        // resId may be a drawable or a colour resource. For a colour, getDrawable returns a plain
        // colour drawable. Left and right padding are kept and only top and bottom change.
        view.background = ContextCompat.getDrawable(view.context, resId)
        view.setPadding(view.paddingLeft, paddingTop, view.paddingRight, paddingBottom)
    }

    private fun switchCllick(v: View, entity: MineNotificationEntity, position: Int) {
        val mSwitchV = v as? CompoundButton
        // When offline, the tap has already toggled the switch, so inverting isChecked puts it
        // back to its previous state before returning.
        if (!NoNetworkUtil.isConnectNet(McBaseApp.getContext())) {
            Toast.makeText(McBaseApp.getContext(),
                McBaseApp.getContext().getString(R.string.no_network_connect_str),
                Toast.LENGTH_SHORT).show()
            recoveryState(mSwitchV!!)
            return
        }
        mSwitchV!!.isClickable = true
        // When online, the switch is left in its new state and the callback decides whether to
        // keep it.
        buttonCheckHandle(mSwitchV, entity, position)
    }
    private fun buttonCheckHandle(
        mSwitchV: CompoundButton,
        entity: MineNotificationEntity,
        position: Int
    ) {
        updateState(entity, mSwitchV, position)
    }

    private fun recoveryState(mSwitchV: CompoundButton) {
        mSwitchV.isChecked = !mSwitchV.isChecked
    }

    private fun updateState(
        entity: MineNotificationEntity,
        mSwitchV: CompoundButton,
        position: Int
    ) {
        iUpdatePushSwitch.updatePushSwitchState(entity, mSwitchV, mData, position)
    }
    /**
     * Throws if switchStatus is null, whatever the display type. FAIL_VIEW uses the stored value,
     * NORMAIL_VIEW shows the entity's state enabled, and DEFAULT_VIEW or any other type shows the
     * switch off, unclickable and greyed.
     */
    private fun updateSwitchStatus(entity: MineNotificationEntity) {
        val switchStatus = entity.switchStatus
        val defaultStatu: Boolean = switchStatus!!
        when (entity.displayType) {
            PushCategoryConstant.FAIL_VIEW -> failView(entity)
            PushCategoryConstant.DEFAULT_VIEW -> defaultView()
            PushCategoryConstant.NORMAIL_VIEW -> normailView(defaultStatu, true)
            else -> defaultView()
        }
    }

    @SuppressLint("NewApi")
    private fun failView(entity: MineNotificationEntity) {
        val category = entity.category
        // The stored value is read under the entity's category key. A null result becomes false,
        // and the row stays clickable with normal text colours.
        val switchStatus = BsSpHelper.getSpValue(
            McBaseApp.getContext(), category, entity.switchStatus,
            java.lang.Boolean.TYPE
        ) as Boolean?
        val defaultStatu = switchStatus ?: false
        mNearSwitch.isChecked = defaultStatu
        mNearSwitch.isClickable = true
        changeState(true, mTvTile, mTvDesc)
    }

    private fun normailView(@NonNull defaultStatu: Boolean, isClickable: Boolean) {
        mNearSwitch.isChecked = defaultStatu
        mNearSwitch.isClickable = isClickable
        changeState(true, mTvTile, mTvDesc)
    }

    @SuppressLint("NewApi")
    private fun defaultView() {
        // normailView enables the text first, so changeState(false) must run after it to grey the
        // labels.
        normailView(false, false)
        changeState(false, mTvTile, mTvDesc)
    }
    @SuppressLint("NewApi")
    private fun changeState(usable: Boolean, titleView: TextView, descView: TextView) {
        if (usable) {
            titleView.isEnabled = true
            descView.isEnabled = true
            titleView.setTextColor(ThemeColorUtil.getAttrColor(McBaseApp.getContext(),
                R.attr.couiColorLabelPrimary))
            descView.setTextColor(ThemeColorUtil.getAttrColor(McBaseApp.getContext(),
                R.attr.couiColorLabelSecondary))
        } else {
            titleView.isEnabled = false
            descView.isEnabled = false
            titleView.setTextColor(ThemeColorUtil.getAttrColor(McBaseApp.getContext(),
                R.attr.couiColorLabelQuaternary))
            descView.setTextColor(ThemeColorUtil.getAttrColor(McBaseApp.getContext(),
                R.attr.couiColorLabelQuaternary))
        }
    }
    /**
     * The list fragment implements this interface. It is called only after the network check
     * passes, and it receives the already toggled switch.
     */
    interface IUpdatePushSwitch {
        fun updatePushSwitchState(
            entity: MineNotificationEntity,
            switch: CompoundButton,
            datas: List<Any>,
            position: Int
        )
    }
}
