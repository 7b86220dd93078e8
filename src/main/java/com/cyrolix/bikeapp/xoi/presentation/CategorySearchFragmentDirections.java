package com.cyrolix.bikeapp.xoi.presentation;

/**
 * Holder for navigation actions leaving the category search screen.
 */
public abstract class CategorySearchFragmentDirections {
    public static final CategorySearchFragmentDirections$Companion Companion = new CategorySearchFragmentDirections$Companion();
}
