package com.platform.usercenter.tech_support.visit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names a page (activity, fragment or dialog) for the visit chain: its page id, a description,
 * its page type, or ignore to leave it out.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VisitPage {
    String pid() default "";

    String desc() default "";

    String pageType() default "";

    boolean ignore() default false;
}
