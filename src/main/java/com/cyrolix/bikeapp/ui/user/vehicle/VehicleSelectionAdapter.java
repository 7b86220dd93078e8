/*
 * Lists vehicles as selectable rows, each row being a Pair of a Vehicle and a Boolean selected
 * flag. onCreateViewHolder builds a FragmentPlansBinding through FragmentPlansBinding.inflate$7
 * against the parent. onBindViewHolder then fills the binding's name, type icon and type name,
 * sets the selected state on getRoot_2() and attaches a click handler built from onClickListener
 * and the vehicle.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.data.model.Vehicle;
import com.cyrolix.bikeapp.databinding.FragmentPlansBinding;
import com.cyrolix.bikeapp.ui.common.ItemClickListener;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import kotlin.Pair;
import kotlin.TuplesKt;

import okio._SegmentedByteString;

public final class VehicleSelectionAdapter extends ListAdapter {
    /**
     * Reached only through the click handler that each bind attaches, wrapped together with that
     * row's Vehicle.
     */
    public final ItemClickListener onClickListener;

    public VehicleSelectionAdapter(VehicleTypeSelectorFragment$$ExternalSyntheticLambda0 onClickListener) {
        // ListAdapter diffs submitted lists with this BadgeAdapter$1 item callback.
        super(new BadgeAdapter$1(21));
        this.onClickListener = onClickListener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int i) {
        VehicleSelectionAdapter$VehicleViewHolder vehicleViewHolder = (VehicleSelectionAdapter$VehicleViewHolder) holder;
        Pair pair = (Pair) getItem(i);
        TuplesKt.checkNotNullExpressionValue(pair, "getItem(...)");
        ItemClickListener itemClickListener = this.onClickListener;
        TuplesKt.checkNotNullParameter(itemClickListener, "onClickListener");
        Vehicle vehicle = (Vehicle) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        // The icon and type label come from the vehicle's ModeOfTransport, so vehicles of the same
        // type share both and differ only by name and selected state.
        ModeOfTransport type = vehicle.getType();
        FragmentPlansBinding fragmentPlansBinding = vehicleViewHolder.binding;
        TextView textView = (TextView) fragmentPlansBinding.viewPager;
        TuplesKt.checkNotNullExpressionValue(textView, "tvName");
        // A null name hides the name view (8 is View.GONE), and the text is still set to null; any
        // non-null name, even an empty one, keeps the view visible (0).
        textView.setVisibility(vehicle.getName() != null ? 0 : 8);
        ((TextView) fragmentPlansBinding.viewPager).setText(vehicle.getName());
        ((AppCompatImageView) fragmentPlansBinding.buttonUp).setImageResource(_SegmentedByteString.getModeOfTransportIcon(type));
        ((TextView) fragmentPlansBinding.tabLayout).setText(_SegmentedByteString.getModeOfTransportName(type));
        // Set on every bind with either true or false, so a recycled row never keeps the selected
        // state of the vehicle it showed before.
        fragmentPlansBinding.getRoot_2().setSelected(booleanValue);
        fragmentPlansBinding.getRoot_2().setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(27, itemClickListener, vehicle));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        FragmentPlansBinding binding = FragmentPlansBinding.inflate$7(LayoutInflater.from(parent.getContext()), parent);
        TuplesKt.checkNotNullExpressionValue(binding, "inflate(...)");
        return new VehicleSelectionAdapter$VehicleViewHolder(binding);
    }
}
