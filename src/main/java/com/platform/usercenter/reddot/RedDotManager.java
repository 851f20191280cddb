/*
 * Keeps a tree of red-dot badges in memory and moves their state and counts up the tree. Nodes
 * live in the repository's flat map from id to node, and are linked by parentNodeId and
 * childrenIds. When a leaf is cleared, its count is taken away from each ancestor on a work
 * thread. An ancestor is cleared once no visible child remains, then observers are refreshed on
 * the UI thread and the launcher count is written. A new node adds its count to its ancestors and
 * is merged into the map, while an id that already exists triggers a full remote refresh. States
 * are compared by ordinal, so "ordinal <= SHOWED" means unread: INITALED or SHOWED.
 */
package com.platform.usercenter.reddot;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.Lists;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.reddot.model.AppRedDotConstant;
import com.platform.usercenter.reddot.model.RedDotNode;
import com.platform.usercenter.reddot.model.RedDotState;
import com.platform.usercenter.reddot.model.repository.AppRedDotRepository;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.utils.RedDotUtil;

import java.util.ArrayList;

/**
 * 用于管理App内所有红点状态
 */
public class RedDotManager {
    /**
     * Owns both the node map and the observer map; the manager reads and writes these maps
     * directly.
     */
    private final AppRedDotRepository mRepository = new AppRedDotRepository();

    /**
     * 更新上级红点及红点数量
     *
     * @param curNode 当前注册的节点
     */
    private void recursionUpdateSuperNodeState(RedDotNode curNode, int hideCount) {
        // Walks upward from a node whose own state has already changed, subtracting hideCount from
        // each ancestor it reaches.
        if (curNode == null) {
            return;
        }
        // Stops at the root or at a node that does not send up, so a non-propagating node shields
        // every ancestor above it.
        if (TextUtils.isEmpty(curNode.parentNodeId) || !isNodeSendUp(curNode)) {
            return;
        }
        RedDotNode parentNode = mRepository.mRedDotNodeDataMap.get(curNode.parentNodeId);
        if (parentNode == null || parentNode.redDotInfo == null) {
            return;
        }
        // Clamped at zero, e.g. a parent count of 3 with hideCount 5 becomes 0, not -2.
        parentNode.redDotInfo.count = Math.max(parentNode.redDotInfo.count - hideCount, 0);
        int curNodeSiblingCount = parentNode.childrenIds.size();
        // With a single child there are no siblings to check, so an unread parent is cleared
        // directly.
        if (curNodeSiblingCount == 1) {
            // Only INITALED or SHOWED become CLEARED; a REPORTED parent keeps its state.
            if (parentNode.redDotState.ordinal() <= RedDotState.SHOWED.ordinal()) {
                parentNode.redDotState = RedDotState.CLEARED;
            }
        } else if (curNodeSiblingCount > 1) {
            updateSuperNodeStateInner(curNode, parentNode, curNodeSiblingCount);
        }
        // The same hideCount goes to every level, so each ancestor loses the leaf's count once;
        // the recursion ends at the root or at a missing parent.
        recursionUpdateSuperNodeState(parentNode, hideCount);
    }

    /**
     * 上级红点叠加下级数量
     * @param childrenNode 需要叠加的下级node
     * @param parentNode 上级node
     * @param register 需要叠加的数量
     */
    private void superpositionSuperNode(RedDotNode childrenNode,RedDotNode parentNode,int register) {
        if (childrenNode == null || parentNode == null) {
            return;
        }
        // The check is on the child, so at each step of the recursion the node just passed must
        // itself send up, or the walk stops there.
        if (!isNodeSendUp(childrenNode)) {
            return;
        }
        if (parentNode.redDotState == null) {
            return;
        }
        //修改父节点状态
        if(parentNode.redDotState.ordinal() > RedDotState.SHOWED.ordinal()){
            parentNode.redDotState = RedDotState.SHOWED;
        }
        // A zero count changes only the state, not the number.
        if(register > 0){
            parentNode.redDotInfo.count = Math.max(parentNode.redDotInfo.count + register, 0);
        }
        //向上递归
        if (TextUtils.isEmpty(parentNode.parentNodeId)) {
            return;
        }
        // The lookup may return null for an unknown parent id, which ends the walk at the first
        // check.
        superpositionSuperNode(parentNode,mRepository.mRedDotNodeDataMap.get(parentNode.parentNodeId), register);
    }

    /**
     * 判断上级节点状态
     *
     * @param curNode         当前红点节点
     * @param parentNode      当前红点父节点
     * @param curNodeSiblings 需要判断的同级或者下级数
     */
    private void updateSuperNodeStateInner(RedDotNode curNode, RedDotNode parentNode, int curNodeSiblings) {
        // Number-style parents are decided by their remaining count, other styles by whether any
        // child is still unread.
        if (parentNode.redDotInfo.displayStyle == AppRedDotConstant.RedDotStyle.STYLE_RED_DOT_NUM) {
            //处理数字红点
            McLogUtil.i("RedDotManager nodeId = " + parentNode.nodeId + " parentNodeCount = " + parentNode.redDotInfo.count + " curNodeCount = " + curNode.redDotInfo.count);
            // E.g. a count of 2 with a hidden count of 2 leaves 0, so the parent is cleared.
            if (parentNode.redDotInfo.count <= 0) {
                if (parentNode.redDotState.ordinal() <= RedDotState.SHOWED.ordinal()) {
                    parentNode.redDotState = RedDotState.CLEARED;
                }
            }
        } else {
            //处理非数字红点
            boolean needShow = false;
            // curNodeSiblings is the size of childrenIds, so every child id is checked.
            for (int index = 0; index < curNodeSiblings; index++) {
                RedDotNode siblingNode = mRepository.mRedDotNodeDataMap.get(parentNode.childrenIds.get(index));
                // Child ids that are not in the map are ignored rather than counted as visible.
                if (siblingNode == null) {
                    continue;
                }
                // One unread child is enough to keep the parent showing.
                if (siblingNode.redDotState.ordinal() <= RedDotState.SHOWED.ordinal()) {
                    needShow = true;
                    break;
                }
            }
            if (!needShow) {
                if (parentNode.redDotState.ordinal() <= RedDotState.SHOWED.ordinal()) {
                    parentNode.redDotState = RedDotState.CLEARED;
                }
            }
        }
    }

    /**
     * 获取内部缓存RedDotNode，注意：线程不安全
     */
    public RedDotNode getRedDotNode(String nodeId) {
        // Prefers the observed value. If an id is registered but its LiveData has no value yet,
        // this returns null without falling back to the map.
        LiveData<RedDotNode> liveData = mRepository.mRedDotNodeMap.get(nodeId);
        if (liveData == null) {
            return mRepository.mRedDotNodeDataMap.get(nodeId);
        }
        return liveData.getValue();
    }

    /**
     * 根据点击的id更新节点的状态为CLEARED
     */
    public void onTouchNode(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            return;
        }
        RedDotNode node = mRepository.mRedDotNodeDataMap.get(nodeId);
        // Only a node in the SHOWED state reacts; an INITALED node that was never displayed, or a
        // node already cleared, is ignored.
        if (node == null || node.redDotState.ordinal() != RedDotState.SHOWED.ordinal()) {
            return;
        }
        //点击红点，更新上级节点
        updateRelatedNodeState(node, RedDotState.CLEARED);

        //只有叶子节点的点击需要上报
        if (Lists.isNullOrEmpty(node.childrenIds)) {
            // The token arrives through a callback, and the report is sent only when the token is
            // non-empty.
            CommonAccountHelper.getToken(McBaseApp.getContext(), token -> {
                if (!TextUtils.isEmpty(token)) {
                    mRepository.reportClickedRedDot(nodeId, node.redDotId, token);
                }
            });
        }
    }

    /**
     * 注册节点监听，同一节点只创建一个LiveData
     *
     * @param nodeId 需要监听的节点id
     * @return 返回给订阅的LiveData
     */
    public LiveData<RedDotNode> register(String nodeId) {
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        // One LiveData per id; later calls return the same instance.
        MutableLiveData<RedDotNode> liveData = mRepository.mRedDotNodeMap.get(nodeId);

        if (liveData == null) {
            RedDotNode node = mRepository.mRedDotNodeDataMap.get(nodeId);
            liveData = new MutableLiveData<>();
            // If the node is not loaded yet, the LiveData stays empty until
            // syncRegisteredNodeState gives it a value.
            if (node != null) {
                // Registering counts as being displayed, so a node that can show moves to SHOWED.
                if (isNodeAbleShow(node)) {
                    node.redDotState = RedDotState.SHOWED;
                }
                liveData.setValue(node);
            }
            mRepository.mRedDotNodeMap.put(nodeId, liveData);
        }

        return liveData;
    }

    /**
     * 更新和增加本地Node数据（对于服务端发过来的通知，可直接回调此方法更新和增加数据）
     */
    public void updateOrInsertNode(RedDotNode node) {
        if (node == null || TextUtils.isEmpty(node.nodeId) || node.redDotInfo == null) {
            return;
        }
        RedDotNode actualNode = mRepository.mRedDotNodeDataMap.get(node.nodeId);
        if (actualNode == null) {
            // 新增
            RedDotNode parentNode = mRepository.mRedDotNodeDataMap.get(node.parentNodeId);
            if (parentNode == null) {
                return;
            }
            if (Lists.isNullOrEmpty(parentNode.childrenIds)) {
                parentNode.childrenIds = new ArrayList<>();
            }
            // The child id is linked on the calling thread before the count and data work is
            // queued.
            parentNode.childrenIds.add(node.nodeId);
            BackgroundExecutor.runOnWorkThread(() -> {
                // Adds the node's count to its ancestors, then stores the node and its subtree and
                // refreshes observers; on this work thread the parsing runs inline.
                superpositionSuperNode(node,parentNode, Math.max(node.redDotInfo.count, 0));
                mRepository.parseAndSyncNodeData(node);
            });
        } else {
            // 更新逻辑
            updateRemoteData();
        }
    }

    /**
     * 提供接口给app内部可以更新节点信息
     */
    public void updateRelatedNodeState(RedDotNode node, RedDotState state) {
        //这里就只允许修改叶子节点
        if (!Lists.isNullOrEmpty(node.childrenIds)) {
            // Only leaves change here, because parents are derived from their children.
            return;
        }
        // The state is set at once on the caller's thread; the upward pass runs later on a work
        // thread.
        node.redDotState = state;
        BackgroundExecutor.runOnWorkThread(() -> {
            // The leaf's full count, floored at zero, is taken away from each propagating
            // ancestor.
            recursionUpdateSuperNodeState(node, Math.max(node.redDotInfo.count, 0));
            // Observers are refreshed on the UI thread, since LiveData.setValue must run on the
            // main thread.
            BackgroundExecutor.runOnUiThread(mRepository::syncRegisteredNodeState);
            mRepository.updateLauncherRedDotCountCache();
        });
    }

    private RedDotManager() {

    }

    public static RedDotManager getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes it a single instance.
     */
    private static class SingleTon {
        public static final RedDotManager INSTANCE = new RedDotManager();
    }

    /**
     * 更新桌面图标红点数量
     */
    public void showLauncherRedDot(Context context, int count) {
        RedDotUtil.update(context, count);
    }

    public void hideLauncherRedDot(Context context) {
        // Hides the badge by setting its count to zero.
        RedDotUtil.setAppBadgeCount(context, 0);
    }

    /**
     * 判断当前红点是否可以显示
     */
    public boolean isNodeAbleShow(@NonNull RedDotNode node) {
        // True only when the node is unread and its transmit type is one of the two showing types,
        // e.g. type 2 returns false even when the node is SHOWED.
        boolean currIsNotReadShow = node.redDotState.ordinal() <= RedDotState.SHOWED.ordinal();
        if (currIsNotReadShow && (node.transmitType == AppRedDotConstant.TransmitType.TYPE_TRANSMIT_SHOW_AND_SEND_UP || node.transmitType == AppRedDotConstant.TransmitType.TYPE_TRANSMIT_SHOW_AND_NO_SEND_UP)) {
            return true;
        }
        return false;
    }

    /**
     * 判读当前红点是否向上传递
     */
    public boolean isNodeSendUp(@NonNull RedDotNode node) {
        // Types 1 and 2 propagate upward; types 3 and 4 do not.
        if (node.transmitType == AppRedDotConstant.TransmitType.TYPE_TRANSMIT_SHOW_AND_SEND_UP || node.transmitType == AppRedDotConstant.TransmitType.TYPE_TRANSMIT_UNSHOW_AND_SEND_UP) {
            return true;
        }
        return false;
    }

    public void updateRemoteData() {
        mRepository.updateRemoteData();
    }
}
