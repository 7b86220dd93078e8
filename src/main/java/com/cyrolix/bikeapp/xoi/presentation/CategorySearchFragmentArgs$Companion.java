package com.cyrolix.bikeapp.xoi.presentation;

/**
 * Empty; exists only as the static Companion instance of CategorySearchFragmentArgs.
 */
public final class CategorySearchFragmentArgs$Companion {
}
