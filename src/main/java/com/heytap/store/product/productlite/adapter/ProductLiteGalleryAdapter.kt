/*
 * Feeds a gallery of resources: each ResourceForm becomes an image page, or a video card page when
 * its type is "video". One extra page follows the data whenever the list is non-empty. setContent
 * replaces the list, the shared ItemState and the link, then refreshes everything. setPlayManager
 * supplies the player that video holders receive as they bind. Image pages open the stored link on
 * click.
 */
package com.heytap.store.product.productlite.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.product.businessbase.data.newdata.ResourceForm
import com.heytap.store.product.businessbase.util.navigation
import com.heytap.store.product.productlite.adapter.gallery.ProductGalleryLastViewHolder
import com.heytap.store.product.productlite.util.ProductLitePlayerManager
import com.heytap.store.product.productlite.util.ProductLiteStatisticsUtils
import com.heytap.store.product.productlite.widget.ProductLiteVideoCard
import com.heytap.store.sdk.R

class ProductLiteGalleryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object{
        const val PAGE_TYPE_IMAGE = 0
        const val PAGE_TYPE_VIDEO = 1
        const val PAGE_TYPE_GOTO = 2
    }

    private var manager: ProductLitePlayerManager? = null

    private val data = mutableListOf<ResourceForm>()


    private var playerManager: ProductLitePlayerManager? = null

    /**
     * Item state given in setContent and handed to each video page on bind.
     */
    private var state = ProductLiteListAdapter.ItemState()

    /**
     * Target opened by image-page clicks; when null, a click does nothing.
     */
    private var link: String? = null

    override fun getItemViewType(position: Int): Int {
        // The last position is always the extra page, because getItemCount adds one slot past the
        // data; e.g. with 3 resources, position 3 is the extra page and positions 0–2 follow the
        // resource type.
        if (position == itemCount - 1) return PAGE_TYPE_GOTO
        else data.getOrNull(position)?.apply {
            return if (type == "video") PAGE_TYPE_VIDEO
            else PAGE_TYPE_IMAGE
        } ?: return PAGE_TYPE_IMAGE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The extra last position has no data entry, so binding stops here for it.
        val resourceForm = data.getOrNull(position) ?: return
        when(holder) {
            is ProductLiteGalleryGotoHolder -> {  }
            is ProductLiteGalleryImageHolder -> {
                holder.setContent(resourceForm)
            }
            is ProductLiteGalleryVideoHolder -> {
                holder.setContent(resourceForm, state)
                // Skipped until setPlayManager has been called.
                playerManager?.let { holder.setPlayManger(it) }
            }
            else -> {  }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Builds a full-size ImageView page whose click records statistics and then navigates to
        // the link; the cast below requires the parent's context to be an Activity.
        val goToViewHolder = {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            imageView.setOnClickListener {
                link?.let {
                    ProductLiteStatisticsUtils.updateRecommendCommonValue()
                    navigation(it, parent.context as Activity)
                }
            }
            ProductLiteGalleryImageHolder(imageView)
        }
        return when(viewType) {
            // The extra page comes from ProductGalleryLastViewHolder, not from the
            // click-to-navigate image page.
            PAGE_TYPE_GOTO -> ProductGalleryLastViewHolder(parent,true)
            PAGE_TYPE_VIDEO -> {
                val itemView = inflater.inflate(R.layout.pf_product_product_lite_video_card_layout, parent, false)
                manager?.let { (itemView as ProductLiteVideoCard).setPlayManager(it) }
                ProductLiteGalleryVideoHolder(itemView)
            }
            PAGE_TYPE_IMAGE -> {
                goToViewHolder()
            }
            else -> goToViewHolder()
        }
    }

    /**
     * Replaces the data rather than appending to it; notifyDataSetChanged redraws every page,
     * including the extra one.
     */
    fun setContent(list : List<ResourceForm>, state: ProductLiteListAdapter.ItemState , link: String?) {
        this.state = state
        this.link = link
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * An empty list shows nothing, not even the extra page; otherwise one slot is added past the
     * data.
     */
    override fun getItemCount(): Int = if(data.isEmpty()) 0 else data.size+1

    fun setPlayManager( manager: ProductLitePlayerManager){
        this.playerManager = manager
    }
}
