/*
 * Holds the AppbarBinding for one horizontal vehicle-selector row, passing the binding's root to
 * RecyclerView.ViewHolder so the adapter can reach the icon and label views when binding.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.AppbarBinding;

public final class HorizontalBikeAdapter$HorizontalVehicleViewHolder extends RecyclerView$ViewHolder {
    public static final int $r8$clinit;
    public final AppbarBinding binding;

    static {
        $r8$clinit = 0;
    }

    public HorizontalBikeAdapter$HorizontalVehicleViewHolder(AppbarBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
