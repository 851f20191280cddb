package com.platform.usercenter.mcbasic.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks classes and members that must keep their names (entities read by Gson and by reflection).
 */
@Retention(RetentionPolicy.CLASS)
public @interface Keep {
}
