/*
 * Contract for sending named analytics events with string data, after setup through init2.
 */
package statistic;

import android.content.Context;

import java.util.Map;

public interface EventReporter {
   void logEvent(Context context, String event, Map<String,String> data );
   void init2(Context context,Map<String,String> data);
}
