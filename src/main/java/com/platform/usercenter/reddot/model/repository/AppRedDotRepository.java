/*
 * Holds the red-dot data and talks to the server. A fetch gets a token from the account provider,
 * requests the whole tree, clears the map, and flattens the tree into it. It then pushes nodes to
 * registered LiveData on the UI thread and writes the launcher count. Click reports also carry the
 * ids of earlier failed reports, and that list is emptied after a successful report.
 */
package com.platform.usercenter.reddot.model.repository;

import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlevex.usercenter.api.provider.IPublicAccountProvider;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.Lists;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.notification.net.NotificationNetworkManager;
import com.platform.usercenter.notification.net.UcNotificationApi;
import com.platform.usercenter.reddot.RedDotManager;
import com.platform.usercenter.reddot.model.AppRedDotConstant;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.utils.RedDotUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import router.RouterCenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import callback.TokenCallback;

/**
 * 用于更新及上报红点数据
 */
public class AppRedDotRepository extends NotificationNetworkManager {
    /**
     * 红点api
     */

    private static UcNotificationApi sUcRedDotApi = NotificationNetworkManager.providerApi(UcNotificationApi.class);

    /**
     * 本地内部所有的node数据(在线程池中操作，该类均为线程不安全)
     */
    public Map<String, RedDotNode> mRedDotNodeDataMap = new HashMap<>();
    /**
     * 用户可见的观察者Map
     */
    public Map<String, MutableLiveData<RedDotNode>> mRedDotNodeMap = new HashMap<>();
    /**
     * 上报失败红点id集合
     */
    public List<String> reportRedDotIds;

    /**
     * Creates the list on first use; the same id can be added more than once.
     */
    private void collectionReportFailed(String redDotId) {
        if (reportRedDotIds == null) {
            reportRedDotIds = new ArrayList<>();
        }
        reportRedDotIds.add(redDotId);
    }

    /**
     * 解析获取到的新的红点树数据到本地mRedDotNodeDataMap并同步给观察者
     *
     * @param node 当前遍历到的节点
     */
    public void parseAndSyncNodeData(RedDotNode node) {
        // Parsing is moved off the main thread; on any other thread it runs inline. Either way the
        // observer sync is posted to the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            BackgroundExecutor.runOnWorkThread(() -> {
                parseNodeData(node);
                BackgroundExecutor.runOnUiThread(() -> syncRegisteredNodeState());
                updateLauncherRedDotCountCache();
            });
        } else {
            parseNodeData(node);
            BackgroundExecutor.runOnUiThread(() -> syncRegisteredNodeState());
            updateLauncherRedDotCountCache();
        }
    }

    public void parseNodeData(RedDotNode node) {
        if (node == null) {
            return;
        }
        // Depth-first: every child is stored before its parent. childrenIds is rebuilt only when
        // nested children are present, so a node sent flat keeps the childrenIds it arrived with.
        if (!Lists.isNullOrEmpty(node.childrenNodes)) {
            node.childrenIds = new ArrayList<>();
            for (RedDotNode child : node.childrenNodes) {
                node.childrenIds.add(child.nodeId);
                parseNodeData(child);
            }
            // Dropping the nested list keeps a single copy of each node, the one in the map.
            node.childrenNodes = null;
        }
        //更新为最新的数据
        mRedDotNodeDataMap.put(node.nodeId, node);
    }

    public void reportClickedRedDot(String nodeId, String redDotId, String userToken) {
        if(sUcRedDotApi == null){
            return;
        }
        if (TextUtils.isEmpty(nodeId) || TextUtils.isEmpty(redDotId)) {
            return;
        }
        String redDotIds;
        // Pending failed ids go after the current one, e.g. "a" with failed ["b","c"] is sent as
        // "a,b,c".
        if (!Lists.isNullOrEmpty(reportRedDotIds)) {
            StringBuilder sb = new StringBuilder(redDotId);
            for (String reportId : reportRedDotIds) {
                sb.append(",");
                sb.append(reportId);
            }
            redDotIds = sb.toString();
        } else {
            redDotIds = redDotId;
        }
        sUcRedDotApi.reportClickedRedDot(new ReportRedDotParam(userToken, nodeId, redDotIds)).enqueue(new Callback<CoreResponse>() {
            @Override
            public void onResponse(Call<CoreResponse> call, Response<CoreResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (!Lists.isNullOrEmpty(reportRedDotIds)) {
                        // On success the whole list is cleared, since all of its ids were part of
                        // this request.
                        reportRedDotIds.clear();
                    }
                } else {
                    // Only the current id is added on failure; earlier failed ids stay in the list
                    // and go out with the next click.
                    collectionReportFailed(redDotId);
                }
            }

            @Override
            public void onFailure(Call<CoreResponse> call, Throwable t) {
                collectionReportFailed(redDotId);
            }
        });
    }

    /**
     * 根据现有节点状态更新观察者被观察节点，需要在主线程中调用
     */
    @MainThread
    public void syncRegisteredNodeState() {
        if (mRedDotNodeMap.size() <= 0) {
            return;
        }
        Iterator<String> iterator = mRedDotNodeMap.keySet().iterator();
        while (iterator.hasNext()) {
            String nodeId = iterator.next();
            MutableLiveData<RedDotNode> registeredLiveData = mRedDotNodeMap.get(nodeId);
            if (registeredLiveData != null) {
                //存在观察者，更新map和观察者
                RedDotNode actualNode = mRedDotNodeDataMap.get(nodeId);
                if (actualNode != null) {
                    // Applies the same rule as register, so a refreshed node that can show becomes
                    // SHOWED.
                    if(RedDotManager.getInstance().isNodeAbleShow(actualNode)){
                        actualNode.redDotState = RedDotState.SHOWED;
                    }
                    registeredLiveData.setValue(actualNode);
                } else {
                    // A registered id that is missing from the new data is set to null, so its
                    // observers see the node removed.
                    registeredLiveData.setValue(null);
                }
            }
        }
    }

    /**
     * 更新App Icon红点
     */
    public void updateLauncherRedDotCountCache() {
        RedDotNode launcherNode = mRedDotNodeDataMap.get(AppRedDotConstant.AppRedDotNodeId.ROOT_NODE_LAUNCHER);
        if (launcherNode == null || launcherNode.redDotInfo == null) {
            return;
        }
        // Takes the count from the root node "Launcher", floored at zero.
        RedDotUtil.setCount(McBaseApp.getContext(),Math.max(launcherNode.redDotInfo.count, 0));
    }

    public void updateRemoteData() {
        if(sUcRedDotApi == null){
            return;
        }
        // The account provider is looked up by router path; without the API or the provider,
        // nothing is fetched.
        IPublicAccountProvider provider = (IPublicAccountProvider) RouterCenter.getInstance().
                build("/PublicService/AccountProvider").navigation();
        if (provider == null) {
            return;
        }
        provider.getToken(McBaseApp.getContext(), new TokenCallback<String>() {
            @Override
            public void onResponse(String token) {
                // The token is passed on as received, with no emptiness check.
                updateRemoteDataInner(token);
            }
        });
    }

    private LiveData<String> getSecondToken() {
        return  CommonAccountHelper.getToken(McBaseApp.getContext());
    }

    public void updateRemoteDataInner(String token) {
        sUcRedDotApi.getRedDotTreeData(new ReqRedDotParam(token)).enqueue(new Callback<CoreResponse<RedDotNode>>() {
            @Override
            public void onResponse(Call<CoreResponse<RedDotNode>> call, Response<CoreResponse<RedDotNode>> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The map is cleared only on a successful response, so a failed request keeps
                    // the old data.
                    mRedDotNodeDataMap.clear();
                    if (response.body().data != null) {
                        parseAndSyncNodeData(response.body().data);
                    } else {
                        // An empty tree sets every observer to null and sets the badge to 0.
                        Iterator<Map.Entry<String, MutableLiveData<RedDotNode>>> iterator = mRedDotNodeMap.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, MutableLiveData<RedDotNode>> entry = iterator.next();
                            entry.getValue().setValue(null);
                        }
                        RedDotUtil.setCount(McBaseApp.getContext(),0);
                    }
                }
            }

            @Override
            public void onFailure(Call<CoreResponse<RedDotNode>> call, Throwable t) {
                // A failure is only logged; there is no retry.
                McLogUtil.e("getRedDotTreeData fail = " + t.getMessage());
            }
        });
    }

}
