/*
 * Turns a raw report body into WebView monitor upload entries. handle() passes the body and
 * WebViewMonitorBean.class to a converter that keeps only the two WebView business types. It then
 * wraps each kept bean's reflected field map in a StatisticReportBean.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.WebViewMonitorBean;

import java.util.List;
import java.util.Map;

@Keep
public class WebMonitorHandler implements IHandler {

    private static final String TAG = "WebMonitorHandler";

    private final String mOriginBody;
    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<WebViewMonitorBean, StatisticReportBean>() {
        @Override
        public boolean checkSkipCondition(WebViewMonitorBean webViewMonitorBean) {
            // A missing bean or business value means the record is skipped outright.
            if (webViewMonitorBean == null || webViewMonitorBean.business == null) {
                return true;
            }
            // 仅上报webview监控与h5耗时的打点
            if ("webview_monitor".equalsIgnoreCase(webViewMonitorBean.business) || "h5_time_consume".equalsIgnoreCase(webViewMonitorBean.business)) {
                return false;
            }
            return true;
        }

        @Override
        public StatisticReportBean genStaticDataNode(WebViewMonitorBean webViewMonitorBean) {
            // All declared fields go into the map, so unset strings appear as keys with null
            // values.
            Map<String, Object> key2VMap = BeanMapUtil.hashJavaBeanToMap(webViewMonitorBean);
            if (key2VMap != null && key2VMap.size() > 0) {
                StatisticReportBean statisticReportBundle = new StatisticReportBean();
                statisticReportBundle.logContext = key2VMap;
                return statisticReportBundle;
            }
            return null;
        }
    };

    public WebMonitorHandler(String originBody) {
        this.mOriginBody = originBody;
    }

    @Override
    public List<StatisticReportBean> handle() {
        // The body is converted again on every call, and nothing is cached between calls.
        return mCoreDataConvert.convert(mOriginBody, WebViewMonitorBean.class);
    }

}
