/*
 * Empty final class; RideDetailFragmentArgs holds one shared instance as Companion.
 */
package com.cyrolix.bikeapp.ui.history;

public final class RideDetailFragmentArgs$Companion {
}
