package trace;

import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.Map;

/**
 * Reports a trace event (a map of log_tag, event_id and its fields) through AutoTrace.
 */
public class TraceReporter {

    public static void report(Map<String, String> map) {
        AutoTrace.Companion.get().upload(map);
    }

    public static void upload(Map<String, String> map) {
        report(map);
    }
}
