/*
 * Handles NOTIFY pushes. It takes the trace map from OPushProcessor and tags it with this
 * executor's result. It then parses the message's pushContent JSON into a NotificationBean and
 * shows it through PushNotificationCreator.
 */
package com.platform.usercenter.push.executor;

import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.OPushProcessor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;
import com.platform.usercenter.push.notification.NotificationBean;
import com.platform.usercenter.push.notification.PushNotificationCreator;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.util.Map;

@PushApi(type = "NOTIFY")
public class MsgNotificationPushExecutor implements IPushExecutor {
    private static String TAG = MsgNotificationPushExecutor.class.getSimpleName();

    @Override
    public void execute(PushEntity entity) {
        Map<String, String> map = OPushProcessor.getTraceMap();
        // The result tag is set before the notification is shown, so the map uploaded afterwards
        // records which executor handled the push.
        map.put("STAT_PUSH_OPERATE_RESULT", "MsgNotification");
        NotificationBean bean = NotificationBean.fromGson(entity.mCustomMsg.pushContent.toString());
        PushNotificationCreator.INSTANCE.showNotification(bean, entity);
        // Upload happens only after showNotification returns.
        AutoTrace.Companion.get().upload(map);
    }
}
