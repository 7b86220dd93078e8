/*
 * Wraps one legend row's view binding, giving its root to RecyclerView and keeping the binding so
 * the adapter can fill the row.
 */
package com.cyrolix.bikeapp.ui.ride.coloring;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.AppbarBinding;

public final class ColoringLegendAdapter$LegendViewHolder extends RecyclerView.ViewHolder {
    public final AppbarBinding binding;

    public ColoringLegendAdapter$LegendViewHolder(AppbarBinding appbarBinding) {
        super(appbarBinding.getRoot());
        this.binding = appbarBinding;
    }
}
