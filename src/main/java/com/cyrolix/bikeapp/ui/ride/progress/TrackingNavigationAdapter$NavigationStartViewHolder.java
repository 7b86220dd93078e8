/*
 * Holds the start-navigation card: the owning adapter, whose listeners and tracking flag
 * onBindViewHolder reads, and a ViewFeedBinding bound to the card's root layout.
 */
package com.cyrolix.bikeapp.ui.ride.progress;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ViewFeedBinding;

public final class TrackingNavigationAdapter$NavigationStartViewHolder extends RecyclerView.ViewHolder {
    public final TrackingNavigationAdapter adapter;
    public final ViewFeedBinding binding;

    public TrackingNavigationAdapter$NavigationStartViewHolder(TrackingNavigationAdapter trackingNavigationAdapter, ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.adapter = trackingNavigationAdapter;
        // Binding happens once per holder, so each later bind only sets listeners, icons and
        // visibility.
        this.binding = ViewFeedBinding.bind$4(constraintLayout);
    }
}
