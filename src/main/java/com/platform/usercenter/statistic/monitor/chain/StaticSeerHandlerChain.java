/*
 * Gathers entries from every registered handler into one list and, if any exist, posts them in one
 * synchronous OkHttp call. Register handlers with addHandler before handleRequest. Each handler's
 * list is appended in registration order. The merged list is wrapped in a signed
 * StatUploadMonitorParam and sent as JSON to the base URL plus a fixed path. The caller receives a
 * ChainResult.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.Lists;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @Description: 打点数据处理链
 */
@Keep
public final class StaticSeerHandlerChain {

    private String TAG = StaticSeerHandlerChain.class.getSimpleName();
    private static final String REQUEST_PATH = "api/client/account/report";

    private List<IHandler> mHandlers = new ArrayList<>();
    private final OkHttpClient mOkHttpClient;
    private final String mBaseUrl;
    private final MediaType mMediaType = MediaType.parse("application/encrypted-json;charset=utf-8");

    /**
     * Kept as a field and never cleared, so a second handleRequest on the same chain re-appends
     * every handler's output to what was already collected and sent.
     */
    private List<StatisticReportBean> bodyData = new ArrayList<>();


    public StaticSeerHandlerChain(OkHttpClient okHttpClient, String baseUrl) {
        this.mOkHttpClient = okHttpClient;
        this.mBaseUrl = baseUrl;
    }

    private ChainResult report() {
        StatUploadMonitorParam statUploadMonitorParam = new StatUploadMonitorParam(bodyData);
        // Always true here, even when the call throws and the response stays null.
        boolean handle = true;
        Response response = null;
        // 构造OkHttp3形式的请求request，并同步执行
        Request.Builder builder = new Request.Builder();
        // The body is the JSON of the whole param object, meaning the data list, timestamp and
        // sign, under the encrypted-json media type.
        builder.post(RequestBody.create(mMediaType, JsonUtil.toJson(statUploadMonitorParam)));
        // Plain concatenation, so the base URL must end with "/". Without it, the path joins
        // straight onto the host or last segment.
        builder.url(mBaseUrl + REQUEST_PATH);
        try {
            // execute() blocks the calling thread until the reply arrives, so on Android this
            // cannot run on the main thread. Failures are logged, and the HTTP status is not
            // examined here.
            response = mOkHttpClient.newCall(builder.build()).execute();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return new ChainResult(handle, response);
    }


    public ChainResult handleRequest() {
        for (IHandler handler : mHandlers) {
            List temps = handler.handle();
            // Null or empty results from a handler are skipped, not added.
            if (!Lists.isNullOrEmpty(temps)) {
                bodyData.addAll(temps);
            }
        }
        // With no collected entries, nothing is sent and the result reports not handled with a
        // null response.
        if (Lists.isNullOrEmpty(bodyData)) {
            McLogUtil.i(TAG, "bodyData is empty so return");
            return new ChainResult(false, null);
        }
        return report();
    }

    /**
     * 添加打点数据处理类
     */
    public void addHandler(IHandler iHandler) {
        // Duplicates are allowed, so the same handler added twice contributes its entries twice.
        mHandlers.add(iHandler);
    }
}
