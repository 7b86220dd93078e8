package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * This class has no rootView field. getRoot returns ridesListMainLayout, so that view is the top
 * of the hierarchy.
 */
public final class FragmentRidesBinding implements ViewBinding {
    public final RecyclerView ridesList;
    public final CoordinatorLayout ridesListMainLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final TextView tvEmptyRides;
    public final TextView tvGuestWarning;

    /**
     * Stores all five views as given, without checks.
     */
    public FragmentRidesBinding(
            RecyclerView ridesList,
            CoordinatorLayout ridesListMainLayout,
            SwipeRefreshLayout swipeRefresh,
            TextView tvEmptyRides,
            TextView tvGuestWarning) {
        this.ridesList = ridesList;
        this.ridesListMainLayout = ridesListMainLayout;
        this.swipeRefresh = swipeRefresh;
        this.tvEmptyRides = tvEmptyRides;
        this.tvGuestWarning = tvGuestWarning;
    }

    @Override
    public View getRoot() {
        return ridesListMainLayout;
    }
}
