/*
 * Empty companion holder; the int constructor parameter is ignored and only forwards to the
 * private constructor.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

public final class PlanPreviewMapManager$Companion {
    private PlanPreviewMapManager$Companion() {
    }

    public /* synthetic */ PlanPreviewMapManager$Companion(int i) {
        this();
    }
}
