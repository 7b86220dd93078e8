/*
 * Fragment for the point-of-interest detail in the place-selection flow. In onAttach it pulls its
 * dependencies from the app's Dagger component. onCreateView hands the fragment itself to
 * pointOfInterestSelectDetailContent, which returns the view. Its navigation args are read lazily
 * through args$delegate; PointOfInterestSelectDetailFragment$ActionLambda uses them to get the
 * category, POI and planner slot.
 */
package com.cyrolix.bikeapp.xoi.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import com.cyrolix.bikeapp.DaggerBikeAppComponent$BikeAppComponentImpl;
import com.cyrolix.bikeapp.di.UtilsKt;
import com.cyrolix.bikeapp.cyclenow.AuthProvider;
import com.cyrolix.bikeapp.di.module.router.AppSavedStateViewModelFactory;
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase;

import kotlin.jvm.internal.Reflection;

import tech.bralafen.navigation.android.utils.DistanceFormatter;

public final class PointOfInterestSelectDetailFragment extends Fragment {
    /**
     * Parses PointOfInterestSelectDetailFragmentArgs from requireArguments on first access, which
     * throws IllegalStateException if the fragment was created without arguments.
     */
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PointOfInterestSelectDetailFragmentArgs.class), this::requireArguments);
    public AuthProvider authProvider;
    public GetMapStyleUseCase getMapStyle;
    public AppSavedStateViewModelFactory savedStateViewModelFactory;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        DaggerBikeAppComponent$BikeAppComponentImpl daggerBikeAppComponent$BikeAppComponentImpl = UtilsKt.requireBikeAppComponent(this);
        this.getMapStyle = daggerBikeAppComponent$BikeAppComponentImpl.getMapStyleUseCase();
        DistanceFormatter distanceFormatter = (DistanceFormatter) daggerBikeAppComponent$BikeAppComponentImpl.provideDistanceFormatterProvider.get();
        this.authProvider = (AuthProvider) daggerBikeAppComponent$BikeAppComponentImpl.provideAuthProvider.get();
        this.savedStateViewModelFactory = daggerBikeAppComponent$BikeAppComponentImpl.appSavedStateViewModelFactory();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Throws NullPointerException if the inflater is null; the inflater, container and saved
        // state are otherwise unused, because the view comes from the screen builder.
        layoutInflater.getClass();
        return PointOfInterestSelectDetailScreenKt.pointOfInterestSelectDetailContent(this);
    }
}
