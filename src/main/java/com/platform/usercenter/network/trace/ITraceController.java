package com.platform.usercenter.network.trace;

import java.util.Map;

/**
 * A response type that decides how its calls are logged and whether they are traced.
 */
public interface ITraceController {
    LogScope logControl();

    /** Whether the call's event (which may be amended) is reported. */
    boolean traceControl(Map<String, String> eventMap);
}
