/*
 * Empty holder class; CategorySelectFragmentArgs keeps one static instance of it.
 */
package com.cyrolix.bikeapp.xoi.presentation;

public final class CategorySelectFragmentArgs$Companion {
}
