/*
 * Interface exposing the shared companion singleton as its constant Companion.
 */
package com.cyrolix.bikeapp.di.module;

public interface PreferencesModule {
    public static final PreferencesModule$Companion Companion = PreferencesModule$Companion.$$INSTANCE;
}
