package com.heytap.nearx.dynamicui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Required on every IDynamicApiExecutor class: says whether it runs on the main thread or on the
 * worker pool.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DynamicApi {
    boolean uiThread() default false;
}
