/*
 * Holds a trip item's view binding for a RecyclerView row, passing the binding's root, cast to
 * LinearLayout, as the row's view.
 */
package com.cyrolix.bikeapp.ui.user.trips;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.TripItemBinding;

public final class TripViewHolder extends RecyclerView$ViewHolder {
    public final TripItemBinding binding;

    public TripViewHolder(TripItemBinding binding) {
        super((LinearLayout) binding.rootView);
        this.binding = binding;
    }
}
