/*
 * Holds the inflated feature task item binding so the adapter can reach the row's views directly.
 */
package com.platform.usercenter.vip.ui.home.holder

import androidx.recyclerview.widget.RecyclerView

import com.platform.usercenter.vip.databinding.UcvipPortalFeatureTaskItemBinding

class FeatureTaskItemViewHolder(val binding: UcvipPortalFeatureTaskItemBinding) : RecyclerView.ViewHolder(binding.root)
