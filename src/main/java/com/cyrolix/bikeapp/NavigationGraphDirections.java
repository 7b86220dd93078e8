/*
 * Abstract class whose only member is a shared companion instance, created at class load.
 */
package com.cyrolix.bikeapp;

public abstract class NavigationGraphDirections {
    public static final NavigationGraphDirections$Companion Companion = new NavigationGraphDirections$Companion();
}
