/*
 * Shows a paged list of product cards, one per GoodsDetailForm. Each card is backed by its own
 * ItemState, which keeps mute, click-pause and position values across rebinds. setContent appends
 * a page only when its number is above the page implied by the current item count. nextPage tells
 * the caller which page to request next. Every card is wired to the shared player manager and
 * clipped to rounded corners when it is created.
 */
package com.heytap.store.product.productlite.adapter

import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.databinding.PfProductProductLiteListCardLayoutBinding
import com.heytap.store.product.productlite.data.TrackData
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.product.productlite.util.ProductLiteStatisticsUtils
import com.heytap.store.sdk.R

@Suppress("SameParameterValue")
class ProductLiteListAdapter(private val playerManager: ProductLitePlayerManager) : RecyclerView.Adapter<ProductLiteListAdapter.Holder>() {

    companion object{
        const val PAGE_SIZE = 10
        const val TAG = "ProductLiteListAdapter"
        const val INVALIDATE_PAGE = -1
        const val FIRST_PAGE = 1
    }


    /**
     * Updated by every setContent call, even when the list is empty or the page is refused.
     */
    var hasMore = true

    private val data = mutableListOf<GoodsDetailForm>()

    /**
     * Kept parallel to data: one ItemState is appended per item in the same call, so index i
     * belongs to item i.
     */
    private val stateList = mutableListOf<ItemState>()


    private var trackData: TrackData? = null

    private var holders = mutableMapOf<Int,Holder>()

    fun setContent(list: List<GoodsDetailForm>, hasMore: Boolean, page: Int, trackData: TrackData?){
        this.hasMore = hasMore
        this.trackData = trackData
        if (list.isEmpty()) return
        // Refuses pages already covered: with 20 items currentPage is 2, so page 2 is dropped and
        // page 3 is accepted.
        if (currentPage >= page){
         LogUtils.w(TAG,"currentPage = $currentPage page = $page")
            return
        }
        val pre = data.size
        data.addAll(list)
        stateList.addAll(list.map { ItemState() }.toList())
        if (data.size != stateList.size) {
             LogUtils.w(TAG,"setContent size not compatible ${data.size} ${stateList.size}")
        }
        // Only the new tail is announced; e.g. 20 existing items plus 10 new ones give an insert
        // of 10 at position 20.
        notifyItemRangeInserted(pre,list.size)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val goodsDetailForm = data.getOrNull(position)
        holders[position] = holder
        // A missing state falls back to a fresh ItemState that is not stored, so changes to it are
        // lost on rebind.
        val state = stateList.getOrNull(position) ?: ItemState()
        state.currentPosition = position
        goodsDetailForm?.apply {
            holder.binding.productLiteCard.setContent(this, state)
        }
        // Exposure tracking is attached even when no form exists at this position.
        ProductLiteStatisticsUtils.attchLiteExposure(holder.itemView,goodsDetailForm)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = DataBindingUtil.inflate<PfProductProductLiteListCardLayoutBinding>(
            LayoutInflater.from(parent.context),
                R.layout.pf_product_product_lite_list_card_layout,
                parent,
                false
        )
        binding.productLiteCard.apply {
            this.setOnPageChangeListener(playerManager)
            this.setPlayManager(playerManager)
            // Rounds the card's corners with the dimension radius and turns on clipping so content
            // stays inside them.
            this.outlineProvider  = object : ViewOutlineProvider() {
                val radius = parent.context.resources.getDimension(R.dimen.pf_product_product_lite_card_card_corner_radius)
                override fun getOutline(view: View?, outline: Outline?) {
                    outline?.setRoundRect(0, 0, view?.width?:0, view?.height?:0, radius)
                    view?.clipToOutline = true
                }
            }
        }
        return Holder(binding)
    }

    override fun getItemCount(): Int = data.size

    /**
     * Uses integer division: 25 items give currentPage 2 and nextPage 3; once hasMore is false,
     * the result is -1.
     */
    val nextPage :Int get() = if (hasMore) currentPage+1 else INVALIDATE_PAGE

    val currentPage: Int get() = data.size / PAGE_SIZE

    class Holder(val binding: PfProductProductLiteListCardLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemState {
            var mute: Boolean = true
            var pausedByClick : Boolean = false
            var currentPosition : Int = 0
            var lastPos : Int = 0
    }
}
