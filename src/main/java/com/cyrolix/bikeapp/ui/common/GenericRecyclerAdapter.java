/*
 * ListAdapter base that hands each row's item to its view holder. Subclasses create the holders,
 * which must extend GenericRecyclerAdapter$GenericViewHolder. onBindViewHolder then takes the item
 * at that position from the current list and calls bind on it.
 */
package com.cyrolix.bikeapp.ui.common;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.ui.games.BadgeAdapterCallback;

import kotlin.jvm.internal.Intrinsics;

public abstract class GenericRecyclerAdapter extends ListAdapter {

    public GenericRecyclerAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(diffCallback, "diffCallback");
    }

    public GenericRecyclerAdapter() {
        // The no-argument form uses a BadgeAdapterCallback, built with the byte 3, as the diff
        // callback.
        this(new BadgeAdapterCallback((byte) 3));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenericRecyclerAdapter$GenericViewHolder genericViewHolder =
                (GenericRecyclerAdapter$GenericViewHolder) holder;
        Object item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
        genericViewHolder.bind(item);
    }
}
