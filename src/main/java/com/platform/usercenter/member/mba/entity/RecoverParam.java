package com.platform.usercenter.member.mba.entity;

import android.view.View;

/**
 * An app recovery request: how to guide the user, the app and its minimum version, and where to
 * show the hint.
 */
public class RecoverParam {
    public final RecoverTypeEnum recoverTypeEnum;
    public final int snackBarDuration;
    public final int minVersion;
    public final View rootView;
    public String pkg;
    public boolean autoOpen;

    public RecoverParam(RecoverTypeEnum recoverTypeEnum, int snackBarDuration, int minVersion, View rootView) {
        this.recoverTypeEnum = recoverTypeEnum;
        this.snackBarDuration = snackBarDuration;
        this.minVersion = minVersion;
        this.rootView = rootView;
    }
}
