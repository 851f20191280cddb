/*
 * A source of upload entries. The chain calls handle() once per request and treats null or empty
 * as nothing to add.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;

import java.util.List;

/**
 * @Description:处理数据的协议
 */
@Keep
public interface IHandler {
    List handle();
}
