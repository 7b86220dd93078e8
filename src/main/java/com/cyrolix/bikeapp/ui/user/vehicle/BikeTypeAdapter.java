/*
 * RecyclerView list adapter for picking a mode of transport, where each item is a Pair of a
 * ModeOfTransport and whether that row is selected. onCreateViewHolder inflates a radio row and
 * hands the holder the adapter's unknownAsAll setting. onBindViewHolder then sets the icon and
 * label, marks the row selected and wires clicks to the supplied ItemClickListener.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil3.network.internal.UtilsKt;

import com.cyrolix.bikeapp.FlavorApi;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.databinding.ViewRadioRowBinding;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import kotlin.Pair;

public final class BikeTypeAdapter extends ListAdapter {
    public final ItemClickListener onClickListener;
    public final boolean unknownAsAll;

    public BikeTypeAdapter(boolean unknownAsAll, ItemClickListener onClickListener) {
        // Passes ListAdapter the diff callback it uses to compare submitted item lists.
        super(new BadgeAdapter$1((byte) 20));
        this.unknownAsAll = unknownAsAll;
        this.onClickListener = onClickListener;
    }

    /**
     * Expects item i to be a Pair whose first value is a ModeOfTransport and whose second is a
     * Boolean; the Boolean is unboxed, so null there would throw.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder viewHolder, int i) {
        BikeTypeAdapter$BikeTypeViewHolder bikeTypeViewHolder = (BikeTypeAdapter$BikeTypeViewHolder) viewHolder;
        Object item = getItem(i);
        Pair pair = (Pair) item;
        ItemClickListener onClickListener = this.onClickListener;
        ModeOfTransport modeOfTransport = (ModeOfTransport) pair.first;
        Boolean bool = (Boolean) pair.second;
        boolean booleanValue = bool.booleanValue();
        ViewRadioRowBinding viewRadioRowBinding = bikeTypeViewHolder.binding;
        ((AppCompatImageView) viewRadioRowBinding.icon).setImageResource(UtilsKt.getModeOfTransportIcon(modeOfTransport));
        TextView textView = (TextView) viewRadioRowBinding.description;
        // The label falls back to all_bikes when unknownAsAll is set and to any_bike otherwise.
        // The holder's copy of the flag is read, which always equals the adapter's final field.
        if (bikeTypeViewHolder.unknownAsAll) {
            FlavorApi.Companion.getClass();
            FlavorApi.featureFlags.getClass();
            textView.setText(UtilsKt.getModeOfTransportName(modeOfTransport, R.string.all_bikes));
        } else {
            textView.setText(UtilsKt.getModeOfTransportName(modeOfTransport, R.string.any_bike));
        }
        ConstraintLayout rootView = (ConstraintLayout) viewRadioRowBinding.rootView;
        // Selection is shown through the view's selected state, set on every bind so a recycled
        // row never keeps a previous item's highlight.
        rootView.setSelected(booleanValue);
        rootView.setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(onClickListener, modeOfTransport, (byte) 10));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new BikeTypeAdapter$BikeTypeViewHolder(ViewRadioRowBinding.inflate(inflater, viewGroup), this.unknownAsAll);
    }
}
