package com.platform.usercenter.vip.core.di.scope;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.MapKey;

/**
 * Map key for binding ViewModel classes so they can be created through dependency injection.
 */
@Retention(RetentionPolicy.RUNTIME)
@MapKey
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface ViewModelKey {
    // The class used as the map key. It must be a ViewModel subtype, so any other class is
    // rejected when compiling.
    Class<? extends ViewModel> value();
}
