package com.platform.usercenter.basic.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks classes and members that must keep their names (older name of mcbasic's Keep).
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
