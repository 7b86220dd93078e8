/*
 * Row holder for competition tracks that keeps the row's view binding and the two-argument
 * callback its click listeners call with a track and an upload type.
 */
package com.cyrolix.bikeapp.ui.history.competition;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.RowRideItemBinding;
import com.cyrolix.bikeapp.ui.history.RideDetailFragment$$ExternalSyntheticLambda10;

import kotlin.jvm.functions.Function2;

public final class CompetitionTrackAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final RowRideItemBinding binding;
    public final Function2 itemListener;

    public CompetitionTrackAdapter$ViewHolder(RowRideItemBinding binding, RideDetailFragment$$ExternalSyntheticLambda10 itemListener) {
        super((ConstraintLayout) binding.rootView);
        // Fails fast with a NullPointerException when the listener is null.
        itemListener.getClass();
        this.binding = binding;
        this.itemListener = itemListener;
    }
}
