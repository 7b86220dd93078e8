package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavArgsLazy;
import androidx.paging.HintHandler$$ExternalSyntheticLambda0;

import coil.util._FileSystems;

import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;
import com.cyrolix.bikeapp.ui.main.home.MessageDialog$special$$inlined$navArgs$1;

import kotlin.jvm.internal.Reflection;

/**
 * Bottom-sheet popup for choosing the traffic factor. Its navigation arguments arrive as
 * TrafficFactorPopupFragmentArgs.
 */
public final class TrafficFactorPopupFragment extends SelectorPopupBaseFragment {
    /**
     * NavArgsLazy reads the arguments on first use, not at construction, so field initialisation
     * does not touch the bundle.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(TrafficFactorPopupFragmentArgs.class),
            new MessageDialog$special$$inlined$navArgs$1(this, (byte) 4));

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The integer is a fixed composition key, and each popup fragment uses its own value.
        return _FileSystems.content(this, new ComposableLambdaImpl(562877818, new HintHandler$$ExternalSyntheticLambda0(this, (byte) 27), true));
    }
}
