/*
 * Companion singleton whose $$INSTANCE is created once at class initialization.
 */
package com.cyrolix.bikeapp.di.module;

public final class PreferencesModule$Companion {
    public static final PreferencesModule$Companion $$INSTANCE = new PreferencesModule$Companion();
}
