package com.cyrolix.bikeapp.ui.main.explore.actions.planner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.GapPending$keyMap$2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavArgsLazy;
import androidx.paging.HintHandler$$ExternalSyntheticLambda0;

import coil.util._FileSystems;

import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;

import kotlin.jvm.internal.Reflection;

/**
 * Popup built on SelectorPopupBaseFragment. Its navigation arguments are parsed lazily.
 */
public final class HillinessFactorPopupFragment extends SelectorPopupBaseFragment {
    /**
     * NavArgsLazy parses on first access using the Bundle from its producer, so missing arguments
     * surface then, not when the fragment is constructed.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(
            Reflection.getOrCreateKotlinClass(HillinessFactorPopupFragmentArgs.class),
            new GapPending$keyMap$2(this, (byte) 28));

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return _FileSystems.content(this, new ComposableLambdaImpl(1393447102, new HintHandler$$ExternalSyntheticLambda0(this, (byte) 24), true));
    }
}
