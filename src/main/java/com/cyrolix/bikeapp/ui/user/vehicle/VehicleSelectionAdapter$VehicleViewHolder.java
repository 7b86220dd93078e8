/*
 * Holds the FragmentPlansBinding for one vehicle row and hands getRoot_2() to
 * RecyclerView.ViewHolder; the adapter later marks this same view selected and makes it clickable.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.FragmentPlansBinding;

public final class VehicleSelectionAdapter$VehicleViewHolder extends RecyclerView$ViewHolder {
    public static final int $r8$clinit;
    public final FragmentPlansBinding binding;

    static {
        $r8$clinit = 0;
    }

    public VehicleSelectionAdapter$VehicleViewHolder(FragmentPlansBinding binding) {
        super(binding.getRoot_2());
        this.binding = binding;
    }
}
