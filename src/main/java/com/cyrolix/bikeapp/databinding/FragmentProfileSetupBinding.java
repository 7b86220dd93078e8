/*
 * Holds the root, error text, progress bar and title of the profile setup layout. It is built only
 * through its public constructor, from views the caller supplies, and does no lookup or check of
 * its own. getRoot returns the CoordinatorLayout that was given.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_profile_setup: the error text, the progress and the title ProfileSetupFragment binds. */
public final class FragmentProfileSetupBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final TextView profileError;
    public final ProgressBar profileProgress;
    public final TextView title;

    public FragmentProfileSetupBinding(CoordinatorLayout rootView, TextView profileError, ProgressBar profileProgress, TextView title) {
        this.rootView = rootView;
        this.profileError = profileError;
        this.profileProgress = profileProgress;
        this.title = title;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
