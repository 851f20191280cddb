/*
 * Push executor registered for the "hotfix" push type; execute logs and returns early when the
 * entity's content is null and takes no further action otherwise.
 */
package com.platform.usercenter;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.push.IPushExecutor;
import com.platform.usercenter.push.PushEntity;
import com.platform.usercenter.push.annotation.PushApi;

@PushApi(type = "hotfix")
public class OhotfixExcutor implements IPushExecutor {

    private static final String TAG = "OhotfixExcutor";

    @Override
    public void execute(PushEntity entity) {
        if (entity.mContent == null) {
            McLogUtil.d(TAG, "push content is null");
            return;
        }
    }
}
