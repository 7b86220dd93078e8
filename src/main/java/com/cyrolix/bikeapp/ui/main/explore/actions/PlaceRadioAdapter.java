/*
 * Shows a fixed row of four checkable place-type buttons and keeps one of them chosen, with the
 * choice held in a LiveData that starts at type 1. Each bind draws the icon mapped to the row's
 * type, stores that type as the button's tag, and checks the button only when the type equals the
 * current selection. A tap writes the tag into selectedItem and rebinds every row.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.CheckableImageButton;

import java.util.List;
import java.util.Map;

import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public final class PlaceRadioAdapter extends RecyclerView.Adapter {
    public final Map icons;
    /**
     * Sets the row order, so position 0 is type 1 and position 3 is type 0; each entry needs a key
     * in icons or binding throws.
     */
    public final List values = CollectionsKt.listOf(new Integer[]{1, 2, 3, 0});
    /**
     * Starts at 1, so the first row is checked before any tap; selectedItem is this same object.
     */
    public final MutableLiveData<Integer> _selectedItem = new MutableLiveData<>(1);
    public final MutableLiveData<Integer> selectedItem = _selectedItem;

    public PlaceRadioAdapter() {
        this.icons = MapsKt.mapOf(new Pair(1, Integer.valueOf(R.drawable.place_home_40)), new Pair(2, Integer.valueOf(R.drawable.place_work_40)), new Pair(3, Integer.valueOf(R.drawable.place_school_40)), new Pair(0, Integer.valueOf(R.drawable.place_custom_40)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.values.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaceRadioAdapter$ViewHolder placeViewHolder = (PlaceRadioAdapter$ViewHolder) viewHolder;
        int placeType = ((Number) this.values.get(position)).intValue();
        Object icon = this.icons.get(Integer.valueOf(placeType));
        // Throws if a type has no drawable in icons; each of the four listed types has one.
        Objects.requireNonNull(icon);
        int iconRes = ((Number) icon).intValue();
        CheckableImageButton checkableImageButton = placeViewHolder.checkableImageButton;
        checkableImageButton.setImageResource(iconRes);
        // The tag carries the type to the click listener, which reads it instead of the bound
        // position.
        checkableImageButton.setTag(Integer.valueOf(placeType));
        Integer num = this.selectedItem.getValue();
        checkableImageButton.setChecked(num != null && placeType == num.intValue());
        checkableImageButton.setOnClickListener(view -> {
            // The tapped type becomes the selection; every row is rebound so only its button stays checked.
            this.selectedItem.setValue((Integer) view.getTag());
            notifyItemRangeChanged(0, getItemCount());
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feedback_icon, parent, false);
        Objects.requireNonNull(inflate);
        return new PlaceRadioAdapter$ViewHolder(inflate);
    }
}
