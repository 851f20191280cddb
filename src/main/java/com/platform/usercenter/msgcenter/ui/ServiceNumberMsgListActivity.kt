/*
 * Shows one service account's message list inside a single fragment and offers a delete-all action
 * from the menu. The account name and code come from the launching intent; they set the screen
 * title and are sent with each trace report. showMenu and hideMenu are public toggles for the
 * clear item, and mShowMenu keeps that choice so onCreateOptionsMenu can apply it if the menu is
 * built later. Delete-all first shows a confirmation dialog and then asks the fragment to clear
 * its list.
 */
package com.platform.usercenter.msgcenter.ui

import theme.ThemeColorUtil
import trace.TraceReporter

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.coui.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.member.R
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McDeviceTypeFactory
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.msgcenter.VipMessageTrace
import com.platform.usercenter.support.base.BaseActivity
import com.platform.usercenter.support.util.TranslucentBarUtil
import com.platform.usercenter.tech_support.visit.annotation.VisitPage

/**
 *@description 服务号消息列表页
 */
@VisitPage(desc = "服务号列表页", pid = "heytap_msg_servicenumber_list")
class ServiceNumberMsgListActivity : BaseActivity() {
    private var menuItemClear: MenuItem? = null
    /**
     * Keeps the wanted visibility of the clear item, because showMenu or hideMenu can run while
     * menuItemClear is still null.
     */
    private var mShowMenu = false
    private var mRefreshMsgList = false

    private var mFragment: ServiceNumberMsgListFragment? = null

    private var mServiceAccountCode: String? = null
    private var mServiceAccountName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On fold-mode or pad devices the activity follows the orientation of the activity behind
        // it; other devices ignore the sensor.
        requestedOrientation = if (isFoldOrPadScreen()) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_NOSENSOR
        val view = layoutInflater.inflate(R.layout.activity_service_number, null, false)
        TranslucentBarUtil.generateTranslucentBar(this)
        setContentView(view)
        initView()
    }

    private fun isFoldOrPadScreen(): Boolean {
        return "1" == McDeviceInfoUtil.getFoldMode(McBaseApp.getContext()) || McDeviceTypeFactory.isPad(McBaseApp.getContext())
    }

    protected fun initView() {
        mFragment = ServiceNumberMsgListFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // commitNow attaches the fragment at once, so mFragment is ready before any menu click or
        // dialog uses it.
        fragmentTransaction.replace(R.id.container, mFragment!!).commitNow()
        window.navigationBarColor = ThemeColorUtil.getColor(this,R.attr.couiColorBackgroundWithCard)
        // Must come before the title step, because this call is what fills mServiceAccountName
        // from the intent.
        serviceMsgListTrace()
        mServiceAccountName?.run {
            title = mServiceAccountName
        }
    }

    private fun serviceMsgListTrace() {
        intent?.run {
            // 获取启动activity传递过来的intent
            val intent = getIntent()
            mServiceAccountName = intent.getStringExtra("serviceName")
            mServiceAccountCode = intent.getStringExtra("serviceCode")
            mServiceAccountName?.run {
                mServiceAccountCode?.run {
                    // A trace is reported only when both the serviceName and serviceCode extras
                    // are present.
                    TraceReporter.report(VipMessageTrace.serviceMsgList(mServiceAccountCode!!, mServiceAccountName!!))
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.servicenumber, menu)
        if (menu.size() > 0) {
            // Only the first item of the inflated menu is treated as the clear item.
            menuItemClear = menu.getItem(0)
            if (!mShowMenu) {
                hideMenu()
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.more) {
            // The click does something only while the clear item is visible; a null item counts as
            // hidden.
            if (menuItemClear?.isVisible?:false){
                deleteAllBtnTrace()
                //删除
                deleteAllMessage()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun deleteAllBtnTrace() {
        // A missing code or name is reported as an empty string.
        TraceReporter.report(VipMessageTrace.serviceAllDeleteBtn(mServiceAccountCode ?: "", mServiceAccountName ?: ""))
    }

    //删除全部消息
    private fun deleteAllMessage() {
        McLogUtil.i("delete all messages")
        COUIAlertDialogBuilder(this)
                .setTitle(R.string.ucvip_msg_center_string_msg_delete_all)
                .setMessage(R.string.ucvip_msg_center_string_msg_delete_tips)
                .setNeutralButton(R.string.ucvip_msg_center_string_msg_confirm_delete) { dialog, which ->
                    dialog.dismiss()
                    deleteDialogBtnTrace()
                    // The trace is reported before the fragment clears its list, so the collected
                    // track ids still cover the messages being deleted.
                    mFragment!!.deleteAllMessage()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, which -> dialog.dismiss() }
                .setCancelable(false).create().show()
    }

    private fun deleteDialogBtnTrace() {
        val trackIds = ArrayList<String>()
        mFragment?.let {
            it.messageItemList.forEach { item ->
                item.messageEntity.clickLinkInfo?.trackId?.let { trackId -> trackIds.add(trackId) }
            }

        }
        // The ids are sent in the list's toString form, for example two ids a and b become "[a,
        // b]".
        TraceReporter.report(VipMessageTrace.serviceDeleteDialogBtn(mServiceAccountCode ?: "", mServiceAccountName ?: "", trackIds.toString()))
        trackIds.clear()
    }

    fun showMenu() {
        mShowMenu = true
        menuItemClear?.run {
            isVisible = true
        }
    }

    fun hideMenu() {
        mShowMenu = false
        menuItemClear?.run {
            isVisible = false
        }
    }

    override fun onBackPressed() {
        // Going back always returns RESULT_OK to the caller.
        setResult(RESULT_OK)
        super.onBackPressed()
    }
}
