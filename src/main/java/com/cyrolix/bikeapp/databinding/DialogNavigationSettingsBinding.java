/*
 * Holds direct references to the views of the navigation settings dialog, each passed in once
 * through the constructor and kept in a final field. The scroll view is exposed as the root
 * through the ViewBinding contract. Because the fields are final, a binding always points at the
 * views it was built with.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.views.CheckableImageButton;

public final class DialogNavigationSettingsBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final MaterialButton buttonOk;
    /**
     * ConstraintLayout Group fields; a Group toggles the visibility of the views it references
     * together rather than holding children.
     */
    public final Group groupBatterySaver;
    public final Group groupColoring;
    /**
     * Six separate CheckableImageButton references for the switch options, with no grouping or
     * shared state in this class.
     */
    public final CheckableImageButton ivSwitchDefault;
    public final CheckableImageButton ivSwitchPeek;
    public final CheckableImageButton ivSwitchPollution;
    public final CheckableImageButton ivSwitchSteepness;
    public final CheckableImageButton ivSwitchSurface;
    public final CheckableImageButton ivSwitchTraffic;
    public final ConstraintLayout layoutLegend;
    public final RecyclerView recyclerLegend;
    public final SwitchMaterial switchBatterySaver;
    public final SwitchMaterial switchBatterySaverDisplayInfo;
    public final SwitchMaterial switchTilt;
    /**
     * switcherBackground is typed as a plain View, so reaching any widget-specific API requires a
     * cast.
     */
    public final View switcherBackground;
    /**
     * title is a ComposeView, so its content is set through Compose rather than as TextView text.
     */
    public final ComposeView title;
    public final TextView tvLegendDescription;

    /**
     * rootView, the root scroll view, is kept as the binding's root.
     */
    public DialogNavigationSettingsBinding(NestedScrollView rootView, MaterialButton buttonOk, Group groupBatterySaver, Group groupColoring, CheckableImageButton ivSwitchDefault, CheckableImageButton ivSwitchPeek, CheckableImageButton ivSwitchPollution, CheckableImageButton ivSwitchSteepness, CheckableImageButton ivSwitchSurface, CheckableImageButton ivSwitchTraffic, ConstraintLayout layoutLegend, RecyclerView recyclerLegend, SwitchMaterial switchBatterySaver, SwitchMaterial switchBatterySaverDisplayInfo, SwitchMaterial switchTilt, View switcherBackground, ComposeView title, TextView tvLegendDescription) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.groupBatterySaver = groupBatterySaver;
        this.groupColoring = groupColoring;
        this.ivSwitchDefault = ivSwitchDefault;
        this.ivSwitchPeek = ivSwitchPeek;
        this.ivSwitchPollution = ivSwitchPollution;
        this.ivSwitchSteepness = ivSwitchSteepness;
        this.ivSwitchSurface = ivSwitchSurface;
        this.ivSwitchTraffic = ivSwitchTraffic;
        this.layoutLegend = layoutLegend;
        this.recyclerLegend = recyclerLegend;
        this.switchBatterySaver = switchBatterySaver;
        this.switchBatterySaverDisplayInfo = switchBatterySaverDisplayInfo;
        this.switchTilt = switchTilt;
        this.switcherBackground = switcherBackground;
        this.title = title;
        this.tvLegendDescription = tvLegendDescription;
    }

    @Override // androidx.viewbinding.ViewBinding
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}
