package com.platform.usercenter.trace.rumtime;

import java.util.Map;

/**
 * One step of the trace pipeline: gets the event's map and returns the map to pass on.
 */
public interface ITraceInterceptor {
    Map<String, String> intercept(Map<String, String> rawMap);
}
