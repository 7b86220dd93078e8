/*
 * Holds the tracking card: the owning adapter, read for speed, elapsed values, flags and listeners
 * at bind time, and a FragmentExploreBinding bound to the card's root layout.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.FragmentExploreBinding;

public final class TrackingNavigationAdapter$TrackingViewHolder extends RecyclerView.ViewHolder {
    public final TrackingNavigationAdapter adapter;
    public final FragmentExploreBinding binding;

    public TrackingNavigationAdapter$TrackingViewHolder(TrackingNavigationAdapter trackingNavigationAdapter, ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.adapter = trackingNavigationAdapter;
        // Bound once per holder; each rebind only updates text, listeners and the action button.
        this.binding = FragmentExploreBinding.bind$2(constraintLayout);
    }
}
