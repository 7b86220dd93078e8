/*
 * Holds a Context and a fixed list of three layer id strings for the preview's line, border and
 * marker layers. Each instance creates its own list, and PlanPreviewMapAdapter reads it to build
 * its layerOrderManager.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PlanPreviewMapManager {
    public static final PlanPreviewMapManager$Companion Companion = new PlanPreviewMapManager$Companion(0);
    public final Context context;
    public final List layerIds = CollectionsKt.listOf(new String[]{"plan-preview-line-layer", "plan-preview-border-layer", "plan-preview-marker-layer"});

    public PlanPreviewMapManager(Context context) {
        this.context = context;
    }
}
