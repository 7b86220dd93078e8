/*
 * Holds a poll row whose root view must itself be a RadioButton; the constructor casts it and
 * fails for any other view.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

public final class RadioAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final RadioButton radioButton;

    public RadioAdapter$ViewHolder(View view) {
        super(view);
        this.radioButton = (RadioButton) view;
    }
}
