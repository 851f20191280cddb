/*
 * Exposes PushHelper, unchanged, under the ARouter path "/push/provider" so it can be looked up by
 * that path.
 */
package com.heytap.usercenter.push;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.platform.usercenter.push.PushHelper;

@Route(path = "/push/provider")
public class MemberPushProvider extends PushHelper {
}
