/*
 * Holds no members; CategorySelectFragmentDirections exposes one shared instance as Companion.
 */
package com.cyrolix.bikeapp.xoi.presentation;

public final class CategorySelectFragmentDirections$Companion {
}
