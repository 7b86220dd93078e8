/*
 * Empty class with no fields, methods or state of its own.
 */
package com.cyrolix.bikeapp.ui.plus.revenuecat;

public final class RevenueCatPaywallFragmentArgs$Companion {}
