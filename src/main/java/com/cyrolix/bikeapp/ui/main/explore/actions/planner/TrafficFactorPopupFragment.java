/*
 * Popup fragment for the traffic factor; onCreateView hands the traffic items and two
 * TrafficDismissOrPurchaseAction callbacks to the shared selector view builder.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;


import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;

import kotlin.jvm.internal.Reflection;

public final class TrafficFactorPopupFragment extends SelectorPopupBaseFragment {
    /**
     * Built lazily from the fragment's arguments on first read, so those arguments must be present
     * by then or requireArguments throws.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TrafficFactorPopupFragmentArgs.class),
            this::requireArguments);

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return PlannerPopupsKt.factorSelectorView(this, PlannerPopupsKt.trafficItems(this), new TrafficDismissOrPurchaseAction(this, (byte) 0), new TrafficDismissOrPurchaseAction(this, (byte) 1));
    }
}
