/*
 * Lists places in two-line rows and reports clicks through a callback. A place with a custom name
 * shows that name and joins both labels on the second line; otherwise it shows the first label
 * above the second.
 */
package com.cyrolix.bikeapp.ui.places;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.persistence.model.Place;
import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlacePagedAdapter extends ListAdapter {
    public final Function2<Place, View, Unit> listener;

    public PlacePagedAdapter(Function2<Place, View, Unit> listener) {
        // Item comparison is handed to a shared callback class, built with the byte 14.
        super(new BadgeAdapterCallback((byte) 14));
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlacePagedAdapter$ViewHolder holder = (PlacePagedAdapter$ViewHolder) viewHolder;
        Place place = (Place) getItem(i);
        // For a null item nothing is set, so a recycled row keeps the texts and click handler from
        // its previous binding.
        if (place != null) {
            String secondLabel = place.getSecondLabel();
            String firstLabel = place.getFirstLabel();
            String customName = place.getCustomName();
            // For example, custom name "Home" with labels "Main St 5" and "Springfield" shows
            // "Home" over "Main St 5, Springfield"; with an empty or null custom name the row
            // shows "Main St 5" over "Springfield".
            if (TextUtils.isEmpty(customName)) {
                holder.placeName.setText(firstLabel);
                holder.placeAddress.setText(secondLabel);
            } else {
                holder.placeName.setText(customName);
                holder.placeAddress.setText(String.format("%s, %s", Arrays.copyOf(new Object[]{firstLabel, secondLabel}, 2)));
            }
            // The lambda captures this bound place, and rebinding the row replaces the listener,
            // so a click always reports the place currently shown.
            holder.buttonLayout.setOnClickListener(view -> listener.invoke(place, view));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_2_no_icon, viewGroup, false);
        itemView.getClass();
        return new PlacePagedAdapter$ViewHolder(itemView);
    }
}
