/*
 * Plain view holder that wraps an item view with no binding logic.
 */
package com.heytap.store.product.productlite.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ProductLiteGalleryGotoHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
