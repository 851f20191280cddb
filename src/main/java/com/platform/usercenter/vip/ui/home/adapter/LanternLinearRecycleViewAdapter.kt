/*
 * Shows an UnSlideDto as a horizontal row in a RecyclerView, one LanternViewHolder per entry of
 * dto.contents.
 */
package com.platform.usercenter.vip.ui.home.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.UnSlideDto.UnSlideContent
import com.platform.usercenter.vip.ui.home.holder.BaseVH
import com.platform.usercenter.vip.ui.home.holder.LanternViewHolder

/**
 * 横线Type适配器
 */
class LanternLinearRecycleViewAdapter(private val context: Context, private val dto: VipHomeDto.UnSlideDto) :
    RecyclerView.Adapter<BaseVH<UnSlideContent>>() {

    override fun onBindViewHolder(holder: BaseVH<UnSlideContent>, position: Int) {
        holder.bindData(dto.contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<UnSlideContent> {
        // Passing false is the only difference from the grid adapter, which builds the same holder
        // with true.
        return LanternViewHolder.from(parent, dto, false)
    }

    override fun getItemCount(): Int {
        // Positions map straight onto dto.contents, so this size bounds every bind call.
        return dto.contents.size
    }
}
