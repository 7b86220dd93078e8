/*
 * Abstract module exposing one companion instance created at class initialization.
 */
package com.cyrolix.bikeapp.di.module;

public abstract class FlavorModule {
    public static final FlavorModule$Companion Companion = new FlavorModule$Companion();
}
