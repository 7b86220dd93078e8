/*
 * Lists modes of transport as horizontal selector items, each item being a Pair of a
 * ModeOfTransport and a Boolean selected flag. onCreateViewHolder finds the icon and label in the
 * item_vehicle_selector_horizontal layout and wraps them in an AppbarBinding. onBindViewHolder
 * then sets the mode's icon and name, marks the root selected or not, and attaches a click handler
 * built from onClick and the mode.
 */
package com.cyrolix.bikeapp.ui.user.vehicle;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import coil.size.ViewSizeResolver$_CC;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport;
import com.cyrolix.bikeapp.databinding.AppbarBinding;
import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;
import com.cyrolix.bikeapp.ui.user.HeroUtils$$ExternalSyntheticLambda0;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;

import okio._SegmentedByteString;

public final class HorizontalBikeAdapter extends ListAdapter {
    /**
     * Kept for every bind and reached only through the click handler that each row receives.
     */
    public final Function1 onClick;

    public HorizontalBikeAdapter(VehicleEditFragment$adapter$1 onClick) {
        // The BadgeAdapter$1 instance is the item callback that ListAdapter uses to diff submitted
        // lists.
        super(new BadgeAdapter$1(20));
        this.onClick = onClick;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int i) {
        HorizontalBikeAdapter$HorizontalVehicleViewHolder horizontalVehicleViewHolder = (HorizontalBikeAdapter$HorizontalVehicleViewHolder) holder;
        Pair pair = (Pair) getItem(i);
        TuplesKt.checkNotNullExpressionValue(pair, "getItem(...)");
        Function1 function1 = this.onClick;
        TuplesKt.checkNotNullParameter(function1, "onClick");
        // The pair's first element is the mode shown and its second is the selected flag; a second
        // value that is not a Boolean fails the cast.
        ModeOfTransport modeOfTransport = (ModeOfTransport) pair.first;
        boolean booleanValue = ((Boolean) pair.second).booleanValue();
        AppbarBinding appbarBinding = horizontalVehicleViewHolder.binding;
        ((AppCompatImageView) appbarBinding.appbar).setImageResource(_SegmentedByteString.getModeOfTransportIcon(modeOfTransport));
        ((TextView) appbarBinding.fragmentToolbar).setText(_SegmentedByteString.getModeOfTransportName(modeOfTransport));
        // Set on every bind with either true or false, so a recycled row never keeps the selected
        // state of the mode it showed before.
        appbarBinding.getRoot().setSelected(booleanValue);
        appbarBinding.getRoot().setOnClickListener(new HeroUtils$$ExternalSyntheticLambda0(26, function1, modeOfTransport));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView$ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        TuplesKt.checkNotNullParameter(parent, "parent");
        View view = ViewSizeResolver$_CC.m(parent, R.layout.item_vehicle_selector_horizontal, parent, false);
        // i2 follows the id being checked, so if only the label is missing the exception names
        // R.id.label rather than R.id.icon.
        int i2 = R.id.icon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
        if (appCompatImageView != null) {
            i2 = R.id.label;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
            if (textView != null) {
                return new HorizontalBikeAdapter$HorizontalVehicleViewHolder(new AppbarBinding((ConstraintLayout) view, appCompatImageView, textView, 10));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
