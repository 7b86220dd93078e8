/*
 * Holds one row of PlaceRadioAdapter, where the item view is itself the CheckableImageButton. The
 * constructor casts the view, so a row built from any other view type fails there.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.views.CheckableImageButton;

public final class PlaceRadioAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final CheckableImageButton checkableImageButton;

    public PlaceRadioAdapter$ViewHolder(View view) {
        super(view);
        this.checkableImageButton = (CheckableImageButton) view;
    }
}
