/*
 * Marker kept at runtime and placed on the per-screen injector subcomponents and their
 * contributing methods.
 */
package com.platform.usercenter.vip.core.di.scope;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
