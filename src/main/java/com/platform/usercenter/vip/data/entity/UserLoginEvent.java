/*
 * Carries a login result flag that is false by default; setSuccess returns this so calls can be
 * chained.
 */
package com.platform.usercenter.vip.data.entity;

public class UserLoginEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public UserLoginEvent setSuccess(boolean success) {
        this.success = success;
        return this;
    }
}
