/*
 * Holder for a plain image page that loads a resource's url into its ImageView.
 */
package com.heytap.store.product.productlite.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.product.businessbase.data.newdata.ResourceForm

class ProductLiteGalleryImageHolder(itemView: ImageView) : RecyclerView.ViewHolder(itemView) {

    fun setContent(resourceForm: ResourceForm){
        // The cast holds because the constructor accepts only an ImageView; a null url is passed
        // as an empty string.
        ImageLoader.load(resourceForm.url?:"",itemView as ImageView)
    }
}
