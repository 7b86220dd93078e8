/*
 * Empty holder class; CategorySearchFragmentDirections keeps one static instance of it.
 */
package com.cyrolix.bikeapp.xoi.presentation;

public final class CategorySearchFragmentDirections$Companion {
}
