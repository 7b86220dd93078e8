/*
 * Abstract LinearLayout base whose subclasses must supply Checkable's checked-state methods; its
 * constructor passes LinearLayout a null context.
 */
package com.cyrolix.bikeapp.ui.main.explore.views;

import android.widget.Checkable;
import android.widget.LinearLayout;

public abstract class PlannerToggleView extends LinearLayout implements Checkable {
    public static final /* synthetic */ int $r8$clinit = 0;

    protected PlannerToggleView() {
        super(null);
    }
}
