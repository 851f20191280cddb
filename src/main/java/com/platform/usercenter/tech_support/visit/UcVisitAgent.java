package com.platform.usercenter.tech_support.visit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.tech_support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech_support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech_support.visit.entity.UcVisitNodeStrategyEnum;
import com.platform.usercenter.tech_support.visit.entity.UcVisitPageInfo;
import com.platform.usercenter.tech_support.visit.util.UcVisitAnnotationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Keeps the chain of pages the user visited in this session (pages named by VisitPage; activities
 * join when resumed, fragments and dialogs when they call onResumeFragment/onResumePage, web pages
 * through operateVisitNode) and gives the visit fields added to every trace event.
 */
public class UcVisitAgent {
    private static final String TAG = "UcVisitAgent";
    private static final UcVisitAgent INSTANCE = new UcVisitAgent();

    private final UcVisitChain mChain = new UcVisitChain();
    private final String mSessionId = UUID.randomUUID().toString();
    private UcVisitNodeStrategyEnum mStrategy = UcVisitNodeStrategyEnum.EASY;
    private IUcDomainChecker mDomainChecker;
    private boolean mOpenLog;
    private String mNextFromEventId = "";
    private String mFromEventId = "";

    private UcVisitAgent() {
    }

    public static UcVisitAgent getInstance() {
        return INSTANCE;
    }

    /** The visit chain; pageId is not used to pick a chain, there is one per session. */
    public UcVisitChain getChain(@Nullable String pageId) {
        return mChain;
    }

    /** Session id, current page, previous page and source event of the current page. */
    public synchronized Map<String, String> getStatisticsMap() {
        Map<String, String> map = new HashMap<>();
        List<UcVisitNode> nodes = mChain.getNodeList();
        map.put(UcVisitConstant.STATISTIC_KEY_SID, mSessionId);
        int size = nodes.size();
        map.put(UcVisitConstant.STATISTIC_KEY_PID, size > 0 ? nodes.get(size - 1).pid : "");
        map.put(UcVisitConstant.STATISTIC_KEY_FROM_PID, size > 1 ? nodes.get(size - 2).pid : "");
        map.put(UcVisitConstant.STATISTIC_KEY_FROM_EVENT_ID, mFromEventId);
        return map;
    }

    /** The event that leads to the next page; it becomes that page's source event. */
    public synchronized void setNextFromEventId(String eventId) {
        mNextFromEventId = eventId == null ? "" : eventId;
    }

    public void onResumeFragment(Fragment fragment) {
        onResumePage(fragment);
    }

    /** Adds the page (an object whose class carries VisitPage) to the chain. */
    public void onResumePage(Object page) {
        if (page == null) {
            return;
        }
        UcVisitPageInfo info = UcVisitAnnotationHelper.getAnnotationDetail(page.getClass());
        if (info == null || info.ignore || TextUtils.isEmpty(info.pid)) {
            return;
        }
        addNode(info.pid, page.hashCode());
    }

    /** A web page adds itself: {"pid": "..."}. */
    public void operateVisitNode(int pageHash, JSONObject params) {
        String pid = params == null ? "" : params.optString("pid");
        if (!TextUtils.isEmpty(pid)) {
            addNode(pid, pageHash);
        }
    }

    /** A web page removes its nodes from the chain: {"operate": "remove"}. */
    public synchronized void operateVisitChain(int pageHash, JSONObject params) {
        String operate = params == null ? "" : params.optString("operate");
        if ("remove".equals(operate)) {
            mChain.getNodeList().removeIf(node -> node.pageHash == pageHash);
        }
    }

    /** The session id and the chain as JSON: {"sid": ..., "nodeList": [{"sid", "pid"}]}. */
    public synchronized JSONObject getVisitSession(int pageHash, JSONObject params) {
        JSONObject result = new JSONObject();
        try {
            result.put("sid", mSessionId);
            JSONArray array = new JSONArray();
            for (UcVisitNode node : mChain.getNodeList()) {
                JSONObject item = new JSONObject();
                item.put("sid", node.sid);
                item.put("pid", node.pid);
                array.put(item);
            }
            result.put("nodeList", array);
        } catch (JSONException e) {
            McLogUtil.e(TAG, e);
        }
        return result;
    }

    private synchronized void addNode(String pid, int pageHash) {
        List<UcVisitNode> nodes = mChain.getNodeList();
        int size = nodes.size();
        if (size > 0 && nodes.get(size - 1).pageHash == pageHash) {
            return;
        }
        if (mStrategy == UcVisitNodeStrategyEnum.EASY) {
            for (int i = size - 1; i >= 0; i--) {
                if (nodes.get(i).pageHash == pageHash) {
                    nodes.subList(i, size).clear();
                    break;
                }
            }
        }
        nodes.add(new UcVisitNode(mSessionId, pid, pageHash));
        mFromEventId = mNextFromEventId;
        mNextFromEventId = "";
        if (mOpenLog) {
            McLogUtil.d(TAG, "visit " + pid);
        }
    }

    /** Decides whether a web domain belongs to the app. */
    public interface IUcDomainChecker {
        boolean isUcDomain(String domain);
    }

    /** Sets the agent up and starts following the activities of the application. */
    public static class Builder {
        private final Application application;
        private boolean openLog;
        private UcVisitNodeStrategyEnum strategy = UcVisitNodeStrategyEnum.EASY;
        private IUcDomainChecker domainChecker;

        public Builder(Application application) {
            this.application = application;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setOpenLog(boolean openLog) {
            this.openLog = openLog;
            return this;
        }

        public Builder setNodeStrategy(UcVisitNodeStrategyEnum strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder setUcDomainChecker(IUcDomainChecker checker) {
            this.domainChecker = checker;
            return this;
        }

        public UcVisitAgent create() {
            UcVisitAgent agent = INSTANCE;
            synchronized (agent) {
                agent.mOpenLog = openLog;
                agent.mStrategy = strategy;
                agent.mDomainChecker = domainChecker;
            }
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {
                    agent.onResumePage(activity);
                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {
                }
            });
            return agent;
        }
    }
}
