/*
 * Shows a titled grid of rights cards, with one MallRightCardItemHolder for each entry in a
 * RightsSlideDto. bindData hides the block when there are no contents. It sets up the grid only
 * once per holder, then installs a new adapter over the contents, wires the header title and link,
 * and records an exposure event. The grid has 4 columns when the screen reports at least 8 grid
 * columns and 2 otherwise.
 */
package com.platform.usercenter.vip.ui.home.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.RightsSlideDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.RightsSlideDto.RightsSlideContent
import com.platform.usercenter.vip.databinding.UcvipPortalGridRecycleviewBinding
import com.platform.usercenter.vip.ui.home.itemdecoration.NormalSpaceItemDecoration
import com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod

class MallRightCardGroupHolder(private val context: Context, private val binding: UcvipPortalGridRecycleviewBinding) : BaseVH<HomeDto>(context, binding.root) {

    /**
     * Stays null until the first bind with contents, and serves as the marker that the grid is
     * already set up.
     */
    private var mAdapter: MallRightCardGroupAdapter? = null

    companion object {
        private const val TAG = "MallRightCardGroupHolder"

        const val PAD_NUM = 4

        const val PHONE_NUM = 2

        fun from(parent: ViewGroup): MallRightCardGroupHolder {
            val binding = UcvipPortalGridRecycleviewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MallRightCardGroupHolder(parent.context, binding)
        }
    }

    override fun initView() {
    }

    override fun bindData(dto: HomeDto) {
        if (dto !is RightsSlideDto) {
            return
        }
        // Null contents and empty contents both hide the root and return, leaving the earlier
        // adapter attached.
        if (dto.contents == null || dto.contents.size == 0) {
            McLogUtil.i(TAG, "contents is null")
            binding.root.visibility = View.GONE
            return
        }
        // Set back to visible because a reused holder may have been hidden by an earlier empty
        // bind.
        binding.root.visibility = View.VISIBLE
        // The layout manager and the spacing decoration are added only on the first bind, so
        // rebinding never stacks decorations. As a result, the column count chosen then stays for
        // the life of the holder.
        if (mAdapter == null) {
            val num = if (ScreenAdapterUtil.isGridLeast8(context)) {
                PAD_NUM
            } else {
                PHONE_NUM
            }
            binding.gridRecycleview.layoutManager = GridLayoutManager(context, num)
            binding.gridRecycleview.addItemDecoration(NormalSpaceItemDecoration())
        }
        val list = dto.contents
        // A new adapter is built on every bind and replaces the previous one.
        mAdapter = MallRightCardGroupAdapter(list)
        binding.gridRecycleview.adapter = mAdapter
        binding.title.setTitle(dto.title, dto.btnText)
        binding.title.setLinkInfo(dto.linkInfo, false, dto.title)
        // Reported on every bind that has contents, not just once per holder.
        DyBuryingPointMethod.showStatisticMap("index", "shopping_center_rights", "", null, "native_page", null, "")
    }

    /**
     * Has a single view type: each position gets a MallRightCardItemHolder bound to the list entry
     * at that index.
     */
    class MallRightCardGroupAdapter(private val mList: List<RightsSlideContent>) : RecyclerView.Adapter<BaseVH<RightsSlideContent>>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseVH<RightsSlideContent> {
            return MallRightCardItemHolder.from(parent)
        }

        override fun getItemCount(): Int {
            return mList.size
        }

        override fun onBindViewHolder(holder: BaseVH<RightsSlideContent>, i: Int) {
            holder.bindData(mList[i])
        }
    }
}
