package com.platform.usercenter.support.ui;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.tools.handler.WeakHandlerHelper;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.platform.usercenter.tools.ui.CustomToast;
import com.platform.usercenter.ui.R;
import com.platform.usercenter.util.UcNoNetworkUtil;

/**
 * @description 本类只实现共有的方法
 */

public abstract class BaseCommonFragment extends Fragment {

	/**
	 * Status code for a network that needs sign-in before access; clientFailStatus(int) gives it
	 * its own message.
	 */
	public static final int WLAN_NEED_LOGIN_STR = 2;

	/**
	 * use {@link WeakHandlerHelper} for prevent handle message memory leak
	 */
	protected Handler mHandler = WeakHandlerHelper.getWeakHandler(this, new WeakHandlerHelper.IHandler<BaseCommonFragment>() {
		@Override
		public void handleMessage(Message msg, BaseCommonFragment self) {
			// Messages that arrive after the fragment is detached, or after the weak reference is
			// cleared, are dropped.
			if (self != null && self.isAdded()) {
				self.handlerServerMessage(msg);
			}
		}
	});

	/**
	 * 子类实现并返回当前页面pageId
	 */
	protected abstract String currentPageId();

	/**
	 * Server request handler.
	 */
	protected void handlerServerMessage(Message msg) {
	}

	/**
	 * tips http request fail
	 */
	public void clientFailStatus() {
		// Detached fragments show no toast.
		if (isAdded()) {
			if (NetInfoHelper.isConnectNet(BaseApp.mContext)) {
				//The network is connected.
				CustomToast.showToast(BaseApp.mContext, R.string.dialog_net_error_title);
			} else {
				//The network is not connected, please set the network first.
				CustomToast.showToast(BaseApp.mContext, R.string.network_status_tips_no_connect);
			}
		}
	}

	/**
	 * tips http request fail
	 */
	public void clientFailStatus(int code) {
		if (!isAdded()) {
			return;
		}
		if (code == WLAN_NEED_LOGIN_STR) {
			//The current network does not have permission to access.
			CustomToast.showToast(BaseApp.mContext, R.string.network_status_tips_need_login_no_op);
		} else {
			// Every code except WLAN_NEED_LOGIN_STR is turned into text by UcNoNetworkUtil.
			CustomToast.showToast(BaseApp.mContext, UcNoNetworkUtil.getNetStatusMessage(BaseApp.mContext, code));
		}
	}

	/**
	 * 显示网络错误
	 */
	public boolean showNetWorkErrorToast() {
		if (!isAdded()) {
			return true;
		}
		if (!NetInfoHelper.isConnectNet(BaseApp.mContext)) {
			//The network is not connected, please set the network first.
			CustomToast.showToast(BaseApp.mContext, R.string.network_status_tips_no_connect);
			return true;
		}
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroy() {
		if (mHandler != null) {
			// A null token removes every pending message and callback, so handlerServerMessage is
			// not run once the fragment is destroyed.
			mHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	protected void statisticsStartPage() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs after super.onResume(), so subclasses report the page only once the fragment is
		// resumed.
		statisticsStartPage();
	}
}
