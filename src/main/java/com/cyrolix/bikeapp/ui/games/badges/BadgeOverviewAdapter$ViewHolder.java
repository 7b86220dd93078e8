/*
 * Holds a badge list row's view binding together with a one-argument callback, so that code
 * elsewhere can reach the row's views and its listener through one recycled holder.
 */
package com.cyrolix.bikeapp.ui.games.badges;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.RowRideItemBinding;

import kotlin.jvm.functions.Function1;

public final class BadgeOverviewAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final RowRideItemBinding binding;
    public final Function1 itemListener;

    public BadgeOverviewAdapter$ViewHolder(RowRideItemBinding binding, Function1 itemListener) {
        // The binding's root layout becomes the holder's item view, so the binding must already be
        // inflated when the holder is created.
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
        this.itemListener = itemListener;
    }
}
