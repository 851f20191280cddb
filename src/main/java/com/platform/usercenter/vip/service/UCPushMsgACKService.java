/*
 * Reports a user's read of a push message and opens the page its rule string names.
 * doAfterUserReadMsg splits the rule as rule@pageId, falling back to rule 1 with page 1001.
 * switchByRule then dispatches on the rule number to the main activity, a vip provider route, the
 * credits market, or an intent parsed from the payload. Parsed intents lose their URI grant flags
 * and are dropped when they resolve to a non-exported activity of this app.
 */
package com.platform.usercenter.vip.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.credits.UCCreditAgent;
import com.platform.usercenter.mctools.datastructure.PrototypeUtil;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipPushMsgTrace;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;

import java.net.URISyntaxException;
import java.util.List;

import router.RouterCenter;
import trace.TraceReporter;

/**
 * UC-APP端处理Push消息
 *
 */

public class UCPushMsgACKService extends UCBasePushMsgACKService {

    private static final String TAG = UCPushMsgACKService.class.getSimpleName();

    public UCPushMsgACKService() {
        super();
    }

    /**
     * 根据启动页RULE进行判断，拉起指定页面
     */
    private void dealByStartPage(Context ctx, MessageEntity messageEntity, int pageId) {
        Intent mainIntent = new Intent();
        // Without a signed-in account, every page id is redirected to the main page, so a
        // logged-out user only reaches the main activity.
        if (CommonAccountHelper.syncGetAccountEntity(ctx) == null) {
            pageId = RULE_START_MAIN_ACTIVITY;
        }
        // Only 1001 and 1002 launch anything, and both start the same main-action intent in this
        // package; other ids, such as 1003, are ignored.
        if (pageId != RULE_START_MAIN_ACTIVITY && pageId != RULE_START_AFTERSALES) {
            return;
        }
        mainIntent.setPackage(getPackageName());
        mainIntent.setAction(Intent.ACTION_MAIN);
        mainIntent.putExtra("com.veldatia.action.activity.FROM_PUSH", true);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(mainIntent);
    }

    /**
     * 根据RULE的进行分发处理
     */
    private void switchByRule(Context ctx, String[] rules, MessageEntity messageEntity, Intent intent) {
        int rule = PrototypeUtil.getInt(rules[0]);
        int pageId = PrototypeUtil.getInt(rules[1]);
        switch (rule) {
            //启动页面RULE,启动指定的页面（此页面为启动UC主页面，对于UC的页面）
            case RULE_1_START_ACTIVITY:
                //根据启动页面pageId进行分发
                dealByStartPage(ctx, messageEntity, pageId);
                break;
            //打开URL
            case RULE_2_OPEN_URL:
            case RULE_3_UC_ACTIVITIES://打开UC的页面
                // Rules 2 and 3 share one path: the raw second part goes to the vip provider as
                // the target, together with the original extras plus the from-push flag. If the
                // router finds no provider, nothing opens.
                IVipProvider providerService = (IVipProvider) RouterCenter.getInstance()
                        .build("/vip/provider")
                        .navigation();
                if (providerService != null) {
                    Bundle bundle = intent.getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putBoolean("com.veldatia.action.activity.FROM_PUSH", true);
                    providerService.startUcVipFragment(this, rules[1], bundle);
                }
                break;
            //启动Credits的发现页面
            case RULE_4_OPEN_CREDITSMARKET:
                String creditUrl = null;
                // Page 1004 or an empty second part means the market's main page and leaves the
                // url null. For example, 4@1004 opens the main page, while 4@abc passes abc as the
                // url.
                if (pageId != RULE_START_CREDITS_MARKET_MAIN && !TextUtils.isEmpty(rules[1])) {
                    creditUrl = rules[1];
                }
                Bundle mBundle = new Bundle();
                mBundle.putString("url", creditUrl);
                UCCreditAgent.startCreditMarketActivity(this, mBundle);
                break;
            //启动配置界面 RULE_5_OPEN_CONFIG_PAGE
            case RULE_5_OPEN_CONFIG_PAGE:
                if (!TextUtils.isEmpty(rules[1])) {
                    Intent configIntent = new Intent();
                    try {
                        // If parsing fails, the exception is thrown before the assignment, so the
                        // fresh intent is kept and becomes a main-action launch inside this
                        // package.
                        configIntent = IntentWrapper.parseUri(rules[1], Intent.URI_INTENT_SCHEME);
                    } catch (URISyntaxException e) {
                        configIntent.setPackage(getPackageName());
                        configIntent.setAction(Intent.ACTION_MAIN);
                    }
                    // Removes the read, write, persistable and prefix grant flags that a parsed
                    // URI can set, so the launch carries no URI access grant.
                    configIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    if (resolvesToPrivateActivity(configIntent)) {
                        break;
                    }
                    configIntent.putExtra("com.veldatia.action.activity.FROM_PUSH", true);
                    configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    configIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(configIntent);
                }
                break;
            default:
                break;

        }
    }

    /**
     * 判断目标Intent是否会指向本应用未导出的页面
     */
    private boolean resolvesToPrivateActivity(Intent target) {
        // Returns true as soon as any matching activity belongs to this package and is not
        // exported; no match or a null list gives false.
        List<ResolveInfo> infos = getPackageManager().queryIntentActivities(target, 0);
        if (infos == null) {
            return false;
        }
        for (ResolveInfo info : infos) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null && !activityInfo.exported
                    && getPackageName().equals(activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void doAfterUserReadMsg(Context context, MessageEntity messageEntity, Intent intent) {
        if (messageEntity == null) {
            return;
        }
        //上报用户阅读动作 PUSHREAD
        TraceReporter.report(VipPushMsgTrace.userReadMsg(messageEntity.getGlobalId()));
        String rules = messageEntity.getRule();
        String[] rule = {"1", "1001"};
        if (TextUtils.isEmpty(rules)) {
            switchByRule(context, rule, messageEntity, intent);
            return;
        }
        //格式：rule@pageId
        String[] rulerAndPageid = rules.split("@");
        if (rulerAndPageid == null || rulerAndPageid.length != 2) {
            switchByRule(context, rule, messageEntity, intent);
            return;
        }
        switchByRule(context, rulerAndPageid, messageEntity, intent);
    }

}
