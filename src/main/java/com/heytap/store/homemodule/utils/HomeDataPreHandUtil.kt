/*
 * Pre-processes home-page card lists (HomeDataBean, each with a details list) before display,
 * changing beans in place and dropping cards or details. preFilterData is the entry point: it
 * copies responseData.data, scans model codes to trim second titles, regroup product grids and
 * drop the recommend flow, then runs the quick-app, navigation-bubble and live-card filters in
 * that order and writes the copy back. handleLiveData and needRequestRecycleData are standalone
 * passes over a HomeResponseData. Card kinds are chosen by the integer modelCode, and grid layout
 * by each detail's groupId and gridType.
 */
package com.heytap.store.homemodule.utils

import androidx.annotation.WorkerThread
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.QuickAppProxy
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemDetail
import com.heytap.store.homemodule.data.HomeResponseData

private const val TAG: String = "HomeDataPreHandUtil"

/**
 * 根据SharedPreferenced中的缓存优化当前数据
 * @param list 当前数据
 */
fun filterNavigationBubble(list: MutableList<HomeDataBean>?) {
    if (!list.isNullOrEmpty()) {
        for (bean in list) {
            // 仅处理导航组件
            if (bean.modelCode != 831) {
                continue
            }
            if (bean.details.isNullOrEmpty()) {
                continue
            }
            // The cache is a JSON object mapping label id to a click timestamp; it is re-read for
            // each navigation card, and an empty value ends the whole scan, not just this card.
            val strCacheClickedIconDataList: String? = SpUtil.getString("key_paging_navigation_clicked_icon", "")
            if (strCacheClickedIconDataList.isNullOrEmpty()) {
                break
            }
            var cacheClickedIconDataList: Map<Int, Long>? = null
            // A parse failure is swallowed and leaves the map null, which also ends the scan at
            // the next check.
            try {
                val listType = object : TypeToken<HashMap<Int?, Long?>?>() {

                }.type
                cacheClickedIconDataList = Gson().fromJson<Map<Int, Long>>(strCacheClickedIconDataList, listType)
            } catch (e: Exception) {
            }

            if (cacheClickedIconDataList == null) {
                break
            }
            for (detail in bean.details!!) {
                if (detail.labelDetailsInfo != null) {
                    val id = detail.labelDetailsInfo!!.id
                    val beginAt = detail.labelDetailsInfo!!.beginAt
                    if (cacheClickedIconDataList.containsKey(id)) {
                        val updateAt = cacheClickedIconDataList[id]!!
                        // A label is cleared only when it began before the cached click time and
                        // both times are positive; e.g. beginAt 100 with a cached 200 drops it,
                        // while beginAt 300 keeps it, as does a zero on either side.
                        if (beginAt > 0 && updateAt > 0 && beginAt < updateAt) {
                            detail.labelDetailsInfo = null
                        }
                    }
                }
            }
        }
    }
}

/**
 * 过滤直播卡片：排除指定条件的直播卡片
 * @param list 直播卡片数据
 */
fun filterNeedlessLiveCard(list: MutableList<HomeDataBean>?) {
    if (list.isNullOrEmpty()) {
        return
    }
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val model = iterator.next()
        // 直播卡片
        if (!model.details.isNullOrEmpty() && model.modelCode == 843) {
            // Only the first detail of a live card is inspected.
            val detail = model.details!![0]
            if (detail.liveInfoForm != null) {
                val liveStatus = detail.liveInfoForm!!.status
                // Status 1 keeps the card; any other status, including null, goes to the reminder
                // check, and the card is removed only when isAdvance is exactly 0, so a null
                // isAdvance keeps it. Removal goes through the iterator so the list can shrink
                // during the loop.
                if (liveStatus != null && liveStatus == 1) {
                } else {
                    val isAdvance = detail.liveInfoForm!!.isAdvance
                    if (isAdvance != null && isAdvance == 0) {
                        //未直播 & 不开启预约提醒 itemData移除这个实体
                        iterator.remove()
                    }
                }
            }
        }
    }
}

/**
 * 过滤不支持的快应用
 */
fun filterQuickProgramIfNeeded(list: MutableList<HomeDataBean>?) {
    //未安装快应用中心, 过滤不支持的快应用跳转连接
    if (!QuickAppProxy.getInstance().isInstantPlatformInstalled() && !list.isNullOrEmpty()) {
        for (bean in list) {
            if (!bean.details.isNullOrEmpty()) {
                // Details are copied, filtered by link and assigned back, so the bean's old list
                // object is not changed here; a bean whose details all fail keeps an empty list
                // and stays in the card list.
                val details = bean.details!!.toMutableList()
                val it = details.iterator()
                while (it.hasNext()) {
                    val detail = it.next()
                    if (TransformUtils.isNoSupportQuickProgram(detail.link)) {
                        it.remove()
                    }
                }
                bean.details = details
            }
        }
    }
}

/** 处理直播数据 */
fun handleLiveData(product: HomeResponseData) {
    // 未开播且开启预约的直播数据转换为新定义的组件
    product.data?.run {
        if (this.isNotEmpty()) {
            for (model in this) {
                if (model.modelCode == 843) {
                    model.details?.run {
                        for (detail in this) {
                            if (detail.liveInfoForm != null
                                    && detail.liveInfoForm?.status == 0
                                    && detail.liveInfoForm?.isAdvance == 1) {
                                // Any one detail that is not live (status 0) with the reminder on
                                // (isAdvance 1) recasts the whole card to 8444. Because
                                // filterNeedlessLiveCard matches only 843, a card recast here
                                // first is no longer examined there.
                                model.modelCode = 8444
                            }
                        }
                    }
                }
            }
        }
    }
}

//商品网格处理，通过groupId和gridType区分不同的样式
//gridType 1:对应1主品+3小品,2:对应1主品+2小品
fun handleProductGrid(data: HomeDataBean) {
    if (data.details.isNullOrEmpty()) return
    val newDetails = mutableListOf<HomeItemDetail>()
    //根据groupId分组
    val groupIdMap: MutableMap<Int?, MutableList<HomeItemDetail?>?> = mutableMapOf()
    // Details are bucketed by groupId in a LinkedHashMap, so groups keep the order in which their
    // first item appears, and a null groupId forms its own group.
    data.details!!.forEach {
        val groupId = it.groupId
        val detailList =
            groupIdMap[groupId] ?: mutableListOf<HomeItemDetail?>().also { groupIdMap[groupId] = it }
        detailList.add(it)
    }
    if (groupIdMap.isEmpty()) return
    var index = 0
    groupIdMap.keys.forEach { groupId ->
        val detailList = groupIdMap[groupId] ?: return
        // The first item's gridType picks the layout for the whole group; a missing value becomes
        // -1 and falls to the default branch.
        val gridType = detailList.getOrNull(0)?.gridType ?: -1
        when (gridType) {
            //gridType 1:第一个为主品，其后3个小品合并到主品副本的extendObj中
            1 -> {
                // A type 1 group with fewer than four items is left out of the result entirely,
                // and items after the fourth are dropped as well.
                if (detailList.size >= 4) {
                    detailList[0]?.run {
                        cardType = 3
                        position = index++
                        newDetails.add(this)
                    }
                    // The clone of the second item becomes the container card, and the
                    // originals of items 1 to 3 go into its extendObj. Example: a group starting
                    // at index 0 gives positions 0 to 3 and two entries, and the next group starts
                    // at 4.
                    detailList[1]?.clone()?.run {
                        cardType = 1
                        val extList = mutableListOf<HomeItemDetail?>()
                        detailList[1]?.run {
                            position = index++
                            cardType = 1
                            extList.add(this)
                        }
                        detailList[2]?.run {
                            position = index++
                            cardType = 1
                            extList.add(this)
                        }
                        detailList[3]?.run {
                            position = index++
                            cardType = 1
                            extList.add(this)
                        }
                        this.extendObj = extList
                        newDetails.add(this)
                    }
                }
            }
            //gridType 2:第一个为主品，其后2个小品合并到主品副本的extendObj中
            2 -> {
                // Type 2 works the same way with three items: the first becomes cardType 4 and a
                // clone of the second holds the originals of items 1 and 2, so a full group takes
                // three positions and yields two entries.
                if (detailList.size >= 3) {
                    detailList[0]?.run {
                        cardType = 4
                        position = index++
                        newDetails.add(this)
                    }
                    detailList[1]?.clone()?.run {
                        cardType = 2
                        val extList = mutableListOf<HomeItemDetail?>()
                        detailList[1]?.run {
                            position = index++
                            cardType = 2
                            extList.add(this)
                        }
                        detailList[2]?.run {
                            position = index++
                            cardType = 2
                            extList.add(this)
                        }
                        this.extendObj = extList
                        newDetails.add(this)
                    }
                }
            }
            else -> {
                // Groups of any other type keep all their non-null items, each given the next
                // position.
                detailList.forEach {
                    it?.run {
                        position = index++
                        newDetails.add(this)
                    }
                }
            }
        }
    }
    // index runs across all groups, so positions stay contiguous over the rebuilt list, counting
    // the items nested in extendObj.
    data.details = newDetails
}

/**
 * Returns true as soon as any card has model code 834; a null or empty data list gives false.
 */
fun needRequestRecycleData(result: HomeResponseData): Boolean {
    result.data?.forEach {
        // 回收入口
        if (it.modelCode == 834) {
            return true
        }
    }
    return false
}

/**
 * 根据业务逻辑预先过滤处理[responseData]中包含的数据，在子线程中使用
 */
@WorkerThread
fun preFilterData(responseData: HomeResponseData) {
    // The copy can shrink without touching responseData.data until the final assignment, but the
    // beans inside are shared and are changed in place.
    val cardList = responseData.data?.toMutableList()
    if (cardList.isNullOrEmpty()) {
        return
    }
    // Grids are regrouped only on a device that is neither a pad nor a fold window; otherwise 818
    // cards are skipped and keep their flat details.
    val isNeedDealSecondTitle = !DisplayUtil.isPad() && !DisplayUtil.isFoldWindow()
    var hasRecommendFlow = false
    var hasCommonProductRecommend = false
    for (i in cardList.indices) {
        when (cardList[i].modelCode) {
            //新品猜你喜欢
            816 -> {
                hasRecommendFlow = true
            }

            //商品推荐组件
            817 -> {
                // Second titles are blanked only when this card is the only card on the page.
                if (cardList.size == 1) {
                    //首页只有一个商品推荐组件的情况，去掉secondTitle字段
                    val size = cardList[i].details?.size ?: 0
                    for (j in 0 until size) {
                        cardList[i].details?.getOrNull(j)?.secondTitle = ""
                    }
                }
                hasCommonProductRecommend = true
            }

            //商品网格组件
            818 -> {
                if (!isNeedDealSecondTitle) {
                    continue
                }
                handleProductGrid(cardList[i])
            }
        }
    }
    // The recommend flow is removed only after the scan, and only when both an 816 and an 817 card
    // were seen.
    if (hasRecommendFlow && hasCommonProductRecommend) {
        removeRecommendFlow(cardList)
    }
    // Any exception from the quick-app filter is discarded, and the remaining filters still run.
    try {
        filterQuickProgramIfNeeded(cardList)
    } catch (e: Exception) {
    }

    //根据SharedPreferenced中的缓存优化当前数据
    filterNavigationBubble(cardList)
    //过滤直播卡片数据：排除指定条件的直播卡片
    filterNeedlessLiveCard(cardList)
    responseData.data = cardList
}

/**
 * 对后台接口数据去除猜你喜欢流组件
 */
fun removeRecommendFlow(list: MutableList<HomeDataBean>?) {
    if (list.isNullOrEmpty()) {
        return
    }
    // Walking from the end keeps the indices still to be visited valid after each removal, so
    // every 816 card is removed.
    for (index in list.size - 1 downTo 0) {
        val bean = list[index]
        if (bean.modelCode == 816) {
            list.remove(bean)
        }
    }
}
