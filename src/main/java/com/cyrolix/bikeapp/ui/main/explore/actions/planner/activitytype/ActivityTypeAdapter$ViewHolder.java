/*
 * Row holder for the activity-type list that keeps the Row2IconBinding built for its row, with the
 * binding's root view handed to RecyclerView as the item view.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.Row2IconBinding;

public final class ActivityTypeAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public static final /* synthetic */ int $r8$clinit = 0;
    public final Row2IconBinding binding;

    public ActivityTypeAdapter$ViewHolder(Row2IconBinding row2IconBinding) {
        super(row2IconBinding.getRoot());
        this.binding = row2IconBinding;
    }
}
