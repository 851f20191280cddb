/*
 * Holds one IHandleJump chosen at construction and forwards every call to it, so the caller picks
 * immediate or delayed opening.
 */
package com.platform.usercenter.push.notification.jump;

import android.content.Context;
import android.content.Intent;

public class JumpContext {

    private IHandleJump mJump;

    public JumpContext(IHandleJump jump) {
        mJump = jump;
    }

    public void handleJumpIntent(Context explicitJumpContext, Intent jumpIntent) {
        mJump.handleJumpIntent(explicitJumpContext, jumpIntent);
    }
}
