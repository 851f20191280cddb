/*
 * Binds the featured-task card: a title bar with a more button and a vertical list of task items.
 * Title clicks and the view trace are routed to the page's VipHomeFeatureTaskObserver. bindData
 * ignores any HomeDto that is not a VipHomeFeatureTaskDto. It first stamps each task item with the
 * card's code, title and 1-based position, and only then hands the items to a new
 * FeatureTaskItemAdapter. The observer is looked up from the fragment by a fixed tag each time it
 * is needed and may be null, in which case the title click and view trace do nothing.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.data.vo.VipHomeDto
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskBinding
import com.platform.usercenter.vip.ui.home.observer.VipHomeFeatureTaskObserver

/**
 * 特色任务卡片
 */
class FeatureTaskHolder(private val mFragment: BaseFragment, private val binding: UcvipPortalFeatureTaskBinding) : BaseVH<VipHomeDto.HomeDto>(mFragment.context, binding.root) {

    private var featureTaskDto: VipHomeFeatureTaskDto? = null

    /**
     * Null when the fragment has no context.
     */
    private val context: Context? = mFragment.context

    companion object {
        const val TAG = "FeatureTaskHolder"

        @JvmStatic
        fun from(fragment: BaseFragment, parent: ViewGroup): FeatureTaskHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = UcvipPortalFeatureTaskBinding.inflate(layoutInflater, parent, false)
            return FeatureTaskHolder(fragment, binding)
        }
    }

    /**
     * Changes the item objects in place; a card with three items gives them index "1", "2" and
     * "3". This must run before putData so the adapter sees these fields.
     */
    private fun dealVipHomeFeatureTaskDto(homeFeatureTaskDto: VipHomeFeatureTaskDto) {
        homeFeatureTaskDto.contents?.let {
            for ((index, featureTaskItemDto) in it.withIndex()) {
                featureTaskItemDto.cardId = homeFeatureTaskDto.cardCode
                featureTaskItemDto.cardName = homeFeatureTaskDto.title
                featureTaskItemDto.index = (index + 1).toString()
            }
        }

    }

    /**
     * Returns null when nothing is registered under the tag or the registered observer is of
     * another type.
     */
    private fun getVipHomeFeatureTaskObserver(): VipHomeFeatureTaskObserver? {
        // 首页Observer tag 写死，不要外部传
        val observer = mFragment.getLifecycleObserver("FeatureTaskObserver")
        if (observer != null && observer is VipHomeFeatureTaskObserver) {
            return observer
        }
        return null
    }

    override fun bindData(dto: VipHomeDto.HomeDto) {
        if (dto !is VipHomeFeatureTaskDto) {
            return
        }
        val homeFeatureTaskDto = dto as VipHomeFeatureTaskDto
        dealVipHomeFeatureTaskDto(homeFeatureTaskDto)
        featureTaskDto = homeFeatureTaskDto

        binding.title.setTitleAndLinkInfo(
            homeFeatureTaskDto.linkInfo,
            homeFeatureTaskDto.btnText,
            false,
            homeFeatureTaskDto.title,
            dto.cardCode
        ) {
            // Runs at click time, so the observer is looked up when the title button is pressed.
            getVipHomeFeatureTaskObserver()?.onClickTitleMoreButton()
        }

        // A new layout manager and adapter are set on every bind. The adapter receives the
        // observer found at this moment, which may be null.
        binding.rvTask.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = FeatureTaskItemAdapter(mFragment, getVipHomeFeatureTaskObserver())
        binding.rvTask.adapter = adapter
        adapter.putData(homeFeatureTaskDto.contents)

        // Sent on every bind with the already stamped card.
        getVipHomeFeatureTaskObserver()?.traceTaskView(homeFeatureTaskDto)
    }

    override fun initView() {
    }
}
