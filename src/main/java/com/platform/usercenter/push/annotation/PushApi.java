/*
 * Runtime-retained, inherited class annotation that tags a push executor with the push type it
 * handles, as MsgNotificationPushExecutor does for NOTIFY.
 */
package com.platform.usercenter.push.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface PushApi {
    String type();
    boolean common() default false;
}
