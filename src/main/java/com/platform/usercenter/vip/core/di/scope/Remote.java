/*
 * A member-less marker annotation, kept at runtime and included in Javadoc, with the same form as
 * Local.
 */
package com.platform.usercenter.vip.core.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Remote {
}
