/*
 * Empty class with no fields, methods or state of its own.
 */
package com.cyrolix.bikeapp.ui.ride;

public final class RouteChoiceFragmentArgs$Companion {}
