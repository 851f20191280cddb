/*
 * Warms a web view cache for an H5 page and for the resources configured for its host. preRequest
 * first pre-requests the page URL itself. It then looks up the page's host in a host-to-URL-list
 * map and pre-requests each listed entry. The map comes from the config key h5_relate_urls,
 * falling back to a default map parsed from an embedded encoded JSON string.
 */
package com.platform.usercenter.webview.preload;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mws.http.WebViewCacheInterceptorInst;

import java.util.List;
import java.util.Map;

/**
 * webView 资源预请求策略
 */
public class PreRequestObserver {
    /**
     * Decodes the embedded string and parses it with Gson on every call, so the result is a fresh
     * map each time.
     */
    private Map<String, List<String>> getDefaultMap(){
        Gson gson = new Gson();
        return gson.fromJson(McCommonXor8Provider.getNormalStrByDecryptXOR8("s*kzmla|&`mq|ix&kge*2S*kzmla|%klf&`mq|ix&kge*U$*emejmz&gxxg&kge*2S*emejmz%klf&gxxg&kge*Uu"),  new TypeToken<Map<String, List<String>>>() {
        }.getType());
    }

    /**
     * 读取预加载资源请求map
     * @return Map(host, Url list)
     */
    public Map<String, List<String>> getPreRequestHostMap(){
        return UcConfigManager.getInstance()
                .getTypeValue("h5_relate_urls", getDefaultMap(),  new TypeToken<Map<String, List<String>>>() {}.getType());
    }

    /**
     * 获取预请求资源列表
     * @param url h5页面url
     * @return 该页面下预请求资源列表
     */
    public List<String> getPreRequestList(String url){
        // Only the host is used as the key, so path and query never change which list applies. A
        // host absent from the map yields null.
        String origin = WebProUrlWrapper.parse(url).getHost();
        Map<String, List<String>> hostMap = getPreRequestHostMap();
        if (hostMap == null){
            return null;
        }
        return hostMap.get(origin);
    }

    /**
     * 执行预请求
     * @param h5Url h5页面url
     */
    public void preRequest(String h5Url){
        // Empty page URLs trigger no requests at all, not even for related resources.
        if (StringUtil.isEmpty(h5Url)){
            return;
        }
        WebViewCacheInterceptorInst.getInstance().preRequest(h5Url);
        // 获取预请求资源列表
        List<String> preRequestList = getPreRequestList(h5Url);
        if (preRequestList == null){
            return;
        }
        // 执行预请求
        for (String url: preRequestList) {
            // Each entry is joined directly to the decoded prefix, with no separator added.
            WebViewCacheInterceptorInst.getInstance().preRequest(McCommonXor8Provider.getNormalStrByDecryptXOR8("`||x{2''") + url);
        }
    }
}
