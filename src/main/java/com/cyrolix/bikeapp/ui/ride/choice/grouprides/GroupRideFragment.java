/*
 * Fragment for the group ride screen that draws its whole UI with Compose. onAttach pulls a view
 * model factory and a distance formatter from the app's Dagger component, requests the location
 * sharing manager, and sets the status bar for a dark background. Because the fragment lifecycle
 * calls onAttach before onCreateView, both fields are set by the time the content is built.
 * Navigation arguments are read lazily through args$delegate as GroupRideFragmentArgs.
 */
package com.cyrolix.bikeapp.ui.ride.choice.grouprides;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import coil.util._FileSystems;

import coil3.network.internal.UtilsKt;

import com.cyrolix.bikeapp.DaggerBikeAppComponent$BikeAppComponentImpl;
import com.cyrolix.bikeapp.core.HtmlTextKt;
import com.cyrolix.bikeapp.di.module.router.ViewModelFactory;
import com.cyrolix.bikeapp.ui.user.ProfileFragment$special$$inlined$navArgs$1;
import com.cyrolix.bikeapp.ui.user.trips.TripFilter$$ExternalSyntheticLambda8;

import kotlin.jvm.internal.Reflection;

import tech.bralafen.navigation.android.utils.DistanceFormatter;

public final class GroupRideFragment extends Fragment {
    /**
     * NavArgsLazy reads and parses the arguments on first access, not when the fragment is
     * constructed.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(GroupRideFragmentArgs.class), new ProfileFragment$special$$inlined$navArgs$1(this, (byte) 9));
    public DistanceFormatter distanceFormatter;
    public ViewModelFactory factory;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        DaggerBikeAppComponent$BikeAppComponentImpl bikeAppComponent = UtilsKt.requireBikeAppComponent(this);
        this.factory = bikeAppComponent.viewModelFactory();
        this.distanceFormatter = (DistanceFormatter) bikeAppComponent.provideDistanceFormatterProvider.get();
        bikeAppComponent.locationSharingManager();
        HtmlTextKt.enabledStatusBarAppearanceForDarkBackground(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Rejects a null inflater; the view is built by Compose rather than inflated.
        inflater.getClass();
        TripFilter$$ExternalSyntheticLambda8 content = new TripFilter$$ExternalSyntheticLambda8(this, (byte) 10);
        return _FileSystems.content(this, new ComposableLambdaImpl(392269456, content, true));
    }
}
