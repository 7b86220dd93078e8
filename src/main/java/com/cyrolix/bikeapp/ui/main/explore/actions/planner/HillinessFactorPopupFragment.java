/*
 * Selector popup for the hilliness factor, whose view comes from factorSelectorView fed with
 * hillinessItems and two HillinessFactorPopupAction callbacks: id 0 dismisses the popup and id 1
 * opens the premium purchase.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavArgsLazy;


import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;

import kotlin.jvm.internal.Reflection;

public final class HillinessFactorPopupFragment extends SelectorPopupBaseFragment {
    /**
     * Navigation arguments are read lazily through requireArguments on first access, which throws
     * if the fragment has no arguments.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(HillinessFactorPopupFragmentArgs.class),
            this::requireArguments);

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return PlannerPopupsKt.factorSelectorView(this, PlannerPopupsKt.hillinessItems(this), new HillinessFactorPopupAction(this, (byte) 0), new HillinessFactorPopupAction(this, (byte) 1));
    }
}
