/*
 * Shows the push message categories under settings and lets the user turn each one on or off. Once
 * the view exists, the adapter is built over mObjects, a network-state listener is registered, and
 * the category list is requested from the activity-scoped VipSettingsViewModel. Each response or
 * state change rebuilds mObjects as a header string followed by every entity, each stamped with
 * one display type. Turning a switch off first asks for confirmation, then the new state is
 * posted. On success it is saved to preferences and sent to the adapter; a failure or a cancel
 * flips the switch back. Whether the system-notification hint shows, and so which display type is
 * used, is checked again on every response and in onResume.
 */
package com.platform.usercenter.vip.ui.mine

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.member.R
import com.heytap.vip.sdk.storage.BsSpHelper
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.Resource
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.base.BaseFragment
import com.platform.usercenter.support.util.ScreenAdapterUtil
import com.platform.usercenter.tech_support.visit.annotation.VisitPage
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity
import com.platform.usercenter.vip.ui.mine.adapter.VipMinePushCategoryAdapter
import com.platform.usercenter.vip.ui.mine.adapter.VipMinePushCategoryItemHolder
import com.platform.usercenter.vip.ui.push.PushCategoryConstant
import com.platform.usercenter.vip.ui.push.PushCategoryHelper
import com.platform.usercenter.vip.ui.viewmodel.VipSettingsViewModel
import com.platform.usercenter.vip.utils.Objects
import com.platform.usercenter.vip.utils.satistics.MMStatisticUtil

/**
 * 设置中的消息管理
 */
@VisitPage(desc = "设置中消息管理", pid = "mine_pushcategory_list_fragment")
class MinePushCategoryListFragment : BaseFragment(), VipMinePushCategoryItemHolder.IUpdatePushSwitch {

    /**
     * 列表
     */
    private lateinit var mRecyclerView: COUIRecyclerView

    /**
     * 接口返回的数据
     */
    private var mMineNotificationList: List<MineNotificationEntity> = ArrayList()

    /**
     * 展示的数据集合
     */
    private val mObjects = ArrayList<Any>()

    /**
     * Created in initData. It must exist before any updateDisplayType call, because that method
     * ends with notifyDataSetChanged on it.
     */
    private lateinit var mVipMinePushCategoryAdapter: VipMinePushCategoryAdapter

    /**
     * 开启/关闭消息控件
     */
    private lateinit var mNotificationHint: View

    /**
     * 全局数据ViewModel
     */
    private lateinit var mVipSettingViewModel: VipSettingsViewModel

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent, the root layout params from the XML are not resolved against the
        // container.
        return inflater.inflate(R.layout.ucvip_portal_vip_fragment_setting_notification, null)
    }

    private fun initView(view: View) {
        mRecyclerView = view.findViewById(R.id.ucvip_portal_vip_fragment_setting_rv)
        // Returning false from canScrollVertically stops this RecyclerView from scrolling
        // vertically on its own.
        mRecyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // Left and right padding both equal the screen edge distance; top and bottom padding stay
        // zero.
        val dimens: Int = ScreenAdapterUtil.getScreenEdgeDistance(activity, true)
        mRecyclerView.setPadding(dimens, 0, dimens, 0)

        mNotificationHint = view.findViewById(R.id.ucvip_portal_vip_fragment_setting_notification_hint)
        // The hint's button leads to the system notification settings for this app.
        view.findViewById<View>(R
            .id.ucvip_portal_vip_setting_notification_hint_message_button)
            .setOnClickListener { onClick() }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initData() {
        // This fragment is passed as the IUpdatePushSwitch callback, so switch changes in rows
        // come back to updatePushSwitchState.
        mVipMinePushCategoryAdapter = VipMinePushCategoryAdapter(requireContext(), mObjects, this)
        // The network listener can call updateDisplayType at once, which touches the adapter, so
        // the adapter field has to be assigned first.
        netWorkStateChange()
        mRecyclerView.adapter = mVipMinePushCategoryAdapter
        updateConfigsData()
    }

    @SuppressLint("UseRequireInsteadOfGet", "NotifyDataSetChanged")
    private fun updateConfigsData() {
        // If the fragment is not attached there is no activity to scope the ViewModel to. In that
        // case mVipSettingViewModel stays unassigned, and requestPushSwitchStatus depends on it.
        if (!isAdded) {
            McLogUtil.e(TAG, "fragment not add")
            return
        }
        val viewModelFactory: VipSettingsViewModel.Factory = VipSettingsViewModel.Factory()
        // Scoped to the activity, so the same ViewModel instance outlives this fragment's view.
        mVipSettingViewModel =
            ViewModelProviders.of(requireActivity(), viewModelFactory).get(VipSettingsViewModel::class.java)
        val responseLiveData: LiveData<Resource<List<MineNotificationEntity>>> =
                mVipSettingViewModel.getPushCategoryList(true)
        requestPuShCategoryList(responseLiveData)
    }

    private fun onClick() {
        goToNotificationSetting()
        MMStatisticUtil.clickSystemSetting()
    }

    /**
     * isChecked already holds the new value. Unchecked means the user just turned the category
     * off, which needs a confirmation; checked goes straight to the request.
     */
    override fun updatePushSwitchState(
        entity: MineNotificationEntity,
        buttonView: CompoundButton,
        mData: List<Any>,
        position: Int
    ) {
        if (!buttonView.isChecked) {
            // 如果要关闭，需要弹窗
            showDialog(buttonView, entity, mData, position)
            return
        }
        // 进入开启逻辑
        requestPushSwitchStatus(entity, buttonView, mData, position)
    }

    /**
     * 网络状态改变监听
     */
    private fun netWorkStateChange() {
        // The event payload is cast to Boolean. True rebuilds the normal list and false the
        // failure view. This observer follows the fragment's lifecycle, not the view's.
        LiveEventBus.get<Any>("eventNetworkState").observe(this, Observer { netWorkState ->
            if (netWorkState as Boolean) {
                updateDisplayType(PushCategoryConstant.NORMAIL_VIEW)
            } else {
                updateDisplayType(PushCategoryConstant.FAIL_VIEW)
            }
        })

    }

    /**
     * 显示提示dialog
     *
     * @param buttonView buttonView
     * @param entity     当前entity类
     */
    private fun showDialog(
        buttonView: CompoundButton,
        entity: MineNotificationEntity,
        mData: List<Any?>,
        position: Int
    ) {
        val titleTemplate: String = McBaseApp.getContext().getResources().getString(
            R.string.ucvip_portal_mine_setting_messagemanager_dialog_hint_title
        )
        val messageTemplate: String = McBaseApp.getContext().getResources().getString(
            R.string.ucvip_portal_mine_setting_messagemanager_dialog_hint_message
        )
        // The title template is filled in with the entity's title.
        val title: String = String.format(titleTemplate, entity.getTitle())
        var desc = entity.getDesc()
        if (!TextUtils.isEmpty(desc)) {
            // Keeps the description from index 2 to the end. For example, a 10-character
            // description yields its last 8 characters.
            desc = desc.substring(2, desc.length)
        }
        val message = String.format(messageTemplate, desc)
        // 栅格不小于8时使用居中样式的弹窗
        val dialogBuilder = if (ScreenAdapterUtil.isGridLeast8(requireContext()))
             COUIAlertDialogBuilder(requireContext(),R.style.COUIAlertDialog_Center)
        else
            COUIAlertDialogBuilder(requireContext())
        val dialog = dialogBuilder.setTitle(title)
            .setMessage(message)
            .setNegativeButton(McBaseApp.getContext().getString(R.string.ucvip_portal_dialog_hint_cancel)
            ) { dialog, _ ->
                dialog.dismiss()
                // At this point the switch is unchecked because the user turned it off; flipping
                // it restores the on state.
                recoveryState(buttonView)
            }.setPositiveButton(McBaseApp.getContext().getString(R.string.ucvip_portal_dialog_hint_sure)
            ) { dialog, _ ->
                requestPushSwitchStatus(entity, buttonView, mData, position)
                dialog.dismiss()
            }.create()
        dialog.show()
    }

    /**
     * 回复状态
     *
     * @param cb CheckBox
     */
    private fun recoveryState(cb: CompoundButton) {
        // This inverts the current state. It undoes exactly one user toggle, so it restores the
        // previous value only when called once per change.
        cb.isChecked = !cb.isChecked
    }

    /**
     * 拼接参数之后开始请求数据，处理成功或者失败后返回的数据
     *
     * @param entity   当前Entity
     * @param cb       CheckBox
     * @param mData    一组Entity对象
     * @param position 位置
     */
    private fun requestPushSwitchStatus(
        entity: MineNotificationEntity,
        cb: CompoundButton,
        mData: List<Any?>,
        position: Int
    ) {
        val category: String = entity.category
        // The JSON is built from this category, its new checked state, and the whole row list.
        val json: String = PushCategoryHelper.splicingJsonParam(category, cb.isChecked, mData)
        McLogUtil.d(TAG, "splicingJsonParam json$json")
        // Reports "1" for on and "0" for off.
        MMStatisticUtil.uploadSinglePushswitchStatus(category, if (cb.isChecked) "1" else "0")

        val updatePushStateLiveData =
            mVipSettingViewModel.updatePushCaterotyStatus(json)
        // Each toggle creates a new LiveData and observer. The observer is tied to the activity's
        // lifecycle, not the fragment's view.
        updatePushStateLiveData.observe(requireActivity()
        ) { response ->
            if (response.isSuccess) {
                updatePushStateSuccess(entity, cb, position)
            } else {
                McLogUtil.w(TAG, "updatePushCategoryStatus Fail" + response.message)
                // Failure flips the switch back and shows a network error toast.
                updatePushStateFail(cb)
            }
        }
    }

    private fun updatePushStateFail(cb: CompoundButton) {
        recoveryState(cb)
        // A duration of 0 equals Toast.LENGTH_SHORT.
        Toast.makeText(McBaseApp.getContext(), McBaseApp.getContext().getString(R.string.upgrade_network_error), 0)
            .show()
    }

    /**
     * 更新状态成功的处理
     */
    private fun updatePushStateSuccess(entity: MineNotificationEntity, cb: CompoundButton, position: Int) {
        // Stored under the category key. addPushNotificationItem reads this value back on every
        // rebuild, so the saved state wins over the server's switchStatus.
        BsSpHelper.setSpValue(McBaseApp.getContext(), entity.category, cb.isChecked)
        entity.switchStatus = cb.isChecked
        // Passing the entity as payload requests a partial rebind of that one row.
        mVipMinePushCategoryAdapter.notifyItemChanged(position, entity)
    }

    /**
     * 请求消息类型列表数据
     *
     * @param responseLiveData 消息类型列表的请求结果
     */
    private fun requestPuShCategoryList(responseLiveData: LiveData<Resource<List<MineNotificationEntity>>>) {
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed.
        responseLiveData.observe(viewLifecycleOwner, Observer { response: Resource<List<MineNotificationEntity>> ->
            onChanged(response)
        })
    }

    private fun onChanged(response: Resource<List<MineNotificationEntity>>) {
        if (!errorHandle(response)) {
            // The !! is reached only when errorHandle returned false, which requires non-null
            // data.
            successHandle(response.data!!)
        }
    }

    /**
     * 成功处理
     *
     * @param data 返回数据
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun successHandle(data: List<MineNotificationEntity>) {
        mMineNotificationList = data
        // The DEFAULT view (hint) replaces the normal list whenever the system notification hint
        // is needed.
        updateDisplayType(if (isShowHintView) PushCategoryConstant.DEFAULT_VIEW else PushCategoryConstant.NORMAIL_VIEW)
        MMStatisticUtil.addPushCategoryData(mMineNotificationList, true)
    }

    /**
     * 错误处理
     *
     * @param response 请求结果
     * @return 是否错误
     */
    private fun errorHandle(response: Resource<List<MineNotificationEntity>>): Boolean {
        // Three checks run in turn: a null response, null data, and an error status. Each one
        // shows DEFAULT_VIEW if the hint is needed, otherwise FAIL_VIEW, and returns true.
        if (Objects.isNull(response)) {
            updateDisplayType(if (isShowHintView) PushCategoryConstant.DEFAULT_VIEW else PushCategoryConstant.FAIL_VIEW)
            // Reports the last stored list, which is empty before the first success, together with
            // false.
            MMStatisticUtil.addPushCategoryData(mMineNotificationList, false)
            return true
        } else {
            McLogUtil.e(TAG, "errorHandle Error" + response.message)
        }

        if (Objects.isNull(response.data)) {
            updateDisplayType(if (isShowHintView) PushCategoryConstant.DEFAULT_VIEW else PushCategoryConstant.FAIL_VIEW)
            MMStatisticUtil.addPushCategoryData(mMineNotificationList, false)
            return true
        }
        if (Objects.isNull(response.data)) {
            updateDisplayType(if (isShowHintView) PushCategoryConstant.DEFAULT_VIEW else PushCategoryConstant.FAIL_VIEW)
            MMStatisticUtil.addPushCategoryData(mMineNotificationList, false)
            return true
        }

        val status = response.status
        // Data can be present while the status is an error; that still counts as a failure here.
        if (Resource.isError(status)) {
            updateDisplayType(if (isShowHintView) PushCategoryConstant.DEFAULT_VIEW else PushCategoryConstant.FAIL_VIEW)
            MMStatisticUtil.addPushCategoryData(mMineNotificationList, false)
            return true
        }
        return false
    }

    /**
     * 动态设置显示
     *
     * @param type 1是开启消息页面(默认)，2是无网页面，3是开启消息和通知栏的Item列表
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateDisplayType(type: Int) {
        // Any type other than FAIL_VIEW or NORMAIL_VIEW falls through to DEFAULT_VIEW. Every
        // branch rebuilds from mMineNotificationList, so a network change or onResume re-renders
        // the last fetched data.
        when (type) {
            PushCategoryConstant.FAIL_VIEW -> {
                //show ScenesNet
                addPushNotificationItem(mMineNotificationList, PushCategoryConstant.FAIL_VIEW)
            }
            PushCategoryConstant.NORMAIL_VIEW -> {
                //show NotificationList
                addPushNotificationItem(mMineNotificationList, PushCategoryConstant.NORMAIL_VIEW)
            }
            else -> {
                //show common
                addPushNotificationItem(mMineNotificationList, PushCategoryConstant.DEFAULT_VIEW)
            }
        }
        // A full refresh is needed because mObjects was cleared and refilled.
        mVipMinePushCategoryAdapter.notifyDataSetChanged()
    }

    /**
     * 添加相关数据显示
     *
     * @param aList       数据
     * @param displayType displayType
     */
    private fun addPushNotificationItem(
        aList: List<MineNotificationEntity>,
        displayType: Int
    ) {
        // mObjects always starts with the notice header string, followed by one entry per entity
        // in server order. An empty list leaves only the header.
        mObjects.clear()
        mObjects.add(McBaseApp.getContext().getString(R.string.ucvip_portal_mine_setting_messagemanager_notice))
        for (entity: MineNotificationEntity in aList) {
            // The saved preference for the category is read, using the entity's current
            // switchStatus as the default. A null result becomes false.
            val switchStatus: Boolean? = BsSpHelper.getSpValue(
                McBaseApp.getContext(),
                entity.category, entity.switchStatus, Boolean::class.java
            ) as Boolean?
            entity.switchStatus = switchStatus==true
            // Every entity in one rebuild gets the same display type.
            entity.displayType = displayType
            McLogUtil.d(TAG, "mineNotificationList is entity$entity")
            // add notification list
            mObjects.add(entity)
        }

    }

    /**
     * 检测系统消息总开关
     *
     */
    private val isShowHintView: Boolean
        get() {
            // Reading this property also sets the hint's visibility and, when the hint shows,
            // sends a statistic. Each use in successHandle, errorHandle and onResume therefore has
            // these side effects.
            val isOpen: Boolean = isSwitchOpen
            if (isOpen) {
                mNotificationHint.visibility = View.VISIBLE
                MMStatisticUtil.promptSystemSetting()
            } else {
                mNotificationHint.visibility = View.GONE
            }
            return isOpen
        }

    private val isSwitchOpen: Boolean
        get() {
        val notificationManagerCompat = NotificationManagerCompat.from(McBaseApp.getContext())
        // 系统通知总开关关闭时直接需要提示，否则再检查应用的通知渠道
        return if (!notificationManagerCompat.areNotificationsEnabled()) {
            // When notifications are disabled for the whole app, the hint is needed and the
            // channel is not checked.
            true
        } else checkAppSwitch(notificationManagerCompat)
    }

    private fun checkAppSwitch(notificationManagerCompat: NotificationManagerCompat): Boolean {
        var isShowHint = false
        // Looks up the "usercenter" channel and asserts it exists.
        val notificationChannel: NotificationChannel =
            notificationManagerCompat.getNotificationChannel("usercenter")!!
        // An importance at or below IMPORTANCE_NONE means the channel is blocked, so the hint is
        // shown.
        if (notificationChannel.importance <= NotificationManager.IMPORTANCE_NONE) {
            isShowHint = true
        } else {
            McLogUtil.d(TAG, "application switch yes")
        }
        return isShowHint
    }

    /**
     * 跳转至系统设置当前应用通知管理页面
     */
    @SuppressLint("UseRequireInsteadOfGet", "ObsoleteSdkInt")
    private fun goToNotificationSetting() {
        val intent = Intent()
        // Opens the system notification settings for the package named in the extra.
        // FLAG_ACTIVITY_NEW_TASK starts it as a separate task.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", context!!.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first, because initData sets the adapter on mRecyclerView.
        initView(view)
        initData()
    }

    override fun onResume() {
        super.onResume()
        //需要单独处理总开关
        checkSystemNotificationSwitchStatus()
    }

    private fun checkSystemNotificationSwitchStatus() {
        // If the hint is needed the DEFAULT view is shown, otherwise the normal list, both built
        // from the last fetched data.
        if (isShowHintView) {
            //no Permission
            updateDisplayType(PushCategoryConstant.DEFAULT_VIEW)
        } else {
            //have Permission
            updateDisplayType(PushCategoryConstant.NORMAIL_VIEW)
        }
    }

    override fun onDestroyView() {
        // Only delegates to the base class.
        super.onDestroyView()
    }

    companion object {
        /**
         * Log tag used by every McLogUtil call in this fragment.
         */
        private val TAG: String = MinePushCategoryListFragment::class.java.simpleName
    }
}
