/*
 * Memberless type; AppDatabase keeps an instance of it in its static Companion field.
 */
package com.cyrolix.bikeapp.persistence;

public final class AppDatabase$Companion {
}
