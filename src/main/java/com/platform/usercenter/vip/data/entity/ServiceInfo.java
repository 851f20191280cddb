/*
 * Describes one service entry as plain public fields: name, detail text, label, type, image URL, a
 * LinkDataAccount link and a serviceMark string, plus login and enable flags. The class holds no
 * logic, and no code in it reads its string constants.
 */
package com.platform.usercenter.vip.data.entity;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.proxy.entity.LinkDataAccount;

@Keep
public class ServiceInfo {

    /**
     * These are fixed string keys; nothing in this class compares serviceMark or type against
     * them.
     */
    public static final String MARK_CLOUD_SERVICE = "cloudStatus";
    public static final String MARK_FIND_MY_MOBILE = "findPhoneStatus";
    public static final String MARK_NAMEPLATE = "identificationStatus";
    public static final String MARK_ORDER = "ORDER";
    public static final String MARK_FAIMLY_SHARING = "FAIMLY_SHARING";
    public static final String OPERATING_POSITION = "OPERATING_POSITION";

    public static final String MINE_SERVICE = "mine_service";
    public static final String MINE_HELP = "mine_help";
    public static final String MINE_MYORDER = "mine_myorder";

    public boolean localControl;

    /**
     * 服务是否可用
     */
    public boolean isUserEnable = true;

    public String nodeId;
    public boolean needLogin;

    public String serviceName;
    public String serviceDetail;
    public String labelContent;
    public String labelType;
    public String type;
    public String imgUrl;

    public LinkDataAccount linkInfo;

    public String serviceMark;

}
