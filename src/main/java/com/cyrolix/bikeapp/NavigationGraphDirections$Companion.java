/*
 * Memberless class; NavigationGraphDirections keeps one instance in its static Companion field.
 */
package com.cyrolix.bikeapp;

public final class NavigationGraphDirections$Companion {
}
