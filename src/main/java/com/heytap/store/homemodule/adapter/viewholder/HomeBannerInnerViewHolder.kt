/*
 * Plain RecyclerView holder that only wraps its item view, with no binding.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HomeBannerInnerViewHolder (itemView: View): RecyclerView.ViewHolder(itemView)
