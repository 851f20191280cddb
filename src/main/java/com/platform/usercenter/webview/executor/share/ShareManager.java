/*
 * Routes a share request by type. The system share menu is handled directly, other types go to
 * whatever executor ShareProxyProvider returns, and types without one get an error. Every route
 * answers through Callback with a Data result, which serialises to JSON holding code, type and
 * message.
 */
package com.platform.usercenter.webview.executor.share;

import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareManager {

    public static void execute(Activity activity, JSONObject jsonObject, ShareType shareType, Callback callback) {
        if (shareType == ShareType.SHOW_SHARE_MENU) {
            ShareMenuExecutor.getInstance().share(activity, jsonObject, shareType, callback);
        } else if (ShareProxyProvider.loadProxy(shareType) != null) {
            ShareProxyProvider.loadProxy(shareType).share(activity, jsonObject, shareType, callback);
        } else {
            // Example: FACE_BOOK yields code 1, type "FACE_BOOK", message "not supported".
            callback.onShared(Callback.Data.error(shareType.name(), "not supported"));
        }
    }

    public interface Callback {

        void onShared(Data data);

        class Data {

            /**
             * Result code set by the factories below: 0 success, 1 error, 2 user canceled.
             */
            private final int code;
            private final String type;
            private final String message;

            public Data(int code, String type, String message) {
                this.code = code;
                this.type = type;
                this.message = message;
            }

            public JSONObject asObject() {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", code);
                    jsonObject.put("type", type);
                    jsonObject.put("message", message);
                } catch (JSONException ignored) {
                }
                return jsonObject;
            }

            public static Data cancel(String type) {
                return new Data(2, type, "user canceled");
            }

            public static Data error(String type, String message) {
                return new Data(1, type, message);
            }

            public static Data success(String type) {
                return new Data(0, type, "success");
            }
        }
    }

    public enum ShareType {
        /**
         * Only SHOW_SHARE_MENU and SMS have handlers; the others end as "not supported".
         */
        SHOW_SHARE_MENU, QQ, WE_CHAT, SMS, FACE_BOOK, MESSENGER, WHATS_APP, TWITTER
    }
}
