/*
 * Shows a block of mixed items as a two-column grid inside a common card layout bound through data
 * binding. The constructor configures the inner RecyclerView once, and the view type chooses its
 * background, margins, spacing and corner clipping. Each bindData resets and reapplies the outer
 * background, sets up the header and feeds the block's details into a MultiTypeBlockAdapter. Theme
 * text color changes are forwarded to the header.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.res.Resources
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.home.databinding.PfHomeStoreItemCommonLayoutBinding
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.MultiTypeBlockAdapter
import com.heytap.store.homemodule.adapter.decoration.GridSpaceItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.sdk.R

class HomePageMultiTypeBlockHolder(
    view: View, private var tabName: String,
    private var omsId: String, private val viewType: Int,
) : BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {
    /**
     * Null when the view cannot be bound; every use below checks it, so such a holder skips all
     * setup and content.
     */
    private val binding: PfHomeStoreItemCommonLayoutBinding? = DataBindingUtil.bind(view)

    /**
     * 请求耗时
     */
    var requestElapsedRealtime: Long = -1

    val res: Resources by lazy {
        context.resources
    }

    /**
     * Created lazily with the tab name and view type, and first reached when the init block
     * assigns it to the list, so one adapter serves the holder for its whole life.
     */
    private val mAdapter: MultiTypeBlockAdapter by lazy {
        MultiTypeBlockAdapter(tabName, viewType)
    }

    init {
        binding?.apply {
            // Only view type 814 gets the standard product card background on the inner container
            // and start and end margins on the list.
            if (viewType == 814) {
                itemInnerBg.background = ContextCompat.getDrawable(context, R.drawable.pf_home_product_card_standard_bg)
            }
            itemList.apply {
                // The layout manager and spacing decoration are added once here rather than on
                // each bind, so recycling never stacks decorations.
                this.layoutManager = CrashCatchGridLayoutManager(view.context, 2)
                addItemDecoration(getItemDecoration())
                val layoutParams = layoutParams
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    when (viewType) {
                        814 -> {
                            layoutParams.marginStart = res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                            layoutParams.marginEnd = res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                        }
                        836 -> {
                            // goneTopMargin applies only while the view the list is constrained to
                            // at the top is GONE.
                            layoutParams.goneTopMargin =
                                res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt()
                        }
                        else -> {}
                    }

                }
                // View type 836 keeps nested scrolling and no clipping; every other type clips the
                // list to a rounded rectangle of the item radius.
                if (viewType == 836) {
                    isNestedScrollingEnabled = true
                } else {
                    outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            view?.let {
                                outline?.setRoundRect(
                                    0, 0,
                                    it.width, it.height, res.getDimension(
                                        R.dimen.pf_home_base_item_radius
                                    )
                                )
                                it.clipToOutline = true
                            }
                        }
                    }
                }
                adapter = mAdapter
            }
        }
    }

    private fun getItemDecoration(): RecyclerView.ItemDecoration {
        // Spacing is equal in both directions: the in-box card space for view type 814 and the
        // multi block card space for any other type.
        return if (viewType != 814) {
            GridSpaceItemDecoration(
                horizontalSpacing = res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt(),
                verticalSpacing = res.getDimension(R.dimen.pf_home_card_multi_block_card_space).toInt()
            )
        } else {
            GridSpaceItemDecoration(
                horizontalSpacing = res.getDimension(R.dimen.pf_home_card_block_in_box_card_space).toInt(),
                verticalSpacing = res.getDimension(R.dimen.pf_home_card_block_in_box_card_space).toInt()
            )
        }
    }

    private fun setContent(bean: HomeDataBean?) {
        if (bean == null || binding == null) return

        //设置背景图片
        Glide.with(context).clear(binding.itemOuterBg)
        // Together with the Glide clear above, this wipes any picture, color and visibility left
        // from a previously bound block before the new style is applied.
        binding.itemOuterBg.background = null
        binding.itemOuterBg.visibility = View.GONE

        // A non-empty picture wins over a color; with neither, or with no styleInfo, the outer
        // background stays hidden. The check is for emptiness, not blankness, so a whitespace-only
        // value still counts as present.
        bean.styleInfo?.let { info ->
            if (info.backgroundPic.isNotEmpty()) {
                Glide.with(context).load(info.backgroundPic).into(binding.itemOuterBg)
                binding.itemOuterBg.visibility = View.VISIBLE
            } else if (info.backgroundColor.isNotEmpty()) {
                binding.itemOuterBg.setBackgroundColor(ThemeUtils.parseColorSafely(info.backgroundColor))
                binding.itemOuterBg.visibility = View.VISIBLE
            }
        }

        //标题部分
        setupTitle(bean)

        //列表部分
        mAdapter.apply {
            setModuleName(bean.title)
            // The adapter copies the value held at bind time, so requestElapsedRealtime must be
            // set before bindData for the list to see it; -1 passes through when it was never set.
            requestElapsedRealtime = this@HomePageMultiTypeBlockHolder.requestElapsedRealtime
            id = bean.id.toString()
            setDataList(bean.details)
        }
    }

    /**
     * 设置标题
     */
    private fun setupTitle(bean: HomeDataBean?) {
        if (binding == null) return
        // Without headerInfo the header layout is hidden; with it, the update is left to
        // updateHeaderInfo. The plain title and second title views are hidden in both cases.
        if (bean?.headerInfo != null) {
            binding.multiTypeHeader.idTitleLayout.updateHeaderInfo(bean, tabName)
        } else {
            binding.multiTypeHeader.idTitleLayout.visibility = View.GONE
        }
        binding.itemTitle.visibility=View.GONE
        binding.itemSecondTitle.visibility=View.GONE
    }

    override fun onTextColorChanged(textColor: String?) {
        // The theme's text color goes to both the header title and its more label; nothing happens
        // when binding is null.
        binding?.multiTypeHeader?.idTitleLayout?.apply {
            setTitleColor(textColor)
            setMoreColor(textColor)
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        // A null bean reaches setContent and returns there, leaving the previous content on
        // screen.
        super.bindData(bean)
        setContent(bean)
    }

    companion object : HolderCreator {
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            val containerView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.pf_home_store_item_common_layout, parent, false)
            return HomePageMultiTypeBlockHolder(
                containerView,
                homeEnvironment.tabName,
                homeEnvironment.omsId, viewType
            )
        }
    }
}
