package com.cyrolix.bikeapp.ui.main.explore.actions;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.WebDialog$$ExternalSyntheticLambda2;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.CheckableImageButton;

import java.util.List;
import java.util.Map;

import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt___MapsJvmKt;

/**
 * Shows a fixed row of place-type icon buttons and tracks which single type is selected.
 */
public final class PlaceRadioAdapter extends RecyclerView.Adapter {
    public final Map icons;
    /**
     * Display order of the place types; type 0 sits last. Every entry needs a key in icons, or
     * binding fails.
     */
    public final List values = ExceptionsKt.listOf(new Integer[]{1, 2, 3, 0});
    /**
     * Starts with type 1 selected, so the list never opens with nothing checked.
     */
    public final MutableLiveData _selectedItem = new MutableLiveData(1);
    /**
     * The same object as _selectedItem, so observers of either see every change.
     */
    public final MutableLiveData selectedItem = _selectedItem;

    public PlaceRadioAdapter() {
        // Keys must cover every value in values; a missing key throws when that row is bound.
        this.icons = MapsKt___MapsJvmKt.mapOf(new Pair(1, Integer.valueOf(R.drawable.place_home_40)), new Pair(2, Integer.valueOf(R.drawable.place_work_40)), new Pair(3, Integer.valueOf(R.drawable.place_school_40)), new Pair(0, Integer.valueOf(R.drawable.place_custom_40)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.values.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlaceRadioAdapter$ViewHolder placeViewHolder = (PlaceRadioAdapter$ViewHolder) viewHolder;
        int intValue = ((Number) this.values.get(position)).intValue();
        // The type is stored as the button tag so the shared click handler can tell which type was
        // tapped.
        Object icon = this.icons.get(Integer.valueOf(intValue));
        // Throws if values holds a type with no icon entry.
        TuplesKt.checkNotNull(icon);
        int iconRes = ((Number) icon).intValue();
        CheckableImageButton checkableImageButton = placeViewHolder.checkableImageButton;
        checkableImageButton.setImageResource(iconRes);
        checkableImageButton.setTag(Integer.valueOf(intValue));
        Integer num = (Integer) this.selectedItem.getValue();
        // A null selection leaves every button unchecked instead of throwing.
        checkableImageButton.setChecked(num != null && intValue == num.intValue());
        checkableImageButton.setOnClickListener(new WebDialog$$ExternalSyntheticLambda2(this, 21));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        // The inflated root must itself be a CheckableImageButton, because the view holder casts
        // it directly.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feedback_icon, parent, false);
        TuplesKt.checkNotNull(inflate);
        return new PlaceRadioAdapter$ViewHolder(inflate);
    }
}
