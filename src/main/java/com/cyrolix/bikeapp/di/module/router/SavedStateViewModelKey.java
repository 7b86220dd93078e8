/*
 * Method annotation naming a ViewModel subclass, kept at runtime so reflection can still read its
 * value.
 */
package com.cyrolix.bikeapp.di.module.router;

import androidx.lifecycle.ViewModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface SavedStateViewModelKey {

    Class<? extends ViewModel> value();
}
