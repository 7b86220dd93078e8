/*
 * Row holder for the bike type list. It keeps the inflated radio row binding and a copy of the
 * adapter's unknownAsAll choice, which decides the fallback label used when binding.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding;

public final class BikeTypeAdapter$BikeTypeViewHolder extends RecyclerView$ViewHolder {
    public final ViewRadioRowBinding binding;
    public final boolean unknownAsAll;

    public BikeTypeAdapter$BikeTypeViewHolder(ViewRadioRowBinding binding, boolean unknownAsAll) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
        this.unknownAsAll = unknownAsAll;
    }
}
