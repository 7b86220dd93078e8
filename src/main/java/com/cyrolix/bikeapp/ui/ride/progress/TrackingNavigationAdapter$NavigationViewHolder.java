/*
 * Holds the navigation card: the owning adapter, whose ride values, flags and listeners
 * onBindViewHolder reads, and a LegDetailsRowBinding bound to the card's root layout.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.LegDetailsRowBinding;

public final class TrackingNavigationAdapter$NavigationViewHolder extends RecyclerView.ViewHolder {
    public final TrackingNavigationAdapter adapter;
    public final LegDetailsRowBinding binding;

    public TrackingNavigationAdapter$NavigationViewHolder(TrackingNavigationAdapter trackingNavigationAdapter, ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.adapter = trackingNavigationAdapter;
        // Bound once per holder, so a recycled holder keeps the same child view references across
        // binds.
        this.binding = LegDetailsRowBinding.bind$2(constraintLayout);
    }
}
