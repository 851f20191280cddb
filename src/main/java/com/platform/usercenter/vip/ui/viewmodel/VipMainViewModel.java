/*
 * Supplies the bottom-tab configuration and related startup data for the main screen. getTabVoList
 * observes the repository's tab list with a fragment's lifecycle and trims it with handleTabValid.
 * Trimming keeps at most five tabs, each valid, not hidden by a stored flag and with a unique
 * tabId. It then adds a default profile tab when a finished request leaves nothing, assigns local
 * icons by page type, and republishes the result in a new LiveData. The other methods delegate to
 * IVipMainRepository, refresh red-dot data on the network executor, or store the desktop-icon hide
 * list in preferences.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import trace.TraceReporter;

import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.heytap.member.R;
import com.platform.usercenter.mcbasic.mvvm.AppExecutors;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.util.McSpHelper;
import com.platform.usercenter.vip.VipTechnologyTrace;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.utils.PreRequestHelper;
import com.platform.usercenter.vip.utils.VipNetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VipMainViewModel extends ViewModel {

    private static final String TAG = "VipMainViewModel";


    private final IVipMainRepository repository;

    public MutableLiveData<Boolean> noUpgrade = new MutableLiveData<>();

    public VipMainViewModel(IVipMainRepository repository) {
        this.repository = repository;
    }





    /**
     * Only these four page types are accepted. A null pageType returns false because equals is
     * called on the literals.
     */
    private boolean checkTabTypeValid(TabVo data) {
        return "WEBVIEW".equals(data.pageType) ||
                "CREDIT_WEBVIEW".equals(data.pageType) ||
                "HOME_PAGE".equals(data.pageType) ||
                "PROFILE".equals(data.pageType);
    }

    /**
     * Fallback tab used when a finished request yields no tabs. handleDefaultTabIcon later
     * replaces the drawable set here, mapping PROFILE to the "my" selector.
     */
    private TabVo getDefaultAppConfigEntity(){
        TabVo profileTab = new TabVo();
        profileTab.tabName = McBaseApp.getContext().getString(R.string.ucvip_portal_main_tab_mine);
        profileTab.drawableId = R.drawable.ucvip_portal_vn_mall_animated_selector_bg;
        profileTab.pageType = "PROFILE";
        profileTab.tabId = "PROFILE";
        return profileTab;

    }

    private void handleDefaultTabIcon(List<TabVo> tabList) {
        // A null list, as in a loading emission without data, leaves nothing to change. Every tab
        // reaching the switch either passed handleTabValid or is the default tab, so its pageType
        // is one of the four cases.
        if (tabList == null)  return;
        for (TabVo entity: tabList) {
            switch (entity.pageType){
                case "PROFILE":
                    entity.drawableId = R.drawable.ucvip_portal_vip_my_animated_selector_bg;
                    break;
                case "HOME_PAGE":
                    entity.drawableId = R.drawable.ucvip_portal_vip_home_animated_selector_bg;
                    break;
                case "CREDIT_WEBVIEW":
                    entity.drawableId = R.drawable.ucvip_portal_credit_gift_animated_selector_bg ;
                    break;
                case "WEBVIEW":
                    entity.drawableId = R.drawable.ucvip_portal_heytap_vip_animated_selector_bg;
                    break;
            }
        }
    }
    public void updateRedDot(){
        // updateRemoteData runs on the network IO executor, off the caller's thread.
        AppExecutors.getInstance().networkIO().execute(() -> {
            RedDotManager.getInstance().updateRemoteData();
        });
    }

    /**
     * Mutates the caller's list in place. The size check comes first, so once five tabs are kept
     * every later tab is dropped without validation. Validity and hiding are checked before
     * duplicates, so an invalid tab cannot claim a tabId. For example, valid tabs A, B, A, C leave
     * A, B, C. Only kept tabs trigger a delayed pre-request of their link.
     */
    private void handleTabValid(List<TabVo> tabList) {
        Iterator<TabVo> it = tabList.iterator();
        Set<String> tabIds = new HashSet<>();
        while (it.hasNext()) {
            TabVo tab = it.next();
            if (tabIds.size() >= 5) {
                McLogUtil.e(TAG, "size is too big, remove");
                it.remove();
                continue;
            }
            if (!isNeedShowTab(tab)) {
                it.remove();
                continue;
            }

            if (tabIds.contains(tab.tabId)) {
                McLogUtil.e(TAG, "tabId is duplicate, remove");
                it.remove();
                continue;
            }
            tabIds.add(tab.tabId);
            PreRequestHelper.delayPreRequest(tab.link);

        }
    }



    public void getDesktopIconList() {
        //内销屏蔽
        if (!McRuntimeEnvironment.sIsExp) {
            return;
        }
        LiveData<Resource<GetDesktopIconList>> iconList = repository.getDesktopIconList();
        iconList.observeForever(getDesktopIconListResource -> {
            if (Resource.isSuccessed(getDesktopIconListResource.status)
                    && (null != getDesktopIconListResource.data)
            ) {
                // Only a successful response with data overwrites the stored list under
                // DESKTOP_ICON_REGION_LIST; other results keep the previous value.
                McSpHelper.getStore(McBaseApp.getContext()).putString("DESKTOP_ICON_REGION_LIST", getDesktopIconListResource.data.hideCountryList);
            }
        });
    }

    /**
     * Returns a new LiveData on each call. It receives values only while lifecycleOwner is at
     * least started, because the repository data is observed with that owner.
     */
    public LiveData<Resource<List<TabVo>>> getTabVoList(Fragment lifecycleOwner) {
        McLogUtil.i(TAG, "PageMonitor getTabVoList start");
        MutableLiveData<Resource<List<TabVo>>> mutableLiveData = new MutableLiveData<>();
        LiveData<Resource<List<TabVo>>> data = repository.getTabList();
        data.observe(lifecycleOwner, listResource -> {

            McLogUtil.i(TAG, "PageMonitor getTabVoList, status:  "+ listResource.status
                    + "   code:  "+ listResource.code
                    + "   message:  "+ listResource.message);

            List<TabVo> dataList = listResource.data;

            if (dataList != null) {
                // Filtering runs for every status, including loading, and changes the list held in
                // the repository's Resource.
                handleTabValid(dataList);
            }
            // Only success and error statuses get the default tab, so an error with no data yields
            // a list holding one PROFILE tab. A loading emission with null data is forwarded as
            // null.
            if (Resource.isSuccessed(listResource.status) || Resource.isError(listResource.status)) {
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                if (dataList.isEmpty()) {
                    dataList.add(getDefaultAppConfigEntity());
                }
            }
            //这里需要单独处理 为啥都放在最后做这个事情
            handleDefaultTabIcon(dataList);

            // 重新赋值
            mutableLiveData.setValue(new Resource<>(listResource.status, dataList, listResource.code, listResource.message));

            // The monitoring trace carries the server message. If that message is empty, it
            // carries a fallback text ending in the code, for example "...error code is 500".
            if (VipNetworkUtil.isNotNetworkError(listResource.code)) {
                String monitorMessage = listResource.message;
                if (TextUtils.isEmpty(monitorMessage)) {
                    monitorMessage = "get tab data unknow error, error code is " + listResource.code;
                }
                TraceReporter.report(VipTechnologyTrace.bizMonitorTab("api/client/v8.35/tab/list", monitorMessage));
            }
        });

        return mutableLiveData;
    }

    private boolean isValidTab(TabVo tabVo) {
        if (tabVo == null) {
            return false;
        }
        // All four fields must be non-empty, including imgUnSelected.
        if (StringUtil.isEmpty(tabVo.tabId) || StringUtil.isEmpty(tabVo.tabName) || StringUtil.isEmpty(tabVo.pageType) || StringUtil.isEmpty(tabVo.imgUnSelected)) {
            McLogUtil.e(TAG, "isValidTab " + JsonUtil.toJson(tabVo));
            return false;
        }
        if (!checkTabTypeValid(tabVo)) {
            McLogUtil.e(TAG, "isValidTab ");
            return false;
        }
        // Webview tabs also need a link that URLUtil.isNetworkUrl accepts, meaning an http or
        // https URL.
        if (("WEBVIEW".equals(tabVo.pageType) || "CREDIT_WEBVIEW".equals(tabVo.pageType)) && (StringUtil.isEmpty(tabVo.link) || !URLUtil.isNetworkUrl(tabVo.link))) {
            McLogUtil.e(TAG, "isValidTab linkError " + JsonUtil.toJson(tabVo));
            return false;
        }
        return true;
    }

    private boolean isHideTab(TabVo tabVo) {
        // A tab is hidden only when the boolean stored under its tabId is false. A missing key
        // defaults to true, so tabs show unless explicitly turned off.
        return !McSpHelper.getStore(McBaseApp.getContext()).getBoolean(tabVo.tabId, true);
    }

    private boolean isNeedShowTab(TabVo tabVo) {
        return isValidTab(tabVo) && !isHideTab(tabVo);
    }

    public LiveData<Boolean> checkTokenValid() {
        return repository.checkTokenValid();
    }

    public boolean isQuickStart() {
        return repository.isQuickStart();
    }

    public void saveQuickStart(String quickGuideJson) {
        repository.saveQuickStart(quickGuideJson);
    }
}
