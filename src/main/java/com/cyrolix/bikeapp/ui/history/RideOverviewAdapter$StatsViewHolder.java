/*
 * Holds the stats row's binding, rooted at its content layout, plus the owning adapter, whose
 * formatters and listener onBindViewHolder reads through this holder.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.DialogVehicleEditBinding;

public final class RideOverviewAdapter$StatsViewHolder extends RecyclerView.ViewHolder {
    public final RideOverviewAdapter adapter;
    public final DialogVehicleEditBinding binding;

    public RideOverviewAdapter$StatsViewHolder(RideOverviewAdapter adapter, DialogVehicleEditBinding binding) {
        super(binding.contentLayout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
