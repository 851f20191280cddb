package com.platform.usercenter.credits.data.response;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * Daily sign info; its rule entries fill the sign guide list.
 */
@Keep
public class GetDailySignInfoData {
    public List<RuleEntity> ruleList;

    @Keep
    public static class RuleEntity {
        /** Format string filled with creditsDesc, e.g. "+%s". */
        public String unitDescTemplate;
        public String creditsDesc;
        public String daysRangeDesc;
    }
}
