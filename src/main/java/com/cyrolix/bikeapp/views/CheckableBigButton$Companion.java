/*
 * Empty holder referenced by the outer button class's static Companion field.
 */
package com.cyrolix.bikeapp.views;

public final class CheckableBigButton$Companion {}
