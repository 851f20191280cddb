/*
 * Feeds the entries of a SpecialAreaOneDto into a RecyclerView as cards, one VipCardViewHolder per
 * content item, bound through BaseVH.bindData.
 */
package com.platform.usercenter.vip.ui.home.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.SpecialAreaOneDto.SpecialAreaOneContent
import com.platform.usercenter.vip.ui.home.holder.BaseVH
import com.platform.usercenter.vip.ui.home.holder.VipCardViewHolder

/**
 * 忠诚卡，满减卡
 */
class VipCardGroupAdapter(private val context: Context, private val dto: VipHomeDto.SpecialAreaOneDto) :
    RecyclerView.Adapter<BaseVH<SpecialAreaOneContent>>() {

    override fun onBindViewHolder(holder: BaseVH<SpecialAreaOneContent>, position: Int) {
        holder.bindData(dto.contents[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<SpecialAreaOneContent> {
        // The viewType argument is ignored, so there is a single layout. Every holder also
        // receives the whole dto, not just the one entry it binds.
        return VipCardViewHolder.from(parent, dto)
    }

    override fun getItemCount(): Int {
        // Binding reads dto.contents at the given position, so the count must match that list.
        return dto.contents.size
    }

}
