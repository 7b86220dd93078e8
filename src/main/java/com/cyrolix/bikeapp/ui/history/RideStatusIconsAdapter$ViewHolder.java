/*
 * Holds one row of the status icon list, where the row's root view is itself the ImageView kept in
 * iconView.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class RideStatusIconsAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;

    public RideStatusIconsAdapter$ViewHolder(View view) {
        super(view);
        this.iconView = (ImageView) view;
    }
}
