package com.cyrolix.bikeapp.xoi.presentation;

/**
 * Holder for the navigation actions leaving the category select screen, reached through the single
 * Companion instance.
 */
public abstract class CategorySelectFragmentDirections {
    public static final CategorySelectFragmentDirections$Companion Companion = new CategorySelectFragmentDirections$Companion();
}
