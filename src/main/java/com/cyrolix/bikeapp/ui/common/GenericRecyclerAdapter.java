package com.cyrolix.bikeapp.ui.common;

import androidx.recyclerview.widget.DiffUtil$ItemCallback;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.ui.games.BadgeAdapter$1;

import kotlin.ResultKt;

/**
 * ListAdapter whose view holders must extend GenericRecyclerAdapter$GenericViewHolder.
 */
public abstract class GenericRecyclerAdapter extends ListAdapter {

    public GenericRecyclerAdapter(DiffUtil$ItemCallback diffCallback) {
        super(diffCallback);
        ResultKt.checkNotNullParameter(diffCallback, "diffCallback");
    }

    /**
     * With no callback given, the diff callback falls back to BadgeAdapter$1 with argument 3.
     */
    public GenericRecyclerAdapter() {
        this(new BadgeAdapter$1(3));
    }

    @Override
    public final void onBindViewHolder(RecyclerView$ViewHolder holder, int position) {
        // The cast fails with ClassCastException if onCreateViewHolder returns any other holder
        // type.
        GenericRecyclerAdapter$GenericViewHolder genericViewHolder =
                (GenericRecyclerAdapter$GenericViewHolder) holder;
        Object item = this.getItem(position);
        // List items must be non-null, or this check throws.
        ResultKt.checkNotNullExpressionValue(item, "getItem(...)");
        genericViewHolder.bind(item);
    }
}
