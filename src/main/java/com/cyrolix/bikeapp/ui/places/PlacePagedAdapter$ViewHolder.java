/*
 * Caches the three views of a two-line place row so binding avoids repeated lookups: the primary
 * and secondary text views and the layout that receives the click.
 */
package com.cyrolix.bikeapp.ui.places;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;

public final class PlacePagedAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout buttonLayout;
    public final TextView placeAddress;
    public final TextView placeName;

    public PlacePagedAdapter$ViewHolder(View view) {
        super(view);
        View primaryTextView = view.findViewById(R.id.two_line_primary_text);
        // getClass throws NullPointerException if the row layout lacks this id, so a mismatched
        // layout fails when the holder is created, not during binding.
        primaryTextView.getClass();
        this.placeName = (TextView) primaryTextView;
        View secondaryTextView = view.findViewById(R.id.two_line_secondary_text);
        secondaryTextView.getClass();
        this.placeAddress = (TextView) secondaryTextView;
        View buttonLayoutView = view.findViewById(R.id.button_layout);
        buttonLayoutView.getClass();
        // The cast requires this view to be a LinearLayout; any other type throws
        // ClassCastException.
        this.buttonLayout = (LinearLayout) buttonLayoutView;
    }
}
