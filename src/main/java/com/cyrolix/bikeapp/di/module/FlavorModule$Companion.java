/*
 * Empty companion class for FlavorModule, holding no members or state.
 */
package com.cyrolix.bikeapp.di.module;

public final class FlavorModule$Companion {
}
