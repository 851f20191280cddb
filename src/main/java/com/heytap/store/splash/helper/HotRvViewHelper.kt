/*
 * Shows a rotating list of hot search words in the action bar, or a plain hint when none are
 * given. Tapping the search area opens store search. The constructor builds the carousel layout
 * manager and adapter only for a non-empty list. doSearchViewClick reads the word at the manager's
 * current position to build the search URL. startFlipping, stopFlipping and onDestroy pass
 * lifecycle calls on to the layout manager.
 */
package com.heytap.store.splash.helper

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.widget.recycler.BannerLayoutManager
import com.heytap.store.deeplink.DeeplinkHandlerImpl
import com.heytap.store.entity.HomeConfigDetailBean
import com.heytap.store.splash.adapter.StoreHotWordAdapter
import com.heytap.store.splash.databinding.HeytapStoreSdkActionbarBinding

/**
 * des:顶部热词
 */
class HotRvViewHelper(
    private val context: Context,
    private val binding: HeytapStoreSdkActionbarBinding?,
    hotWords: List<HomeConfigDetailBean>?
) {
    private var bannerLayoutManager: BannerLayoutManager? = null
    private var hotWordAdapter: StoreHotWordAdapter? = null
    /**
     * Set once at construction from the carousel's visibility, so later setData calls don't change
     * it.
     */
    private var isShowHotView = false

    init {
        if (binding !=null ) {
            if (hotWords != null && hotWords.isNotEmpty()) {
                bannerLayoutManager =
                    BannerLayoutManager(context, binding.hotWordRv, hotWords!!.size, 1, 0)
                bannerLayoutManager?.setTimeSmooth(1500.0f)
                binding.hotWordRv.layoutManager = bannerLayoutManager
                hotWordAdapter = StoreHotWordAdapter()
                hotWordAdapter?.setList(hotWords)
                binding.hotWordRv.adapter = hotWordAdapter
            }
            binding.hotWordRv.visibility = if (hotWords != null && hotWords.isNotEmpty()) View.VISIBLE else View.GONE
            binding.hotWordForeground.visibility = if (hotWords != null && hotWords.isNotEmpty()) View.VISIBLE else View.GONE

            isShowHotView = binding.hotWordRv.visibility == View.VISIBLE
            // The hint text and the carousel never show together: the hint is visible exactly when
            // the list was null or empty.
            binding.tvSearchHintText.visibility = if (binding.hotWordRv.visibility == View.GONE) View.VISIBLE else View.GONE

            binding.searchViewLayout.setOnClickListener { doSearchViewClick() }
            binding.hotWordForeground.setOnClickListener { doSearchViewClick() }
        }
    }

    //跳转到商城搜索
    private fun doSearchViewClick() {
        // Stays empty unless a carousel was built and has items, so a tap with no hot words
        // searches with an empty key.
        var searchKey: String? = ""
        if (isShowHotView &&  hotWordAdapter != null && (hotWordAdapter?.itemCount ?: 0) > 0 && bannerLayoutManager != null) {
            hotWordAdapter?.getItemData(bannerLayoutManager!!.currentPosition)?.let { searchKey = it.title }
        }
        val bundle = Bundle()
        bundle.putString("search_data", searchKey)
        // The host follows the release flag, and searchKey is appended URL-encoded.
        val url =
            (if (UrlConfig.ENV.isRelease) "https://store.shop.example" else "https://store-test.shop.example") + "/cn/app/search?search_place=shouye&searchKey=" + Uri.encode(searchKey)
        DeeplinkHandlerImpl().navigation(context, url, bundle)
        //       统计 - 消息或搜索
        val searchEventType = 12
        StatisticsUtil.clickMessageOrSearch(searchEventType, 0)
    }

    fun noHotWords():Boolean{
        // Returns false when there is no binding. Otherwise it returns true while the list has no
        // child views yet.
        return binding?.hotWordRv != null && binding.hotWordRv!!.childCount <= 0
    }

    fun onDestroy() {
        bannerLayoutManager?.onDestroy()
    }

    fun setData(list: List<HomeConfigDetailBean>?){
        // Has no effect when the constructor got no words, because no adapter was created then.
        hotWordAdapter?.setList(list)
    }

    fun startFlipping() {
        bannerLayoutManager?.onResume()
    }

    fun stopFlipping() {
        bannerLayoutManager?.onPause()
    }
}
