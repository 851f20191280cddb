/*
 * Shows an UnSlideDto in grid form in a RecyclerView, one item per entry of dto.contents, each
 * filled through BaseVH.bindData.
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
 * 宫格类型
 */
class LanternGridRecycleViewAdapter(private val context: Context, private val dto: VipHomeDto.UnSlideDto) :
    RecyclerView.Adapter<BaseVH<UnSlideContent>>() {

    override fun onBindViewHolder(holder: BaseVH<UnSlideContent>, position: Int) {
        holder.bindData(dto.contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<UnSlideContent> {
        // Every holder gets the whole dto plus true; the linear adapter passes false here and is
        // otherwise the same.
        return LanternViewHolder.from(parent, dto, true)
    }

    override fun getItemCount(): Int {
        // Binding indexes dto.contents by position, so the count must stay its size.
        return dto.contents.size
    }
}
