/*
 * Binds one home-page data bean into a block made of a header, an optional outer background and a
 * nested card grid. The companion factory inflates the layout and passes in the tab name, omsId,
 * view type and a pad-landscape flag. The init block sets up the nested grid once per holder: 4
 * columns on pad landscape, 2 otherwise. Each bind resets the background, redraws the header and
 * hands the bean's fields to the lazily created OneHalfCardAdapter. Theme text colour changes go
 * to the header's title and more-link colours.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.heytap.store.base.widget.recycler.CrashCatchGridLayoutManager
import com.heytap.store.base.widget.recyclerview.BaseRViewHolder
import com.heytap.store.base.widget.theme.OnThemeChangedListener
import com.heytap.store.home.databinding.PfHomeStoreOneHalfLayoutBinding
import com.heytap.store.homemodule.adapter.HolderCreator
import com.heytap.store.homemodule.adapter.HomeEnvironment
import com.heytap.store.homemodule.adapter.OneHalfCardAdapter
import com.heytap.store.homemodule.adapter.decoration.GridItemDecoration
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.utils.ThemeUtils
import com.heytap.store.sdk.R

class HomePageOneHalfBlockHolder(
    view: View,
    private var tabName: String,
    private var omsId: String,
    private val viewType: Int,
    private val isPadLandscape : Boolean
) :
    BaseRViewHolder<HomeDataBean>(view), OnThemeChangedListener {

    companion object: HolderCreator{
        override fun create(
            homeEnvironment: HomeEnvironment,
            parent: ViewGroup,
            viewType: Int
        ): BaseRViewHolder<HomeDataBean> {
            return HomePageOneHalfBlockHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.pf_home_store_one_half_layout, parent, false),
                homeEnvironment.tabName,
                homeEnvironment.omsId,
                viewType,
                homeEnvironment.isPad && homeEnvironment.isLandscape
            )
        }

    }
    /**
     * Starts at -1 and is copied into the adapter on each bind, so it must be set before bindData
     * for the adapter to get the new value.
     */
    var requestElapsedRealtime = -1L

    /**
     * Null when the view has no data-binding layout; then the init setup, content binding, title
     * setup and colour updates all do nothing.
     */
    private val binding: PfHomeStoreOneHalfLayoutBinding? =
        DataBindingUtil.bind(view)

    val res: Resources by lazy {
        context.resources
    }

    private val mAdapter: OneHalfCardAdapter by lazy {
        OneHalfCardAdapter(tabName, isPadLandscape)
    }

    init {
        binding?.let { binding->
            binding.itemList.apply {
                // The span count here must match the column count given to GridItemDecoration in
                // getItemDecoration, or the spacing will not fit the grid.
                layoutManager = CrashCatchGridLayoutManager(view.context, if (isPadLandscape)4 else 2)
                if (isPadLandscape) { //平板横屏，背景透明
                    binding.itemList.background = null
                }
                addItemDecoration(getItemDecoration() )


                (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.marginStart = res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                    it.marginEnd = res.getDimensionPixelSize(R.dimen.pf_home_base_content_padding)
                }
                isNestedScrollingEnabled = true
                adapter = mAdapter
            }

        }

    }

    /**
     * Builds spacing from pf_home_universal_card_spacing for the same 4 or 2 columns as the layout
     * manager.
     */
    private fun getItemDecoration(): RecyclerView.ItemDecoration {
        return GridItemDecoration(
            if (isPadLandscape) 4 else 2,
            res.getDimension(R.dimen.pf_home_universal_card_spacing),
            false,
            false
        )
    }

    private fun setContent(bean: HomeDataBean?) {
        if (bean == null || binding == null) return
        //背景图处理、颜色值处理
        Glide.with(context).clear(binding.itemOuterBg)
        binding.itemOuterBg.background = null
        binding.itemOuterBg.visibility = View.GONE
        bean.styleInfo?.let {style ->
            //背景图、背景色
            if (style.backgroundPic.isNotEmpty()) {
                Glide.with(context).load(style.backgroundPic).into(binding.itemOuterBg)
                binding.itemOuterBg.visibility = View.VISIBLE
            } else if (style.backgroundColor.isNotEmpty()) {
                binding.itemOuterBg.setBackgroundColor(ThemeUtils.parseColorSafely(style.backgroundColor))
                binding.itemOuterBg.visibility = View.VISIBLE
            }
        }
        //头
        setupTitle(bean)
        //内容体
        mAdapter.apply {
            moduleName = bean.title
            id = bean.id.toString()
            // The qualified this is needed because the adapter has a property with the same name,
            // and an unqualified reference would resolve to the adapter's own value.
            requestElapsedRealtime = this@HomePageOneHalfBlockHolder.requestElapsedRealtime
            dataList = bean.details
        }

    }

    /**
     * 处理头部的UI逻辑
     * @param bean 数据bean
     */
    private fun setupTitle(bean: HomeDataBean?) {
        binding ?: return
        //一级标题
        if (bean?.headerInfo != null) {
            binding?.multiTypeHeader?.idTitleLayout?.updateHeaderInfo(bean, tabName)
        } else {
            binding?.multiTypeHeader?.idTitleLayout?.visibility = View.GONE
        }
        // Both plain title views are always hidden, so only the multi-type header can show a
        // title.
        binding?.itemTitle?.visibility = View.GONE
        binding?.itemSecondTitle?.visibility = View.GONE
    }

    override fun onTextColorChanged(textColor: String?) {
        binding?.multiTypeHeader?.idTitleLayout?.apply {
            setTitleColor(textColor)
            setMoreColor(textColor)
        }
    }

    override fun bindData(bean: HomeDataBean?) {
        super.bindData(bean)
        // Runs after the base bind, so setContent works with the bean the base class has just
        // received.
        setContent(bean)
    }
}
