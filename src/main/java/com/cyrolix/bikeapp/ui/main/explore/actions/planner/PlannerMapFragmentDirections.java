/*
 * An abstract class with no methods that exposes a single shared Companion field.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

public abstract class PlannerMapFragmentDirections {
    public static final PlannerMapFragmentDirections$Companion Companion = new PlannerMapFragmentDirections$Companion();
}
