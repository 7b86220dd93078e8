/*
 * Shows the profile-image crop view for the Uri passed in the navigation arguments. The
 * args$delegate reads those arguments lazily from requireArguments() on the first getValue.
 * Parsing therefore happens in onCreateView, and a missing or null uri raises an exception there.
 */
package com.cyrolix.bikeapp.ui.user.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavArgsLazy;

import kotlin.jvm.internal.Reflection;

public final class CropProfileImageFragment extends Fragment {
    public static final CropProfileImageFragment$Companion Companion = new CropProfileImageFragment$Companion();
    public final NavArgsLazy args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(CropProfileImageFragmentArgs.class), () -> requireArguments());

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return CropProfileImageViewKt.cropProfileImageView(this, ((CropProfileImageFragmentArgs) args$delegate.getValue()).uri);
    }
}
