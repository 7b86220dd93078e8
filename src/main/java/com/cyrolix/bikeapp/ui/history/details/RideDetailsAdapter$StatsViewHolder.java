/*
 * Wraps an ItemTrackStatsDetailsBinding for the stats row of ride details; the binding is fixed
 * once the constructor assigns it.
 */
package com.cyrolix.bikeapp.ui.history.details;

import com.cyrolix.bikeapp.databinding.ItemTrackStatsDetailsBinding;

public final class RideDetailsAdapter$StatsViewHolder {
    public final ItemTrackStatsDetailsBinding binding;

    public RideDetailsAdapter$StatsViewHolder(ItemTrackStatsDetailsBinding itemTrackStatsDetailsBinding) {
        this.binding = itemTrackStatsDetailsBinding;
    }
}
