/*
 * Turns a raw report body into network monitor upload entries. handle() passes the body and
 * NetMonitorBean.class to a converter that drops every bean except the two network business types.
 * It then wraps each kept bean's reflected field map in a StatisticReportBean.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.NetMonitorBean;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.List;
import java.util.Map;

@Keep
public class NetMonitorHandler implements IHandler {

    private static final String TAG = "NetMonitorHandler";

    private final String mOriginBody;
    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<NetMonitorBean, StatisticReportBean>() {
        @Override
        public boolean checkSkipCondition(NetMonitorBean netMonitorBean) {
            // Checking null first lets the equalsIgnoreCase calls below dereference business
            // without a null check.
            if(netMonitorBean == null || netMonitorBean.business == null) {
                return true;
            }
            // 仅上报网络监控与网络异常的打点
            if ("net_monitor".equalsIgnoreCase(netMonitorBean.business) || "net_exception".equalsIgnoreCase(netMonitorBean.business)) {
                return false;
            }
            return true;
        }

        @Override
        public StatisticReportBean genStaticDataNode(NetMonitorBean netMonitorBean) {
            // A non-null NetMonitorBean always yields a non-empty map, because every one of its
            // fields is reflected, even the null ones.
            Map<String, Object> key2VMap = BeanMapUtil.hashJavaBeanToMap(netMonitorBean);
            if (key2VMap != null && key2VMap.size() > 0) {
                StatisticReportBean statisticReportBundle = new StatisticReportBean();
                statisticReportBundle.logContext = key2VMap;
                return statisticReportBundle;
            }
            return null;
        }
    };

    public NetMonitorHandler(String originBody) {
        this.mOriginBody = originBody;
    }

    @Override
    public List<StatisticReportBean> handle() {
        return mCoreDataConvert.convert(mOriginBody, NetMonitorBean.class);
    }
}
