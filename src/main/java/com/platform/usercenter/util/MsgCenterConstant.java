/*
 * Keeps message-center keys and event names; the server URL prefix is decoded from a stored string
 * each time it is requested.
 */
package com.platform.usercenter.util;

import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;

public class MsgCenterConstant {

    private static final String SERVER_PRE_URL = "";


    public static final String MSG_EVENT_DELETE = "msg_event_delete";

    public static String getServerPreUrl() {
        // No caching, so each call decodes again.
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(SERVER_PRE_URL);
    }

    public static final String VIP_APPKEY = "";

    public static final String VIP_APPSERCET = "";

    /**
     * Keys used to pass a service's name and code with a message.
     */
    public static final String MSG_KEY_SERVICENAME = "serviceName";

    public static final String MSG_KEY_SERVICECODE = "serviceCode";

    public static final String EVENT_MSG_REDDOT_REFERSH = "eventMsgRedDotRefersh";


}
