package com.cyrolix.bikeapp.ui.places;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.balloon.Balloon$$ExternalSyntheticLambda8;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.persistence.model.Place;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;

import java.util.Arrays;

/**
 * Pages places into two-line rows. A row tap goes through a lambda that holds this adapter and the
 * bound place.
 */
public final class PlacePagedAdapter extends PagingDataAdapter {
    public final AllPlacesFragment$$ExternalSyntheticLambda1 listener;

    public PlacePagedAdapter(AllPlacesFragment$$ExternalSyntheticLambda1 listener) {
        super(new BadgeAdapter$1((byte) 14));
        this.listener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlacePagedAdapter$ViewHolder holder = (PlacePagedAdapter$ViewHolder) viewHolder;
        Place place = (Place) getItem(i);
        // Placeholders for pages still loading come back as null and are left unbound.
        if (place != null) {
            String secondLabel = place.secondLabel;
            String firstLabel = place.firstLabel;
            String customName = place.customName;
            // isEmpty is true for both null and "", so either falls back to the plain labels.
            if (TextUtils.isEmpty(customName)) {
                holder.placeName.setText(firstLabel);
                holder.placeAddress.setText(secondLabel);
            } else {
                holder.placeName.setText(customName);
                // With a custom name, both labels share the second line, e.g. "Main St 1,
                // Springfield". A null label prints as "null".
                holder.placeAddress.setText(String.format("%s, %s", Arrays.copyOf(new Object[]{firstLabel, secondLabel}, 2)));
            }
            holder.buttonLayout.setOnClickListener(new Balloon$$ExternalSyntheticLambda8(this, place, (byte) 28));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_2_no_icon, viewGroup, false);
        itemView.getClass();
        return new PlacePagedAdapter$ViewHolder(itemView);
    }
}
