package com.heytap.webpro.score;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The domain score a page needs to call this executor, and the permission whose score is checked
 * as well (0: none; see WebProScoreManager.getPermissionScore).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SecurityExecutor {
    int score() default 0;

    int permissionType() default 0;
}
