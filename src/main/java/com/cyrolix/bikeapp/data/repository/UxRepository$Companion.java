/*
 * Empty type; UxRepository keeps one instance in its static Companion field.
 */
package com.cyrolix.bikeapp.data.repository;

public final class UxRepository$Companion {
}
