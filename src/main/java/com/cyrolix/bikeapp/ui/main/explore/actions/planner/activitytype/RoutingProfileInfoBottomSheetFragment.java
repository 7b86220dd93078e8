package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.paging.HintHandler$$ExternalSyntheticLambda0;

import coil.util._FileSystems;

import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupBaseFragment;

/**
 * Bottom sheet whose whole view is Compose content hosted by the shared selector-popup base.
 */
public final class RoutingProfileInfoBottomSheetFragment extends SelectorPopupBaseFragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The Compose content is provided by a shared synthetic lambda selected by its id.
        HintHandler$$ExternalSyntheticLambda0 content = new HintHandler$$ExternalSyntheticLambda0(this, (byte) 28);
        // The integer is the group key for this composable lambda; it must stay fixed so Compose
        // can match the lambda across recompositions.
        return _FileSystems.content(this, new ComposableLambdaImpl(1293326005, content, true));
    }
}
