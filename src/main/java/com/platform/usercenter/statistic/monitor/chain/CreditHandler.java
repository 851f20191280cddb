/*
 * Turns a raw report body into credit upload entries. handle() passes the body and
 * CreditStatisticReportBean.class to a converter whose skip check and node builder are defined
 * here. Each kept bean's fields are reflected into a map and wrapped as a StatisticReportBean.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.CreditStatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.List;
import java.util.Map;

@Keep
public class CreditHandler implements IHandler {

    private static final String TAG = "CreditHandler";

    private final String mOriginBody;
    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<CreditStatisticReportBean, StatisticReportBean>() {
        @Override
        public boolean checkSkipCondition(CreditStatisticReportBean creditStatisticReportBean) {

            // The constant is on the left, so a null UcModule gives false and the bean is skipped.
            // "uccredit" and "UcCredit" are both kept.
            return !"UcCredit".equalsIgnoreCase(creditStatisticReportBean.UcModule);
        }

        @Override
        public StatisticReportBean genStaticDataNode(CreditStatisticReportBean creditStatisticReportBean) {
            // The map is built from every declared field, including the staticBusinessType and
            // appName defaults.
            Map<String, Object> key2VMap = BeanMapUtil.hashJavaBeanToMap(creditStatisticReportBean);
            if (key2VMap != null && key2VMap.size() > 0) {
                StatisticReportBean statisticReportBundle = new StatisticReportBean();
                statisticReportBundle.logContext = key2VMap;
                return statisticReportBundle;
            }
            return null;
        }
    };

    public CreditHandler(String originBody) {
        this.mOriginBody = originBody;
    }

    @Override
    public List<StatisticReportBean> handle() {
        return mCoreDataConvert.convert(mOriginBody, CreditStatisticReportBean.class);
    }
}
