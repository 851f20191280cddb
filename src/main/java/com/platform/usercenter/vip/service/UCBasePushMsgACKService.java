/*
 * Base foreground intent service that receives user actions on push messages and passes read
 * actions on to a subclass. Each intent must carry a MessageEntity parcelable and an op-type int;
 * onHandleIntent drops the intent when either is missing. Only the read op reaches
 * doAfterUserReadMsg, which a subclass implements to open the page the message points to. The RULE
 * constants name the rule numbers and page ids that subclasses switch on.
 */
package com.platform.usercenter.vip.service;

import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.color.preference.UCForegroundIntentService;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;
import com.platform.usercenter.vip.utils.VIPConstant;

public abstract class UCBasePushMsgACKService extends UCForegroundIntentService {

    /**
     * 监听的Action，主要是识别用户操作，即确认用户对消息的操作
     */
    public static final String PUSH_SERVICE_MANIFEST_ACTION = VIPConstant.getServiceActionPush();

    /**
     * 消息体Message对象，序列化
     */
    public static final String EXTRA_PUSH_MESSAGE_ENTITY = "extra_push_message_entity";
    /**
     * 用户操作消息类型
     */
    public static final String EXTRA_PUSH_USER_OP_TYPE = "extra_push_user_op_type";
    /**
     * 用户删除操作
     */
    public static final int OP_TYPE_USER_DELETE_MSG = 11;
    /**
     * 用户对消息的已读操作
     */
    public static final int OP_TYPE_USER_READ_MSG = 12;

    /**
     * 规则1，启动指定页面，值为页面Id
     */
    protected static final int RULE_1_START_ACTIVITY = 1;

    /**
     * 规则2，打开URL
     */
    protected static final int RULE_2_OPEN_URL = 2;

    /**
     * 规则3，打开UC页面
     */
    protected static final int RULE_3_UC_ACTIVITIES = 3;

    /**
     * 规则4,启动Credits Market
     */
    protected static final int RULE_4_OPEN_CREDITSMARKET = 4;

    /**
     * 规则5，拉起配置页面
     */
    protected static final int RULE_5_OPEN_CONFIG_PAGE = 5;

    /**
     * Page ids paired with a rule number in a message's rule string; 1001 is also the page used
     * when a message's rule is empty or malformed.
     */
    protected static final int RULE_START_MAIN_ACTIVITY = 1001;

    protected static final int RULE_START_AFTERSALES = 1002;

    protected static final int RULE_START_STROE_ACTIVITY = 1003;

    protected static final int RULE_START_CREDITS_MARKET_MAIN = 1004;

    /**
     * 推送服务启动拉起的页面--> URL
     */
    public static final String PUSH_VIP_URL = "push_vip_url";

    private static final String TAG = "UCBasePushMsgACKService";

    @Override
    public void onCreate() {
        super.onCreate();
        // Called after super.onCreate() so the parent service is set up before its auto-stop is
        // arranged.
        UCForegroundIntentService.autoStopAfterMinutes(UCBasePushMsgACKService.this);
    }

    public UCBasePushMsgACKService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // -1 marks a missing op type, since neither op constant uses that value; a missing op
            // type or a missing message entity ends handling early.
            int userType = intent.getIntExtra(EXTRA_PUSH_USER_OP_TYPE, -1);
            MessageEntity messageEntity = intent.getParcelableExtra(EXTRA_PUSH_MESSAGE_ENTITY);
            if (messageEntity == null || -1 == userType) {
                return;
            }
            McLogUtil.e("", "OP_TYPE_USER = " + userType);
            //用户点击已读的操作
            if (userType == OP_TYPE_USER_READ_MSG) {
                doAfterUserReadMsg(this, messageEntity, intent);
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

    }

    /**
     * 用户读消息之后的跳转事件
     *
     * @param context       当前context 取代Service的context
     * @param messageEntity 推送下来的消息对象
     * @param intent        关联的Intent
     */
    protected abstract void doAfterUserReadMsg(Context context, MessageEntity messageEntity, Intent intent);

}
