/*
 * Template for turning one reported JSON string into a list of result nodes. convert parses the
 * string into a StatMonitorBody, parses each body entry's eventInfo into InputType, asks the
 * subclass through checkSkipCondition whether to drop it, and asks genStaticDataNode to build the
 * result. Subclasses supply only those two hooks; the loop, order and null handling live here.
 */
package com.platform.usercenter.statistic.monitor;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.statistic.monitor.bean.StatMonitorBody;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 数据转换基类
 */
public abstract class BaseCoreDataConvert<InputType, ResultType> {
    private static final String TAG = "CoreDataConvert";
    
    /**
     * 具体过滤跳过条件
     */
    public abstract boolean checkSkipCondition(InputType t);

    /**
     * 生成具体需要的节点
     */
    public abstract ResultType genStaticDataNode(InputType inputDataNode);

    /**
     * 核心数据转换 实体 -> 存在需求数据实体 [节点信息]
     */
    public List<ResultType> convert(@NonNull String eventStr, Class<InputType> inputTypeClass) {
        // 解析外部字符串
        StatMonitorBody nearTrackStatBody = JsonUtil.stringToClass(eventStr, StatMonitorBody.class);
        // A body that fails to parse gives null, while a parsed body with a null or empty list
        // gives an empty list, so callers must tell these two apart.
        if (nearTrackStatBody == null) {
            McLogUtil.e(TAG, "nearTrackStatBody is null return");
            return null;
        }
        // 获取内部数据
        List<StatMonitorBody.NearTrackStatContent> nearTrackStatContents = nearTrackStatBody.body;
        List<ResultType> resultTypeList = new ArrayList<>();
        if (nearTrackStatContents != null && nearTrackStatContents.size() > 0) {
            for (StatMonitorBody.NearTrackStatContent nearTrackStatContent : nearTrackStatContents) {
                // The parse result goes to the hooks unchecked, so a subclass sees null whenever
                // stringToClass returns null for an entry.
                InputType inputData = JsonUtil.stringToClass(nearTrackStatContent.eventInfo, inputTypeClass);
                // 具体过滤跳过条件
                if (checkSkipCondition(inputData)) {
                    continue;
                } 

                // 转换需要处理的节点
                ResultType resultType = genStaticDataNode(inputData);
                // A null result from the subclass is dropped rather than added, so the list holds
                // no null elements.
                if (resultType != null) {
                    resultTypeList.add(resultType);
                }
                
            }
        }
        return resultTypeList;

    }
}
