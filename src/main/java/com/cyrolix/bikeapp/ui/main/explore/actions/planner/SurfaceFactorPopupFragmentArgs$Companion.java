/*
 * Declares an empty final companion class with no members or state.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public final class SurfaceFactorPopupFragmentArgs$Companion {
}
