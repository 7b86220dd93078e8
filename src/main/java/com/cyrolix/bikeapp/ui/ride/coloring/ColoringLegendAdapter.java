/*
 * Shows coloring legend entries in a RecyclerView, one row per entry, each with an optional color
 * swatch and an optional description. onCreateViewHolder inflates each row and checks that it has
 * both child views. onBindViewHolder then reads the entry at the position from items and either
 * fills or hides each view.
 */
package com.cyrolix.bikeapp.ui.ride.coloring;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil.size.ViewSizeResolver$_CC;
import coil.util._Bitmaps;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.AppbarBinding;

import java.util.List;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import tech.bralafen.navigation.ui.utils.ColoringLegend$ColoringLegendItem;

public final class ColoringLegendAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty, so getItemCount is zero until a list is assigned; positions index directly
     * into this list.
     */
    public List items = EmptyList.INSTANCE;

    public final int getItemCount() {
        return this.items.size();
    }

    public final long getItemId(int position) {
        // The id is the position itself, so an entry that moves within the list gets a new id.
        return position;
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Object descriptionSet;
        Unit unit;
        ColoringLegendAdapter$LegendViewHolder legendViewHolder = (ColoringLegendAdapter$LegendViewHolder) viewHolder;
        ColoringLegend$ColoringLegendItem item = (ColoringLegend$ColoringLegendItem) this.items.get(position);
        TuplesKt.checkNotNullParameter(item, "item");
        AppbarBinding appbarBinding = legendViewHolder.binding;
        // The color swatch and the description are each hidden when the item has no value for them.
        Number color = item.color;
        // The color becomes a background tint on the binding's appbar view. A null color makes
        // that view GONE (8), which matters because rows are recycled and would otherwise still
        // show the previous entry's swatch.
        if (color != null) {
            int intValue = color.intValue();
            ((View) appbarBinding.appbar).setVisibility(0);
            ((View) appbarBinding.appbar).setBackgroundTintList(ColorStateList.valueOf(intValue));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ((View) appbarBinding.appbar).setVisibility(8);
        }
        String description = item.description;
        // The description follows the same pattern: it is shown as text when present, and
        // otherwise made GONE so a recycled row does not keep old text visible.
        if (description != null) {
            ((TextView) appbarBinding.fragmentToolbar).setVisibility(0);
            ((TextView) appbarBinding.fragmentToolbar).setText(description);
            descriptionSet = Unit.INSTANCE;
        } else {
            descriptionSet = null;
        }
        if (descriptionSet == null) {
            ((TextView) appbarBinding.fragmentToolbar).setVisibility(8);
        }
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TuplesKt.checkNotNullParameter(viewGroup, "parent");
        View inflate = ViewSizeResolver$_CC.m(viewGroup, R.layout.item_coloring_legend, viewGroup, false);
        // missingId tracks the lookup in progress, so the exception names the first view the
        // layout lacks; for example, it names iv_color if both views are absent.
        int missingId = R.id.iv_color;
        View colorView = _Bitmaps.findChildViewById(inflate, R.id.iv_color);
        if (colorView != null) {
            missingId = R.id.tv_description;
            TextView textView = (TextView) _Bitmaps.findChildViewById(inflate, R.id.tv_description);
            if (textView != null) {
                return new ColoringLegendAdapter$LegendViewHolder(new AppbarBinding((ConstraintLayout) inflate, colorView, textView, 7));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
