/*
 * Wraps a trip item binding as a RecyclerView row holder and keeps the binding for reaching its
 * views.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.TripItemBinding;

public final class Holder extends RecyclerView.ViewHolder {
    public final TripItemBinding binding;

    public Holder(TripItemBinding tripItemBinding) {
        // The binding's root must be a ConstraintLayout, or this cast throws.
        super((ConstraintLayout) tripItemBinding.rootView);
        this.binding = tripItemBinding;
    }
}
