/*
 * Wraps one row of the stacked user list; the row view itself must be an ImageView, otherwise the
 * cast throws ClassCastException.
 */
package com.cyrolix.bikeapp.ui.map.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class UserListStackedAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;

    public UserListStackedAdapter$ViewHolder(View view) {
        super(view);
        this.avatar = (ImageView) view;
    }
}
