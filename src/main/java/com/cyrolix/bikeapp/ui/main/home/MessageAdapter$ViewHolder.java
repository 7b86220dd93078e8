/*
 * Looks up the message text view and its enclosing box once, when the item view is created. An
 * adapter can then fill these fields on each bind without searching the view tree again.
 */
package com.cyrolix.bikeapp.ui.main.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;

public final class MessageAdapter$ViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout body;
    public final TextView text;

    public MessageAdapter$ViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.message_text);
        // findViewById yields null for an absent id. A view of another type makes the cast throw
        // ClassCastException.
        this.text = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.message_box);
        this.body = (RelativeLayout) findViewById2;
    }
}
