/*
 * Refreshes the home page's task cards and member points after the user comes back from a task
 * page, and reports task exposure and clicks. It registers itself on the fragment under
 * OBSERVER_NAME, which is how task states find it. Opening a link or tapping the title's more
 * button sets isGoToTaskPage. The next onResume then fetches task data and member info once and
 * clears the flag. Fetched data is written into the view model's mHomeLists and announced through
 * its change and notify LiveData. isLoading blocks new link opens during either fetch.
 */
package com.platform.usercenter.vip.ui.home.observer

import trace.TraceReporter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.vip.VipHomePageTrace
import com.platform.usercenter.vip.data.vo.VipHomeDto.HomeDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.MemberCardInfoDto
import com.platform.usercenter.vip.data.vo.VipHomeDto.OppoMemberInfoVo
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto
import com.platform.usercenter.vip.data.vo.VipHomeFeatureTaskDto.TaskItem
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel
import com.platform.usercenter.vip.utils.CardJsonHelper

/**
 * @Description 用于理解任务卡片更新和拉取数据的逻辑， 以及上报埋点事件数据
 */
class VipHomeFeatureTaskObserver(var mFragment: BaseFragment, private var viewModel: VipHomeViewModel?) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "VipHomeFeatureTaskObserver"
        const val OBSERVER_NAME = "FeatureTaskObserver"
    }

    /**
     * 跳转到任务页面会执行onResume
     */
    private var isGoToTaskPage = false

    /**
     * 用于任务卡片 view 的埋点曝光
     */
    private val traceTaskViewTagList = ArrayList<String>()

    /**
     * Set on every Loading emission from either fetch and cleared on any other emission; while it
     * is set, startLinkInfo does nothing.
     */
    private var isLoading = false

    init {
        // Registering here means constructing the observer is enough for task states to find it
        // through getLifecycleObserver.
        mFragment.addLifecycleObserver(OBSERVER_NAME, this)
    }

    override fun onResume(owner: LifecycleOwner) {
        // Only a return from a task page triggers a refresh; ordinary resumes do nothing.
        if (isGoToTaskPage) {
            //刷新卡片数据
            fetchFeatureTaskData()
            // 拉取会员积分的变化
            fetchMemberInfoData()
            // Cleared after both fetches start, so later resumes do not refetch until a link is
            // opened again.
            isGoToTaskPage = false
        }
    }

    private fun fetchFeatureTaskData() {
        // Observed with the fragment as lifecycle owner. Loading marks isLoading and stops. An
        // error clears the flag and keeps the current cards. Success passes the data, possibly
        // null, on.
        viewModel?.getFeatureTaskData("TASK")?.observe(mFragment) { resource ->
            if (Resource.isLoading(resource.status)) {
                isLoading = true
                return@observe
            }
            isLoading = false
            if (Resource.isError(resource.status)) {
                return@observe
            }
            //更新任务数据
            updateFeatureTaskUiAndCheckEmptyTaskCardRemove(resource.data)
        }
    }

    /**
     * 根据任务卡片状态更新界面和接口数据
     */
    private fun updateFeatureTaskUiAndCheckEmptyTaskCardRemove(list: List<VipHomeFeatureTaskDto>?) {
        // Without the view model's home list nothing changes.
        val mHomeList = viewModel?.mHomeLists ?: return
        // A null list means no task cards remain: every TASK entry is removed from the list and
        // from the view model data.
        if (list == null) {
            //没有可用的任务卡片，直接删除数据和 ui
            findRemoveTaskCard(mHomeList)
            //直接清除 viewmodel 数据
            viewModel?.removeHomeDataByCardCode("TASK")
            return
        }
        //拿到现有状态的卡片taskId
        val taskIdList = mutableListOf<Long>()
        //逐条更新已有的任务卡片 分别更新ui和data
        list.filterNotNull().forEach {
            taskIdList.add(it.id)
            updateFeatureTaskUi(mHomeList, it)
        }
        //移除的时候需要检索已有的任务卡片
        findRemoveTaskCard(mHomeList, *taskIdList.toLongArray())
    }

    /**
     * 根据 taskId 特定查询task卡片数据在 mHomeList 里面并更新ui
     */
    private fun updateFeatureTaskUi(mHomeList: ArrayList<HomeDto>, task: VipHomeFeatureTaskDto) {
        // Only a card already in the list is replaced; a task id not yet in the list is not
        // inserted.
        val index = mHomeList.indexOfFirst { it.cardCode == "TASK" && it.id == task.id }
        if (index < 0) return
        // Clearing the exposure list lets task views report exposure again after the refresh.
        traceTaskViewTagList.clear()
        task.isAloneData = true
        mHomeList[index] = task
        var mData = viewModel?.mDataItemChangeLiveData
        // Publishes the changed row index with setValue, which must run on the main thread.
        mData?.value = index
    }

    private fun findRemoveTaskCard(mHomeList: ArrayList<HomeDto>, vararg ls: Long) {
        // Walks from the end with the list iterator; removing through the iterator keeps the walk
        // valid while entries are dropped.
        val lit = mHomeList.listIterator(mHomeList.size)
        var remove = false
        while (lit.hasPrevious()) {
            val task = lit.previous()
            // When no ids are passed, ls is empty, so every TASK card is removed.
            if (task.cardCode == "TASK" && !ls.contains(task.id)) {
                lit.remove()
                remove = true
            }
        }
        // One notify is posted however many cards were removed, and none if nothing was removed.
        if (remove) {
            //如果有移除的任务卡片，直接全部刷新右边的任务卡片列表
            viewModel?.mDataItemNotifyLiveData?.postValue(true)
        }
    }

    /**
     * 启动任务界面的入口地址
     */
    fun startLinkInfo(taskItem: TaskItem?) {
        // Ignored while a fetch is loading or when no item is given.
        if (isLoading) return
        taskItem ?: return
        try {
            val context = mFragment.context ?: return
            // When getLinkInfo returns null nothing opens, but the flag below is still set, so the
            // next resume refreshes.
            taskItem.getLinkInfo(
                mFragment.context ?: return)?.open(context)
            // Set only after open returns without throwing; an exception skips it and is only
            // logged.
            isGoToTaskPage = true
        } catch (e: Exception) {
            McLogUtil.w("FeatureTaskHolder", "linkInfo open error")
        }
    }

    /**
     * 点击标题的更多按钮，返回页面时刷新数据
     */
    fun onClickTitleMoreButton() {
        // No fetch happens here; the refresh runs on the next onResume.
        isGoToTaskPage = true
    }

    /**
     * Reports a card's exposure once per card id until a task refresh clears the list.
     */
    fun traceTaskView(dto: VipHomeFeatureTaskDto) {
        val id = dto.id.toString()
        if (traceTaskViewTagList.contains(id)) {
            return
        }
        traceTaskViewTagList.add(id)
        TraceReporter.report(VipHomePageTrace.taskCard(dto.id.toString(), dto.title.toString()))
    }

    /**
     * Reports a task's exposure once per task id until updateFeatureTaskUi clears the list.
     */
    fun traceTaskView(taskItem: TaskItem) {
        val taskId = taskItem.taskId.toString()
        if (traceTaskViewTagList.contains(taskId)) {
            return
        }
        traceTaskViewTagList.add(taskId)
        TraceReporter.report(
            VipHomePageTrace.taskView(
                taskItem.cardId.toString(),
                taskItem.cardName.toString(),
                taskId,
                taskItem.title.toString(),
                taskItem.taskDataType.toString(),
                taskItem.taskActionStatus.toString(),
                taskItem.index.toString(),
                taskItem.btnText.toString()
            )
        )
    }

    /**
     * 从任务页面回来需要，刷新首页的会员积分
     */
    private fun fetchMemberInfoData() {
        // If the view model is missing or returns no LiveData, member info is not refreshed.
        val liveData = viewModel?.getMemberInfoData("OPPO_MEMBER_INFO") ?: return
        liveData.observe(mFragment) { resourceList ->
            if (Resource.isLoading(resourceList.status)) {
                isLoading = true
                return@observe
            }
            isLoading = false

            if (Resource.isError(resourceList.status)) {
                return@observe
            }

            resourceList.data?.let {
                // At least two entries are required, because both the member card info entry and
                // the member info entry are looked up.
                if (it.size < 2) {
                    return@observe
                }
                val gson = CardJsonHelper.getGson()
                // Any missing entry or failed parse ends the update and leaves the old member card
                // in place.
                val memberInfo = findCardCodeData(gson, it, "MEMBER_CARD_INFO") ?: return@observe
                val memberInfoData = gson.fromJson(memberInfo, MemberCardInfoDto::class.java) ?: return@observe
                val memberCardInfo = findCardCodeData(gson, it, "OPPO_MEMBER_INFO") ?: return@observe
                val item = gson.fromJson(memberCardInfo, OppoMemberInfoVo::class.java) ?: return@observe
                // The parsed card info is attached to the member item before it replaces the old
                // one.
                item.memberInfo = memberInfoData
                updateMemberInfoUi(item)
            }
        }
    }

    /**
     * 从json中查找code，并返回相对应json内容
     */
    private fun findCardCodeData(gson: Gson, list: List<*>, cardCode: String): JsonElement? {
        for (item in list) {
            // Each element is turned into a JSON tree, and its cardCode string is compared
            // exactly.
            val item = gson.toJsonTree(item)
            if (item.asJsonObject.get("cardCode").asString == cardCode) {
                return item
            }
        }
        return null
    }

    private fun updateMemberInfoUi(item: OppoMemberInfoVo?) {
        val mHomeList = viewModel?.mHomeLists
        if (item == null || mHomeList == null) return
        // Only the first OPPO_MEMBER_INFO entry is updated; without one nothing changes.
        val index = mHomeList.indexOfFirst { it.cardCode == "OPPO_MEMBER_INFO" }
        if (index < 0) return
        val oldItem = mHomeList[index]
        // Runs before the replacement, because the old item is needed for the points comparison.
        checkPointChange(oldItem, item)
        mHomeList[index] = item
        //更新mHomeList的数据源
        viewModel?.mDataItemChangeLiveData?.postValue(index)
    }

    /**
     * 检查积分变化
     * 新的会员积分比原来多时，标记为已更新
     */
    private fun checkPointChange(oldItem: HomeDto, item: OppoMemberInfoVo) {
        // Runs only when the old entry has the same type; missing contents or a missing credit
        // config leaves the new item unmarked.
        if (oldItem is OppoMemberInfoVo) {
            val oldExtConfigs = oldItem.memberInfo.contents
                ?.map {
                    it.extConfig
                }?.filterNotNull() ?: return
            val oldCardCredit = oldExtConfigs.find { it.type.equals("MEMBER_CARD_CREDIT", true) } ?: return

            val newExtConfigs = item.memberInfo.contents
                ?.map {
                    it.extConfig
                }?.filterNotNull() ?: return
            val newCardCredit = newExtConfigs.find { it.type.equals("MEMBER_CARD_CREDIT", true) } ?: return
            // Example: an old credit amount of 100 and a new one of 120 marks the new credit
            // config as updated; a new amount of 100 or 90 leaves it unmarked.
            if (newCardCredit.amount <= oldCardCredit.amount) return

            newCardCredit.isUpdate = true
        }
    }
}
