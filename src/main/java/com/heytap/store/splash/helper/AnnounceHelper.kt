/*
 * Wraps the shared AnnounceDialog instance for one screen. initAccountDialogData registers a
 * callback that saves the banner details through the view model, then shows the dialog. onPause
 * and onDestory forward lifecycle events that the owner must pass on itself.
 */
package com.heytap.store.splash.helper

import android.app.Activity
import android.content.Context

import com.heytap.store.entity.AnnounceDataBean
import com.heytap.store.splash.viewmodel.OstoreSdkConfigViewModel
import com.heytap.store.splash.widget.AnnounceDialog

/**
 * des: 公告弹窗，生命周期由外部管理
 */
class AnnounceHelper(private val context: Context, private val viewModel: OstoreSdkConfigViewModel) {


    fun initAccountDialogData(dataBean: AnnounceDataBean?) {
        if (context is Activity) {
            // A null bean or a finishing activity shows nothing, and a context that is not an
            // Activity never reaches this point.
            if (dataBean == null || context.isFinishing) return
            dataBean.bannerDetails?.let { bannerDetails ->
                // 弹窗回调时将公告详情写入数据库
                AnnounceDialog.getInstance().setInterface {
                    viewModel.insertAdvertisementDetailIntoDB(bannerDetails)
                }
                // The callback is registered even when url is null, but then no dialog is shown.
                dataBean.url?.let {
                    AnnounceDialog.getInstance().showAnnounceDialog(
                        context,
                        dataBean.bannerDetails,
                        false, it
                    )
                }
            }
        }
    }

    fun onPause(isPause: Boolean){
        if (context is Activity) {
            AnnounceDialog.getInstance().setPause(context,isPause)
        }
    }

    fun onDestory() {
        AnnounceDialog.getInstance().onDestroy()
    }
}
