package com.heytap.store.http.paramencipt;

import okhttp3.Request;

/**
 * @Title: 请求打包接口，子类用于实现不同的打包方式<br>
 * @Package com.heytap.store.http.paramencipt<br>
 */
public interface EnryptAble {

    /**
     * @Title: 对请求进行打包处理<br>
     * @param request 请求
     * @return Request
     */
    Request packRequest(Request request);
}
