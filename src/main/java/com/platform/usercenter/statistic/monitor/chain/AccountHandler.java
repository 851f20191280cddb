/*
 * Turns a raw report body into account upload entries. The handler stores the body and, in
 * handle(), passes it with AccountStatisticReportBean.class to a converter whose two overrides
 * defined here decide what to skip and how to build each entry. Each kept bean becomes a
 * StatisticReportBean whose logContext is the bean's reflected field map.
 */
package com.platform.usercenter.statistic.monitor.chain;

import android.text.TextUtils;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.statistic.monitor.BaseCoreDataConvert;
import com.platform.usercenter.statistic.monitor.bean.AccountStatisticReportBean;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.List;
import java.util.Map;

@Keep
public class AccountHandler implements IHandler {

    private static final String TAG = "AccountHandler";

    private final String mOriginBody;
    /**
     * Anonymous converter. The skip check runs per bean, and the node builder runs only for beans
     * that pass it.
     */
    private final BaseCoreDataConvert mCoreDataConvert = new BaseCoreDataConvert<AccountStatisticReportBean, StatisticReportBean>() {
        @Override
        public boolean checkSkipCondition(AccountStatisticReportBean statisticReportBean) {
            // A record needs both log_tag and event_id non-empty. Null and "" both count as empty,
            // so a bean with log_tag "x" and event_id "" is skipped.
            if (statisticReportBean == null || TextUtils.isEmpty(statisticReportBean.log_tag) || TextUtils.isEmpty(statisticReportBean.event_id)) {
                return true;
            }
            return false;
        }

        @Override
        public StatisticReportBean genStaticDataNode(AccountStatisticReportBean statisticReportBean) {
            // The bean declares fields, so the map is non-empty whenever the bean is non-null. The
            // null return covers only a failed reflection.
            Map<String, Object> key2VMap = BeanMapUtil.hashJavaBeanToMap(statisticReportBean);
            if (key2VMap != null && key2VMap.size() > 0) {
                StatisticReportBean statisticReportBundle = new StatisticReportBean();
                statisticReportBundle.logContext = key2VMap;
                return statisticReportBundle;
            }
            return null;
        }
    };

    public AccountHandler(String originBody) {
        this.mOriginBody = originBody;
    }

    @Override
    public List<StatisticReportBean> handle() {
        // Each call converts the stored body again, so repeated calls yield fresh entry lists.
        return mCoreDataConvert.convert(mOriginBody, AccountStatisticReportBean.class);
    }
}
