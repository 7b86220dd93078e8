/*
 * Holds a poll row whose root view must itself be a CheckBox; the constructor casts it and fails
 * for any other view.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

public final class CheckboxAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final CheckBox checkBox;

    public CheckboxAdapter$ViewHolder(View view) {
        super(view);
        this.checkBox = (CheckBox) view;
    }
}
