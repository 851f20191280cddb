/*
 * Rebuilds a request's header set before it is sent: a new header list is seeded with the common
 * headers from GlobalParams, then gets analytics IDs from StatisticsUtil. It also copies three
 * per-request flags from the incoming request, and finally replaces every original header with
 * this list. Any incoming header not copied explicitly is dropped.
 */
package com.heytap.store.http.paramencipt;

import android.text.TextUtils;

import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.util.statistics.StatisticsUtil;

import okhttp3.Headers;
import okhttp3.Request;

/**
 * @Title: 请求头参数打包类<br>
 * @Package com.heytap.store.http.paramencipt<br>
 */
public class ParamsPack implements EnryptAble {


    @Override
    public Request packRequest(Request request) {
        Request rawRequest = request;
        Request.Builder builder = rawRequest.newBuilder();

        // 新建请求头，替换原请求的全部请求头
        Headers.Builder headBuild = new Headers.Builder();
        // 默认请求头
        try {
            // If adding the common headers throws, the assignment never happens, so headBuild
            // stays the empty builder and the request goes on without common headers.
            headBuild = GlobalParams.addCommonHeaderForRequest(headBuild);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String distinctId = StatisticsUtil.getDistinctId();
        String anoymousId = StatisticsUtil.getAnonymousId();

        // The distinct ID is preferred; the anonymous ID is used instead only when it is empty,
        // and if both are empty no sa_distinct_id header is added.
        if (!TextUtils.isEmpty(distinctId)) {
            headBuild.add("sa_distinct_id", distinctId);
        } else if (!TextUtils.isEmpty(anoymousId)) {
            headBuild.add("sa_distinct_id", anoymousId);
        }
        if (!TextUtils.isEmpty(anoymousId)) {
            headBuild.add("sa_device_id", anoymousId);
        }
        // These reads happen before builder.headers(...) below, so builder.build() still holds the
        // original headers; moving them after that call would read the new list instead.
        String isEncryption = builder.build().header("is_encryption");
        if (TextUtils.isEmpty(isEncryption)) {
            headBuild.add("is_encryption", "false");
        } else {
            headBuild.add("is_encryption", isEncryption);
        }

        String encryption = builder.build().header("encryption");
        if (!TextUtils.isEmpty(encryption)) {
            headBuild.add("encryption", encryption);
        }

        String constToken = builder.build().header("constToken");
        // Unlike the checks above, this one tests only for null, so an empty constToken header is
        // still carried over.
        if(constToken != null) {
            headBuild.add("constToken", constToken);
        }

        // Replaces rather than merges, which is why each kept original header had to be copied by
        // hand above.
        builder.headers(headBuild.build());

        rawRequest = builder.build();
        return rawRequest;
    }

    /**
     * 创建实例
     * @return EnryptAble
     */
    public static EnryptAble create() {
        return new ParamsPack();
    }
}
