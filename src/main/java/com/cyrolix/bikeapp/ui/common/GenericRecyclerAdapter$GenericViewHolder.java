/*
 * Base view holder for rows whose root is a ConstraintLayout. It caches that view's Context at
 * construction so subclasses can use it when GenericRecyclerAdapter calls bind.
 */
package com.cyrolix.bikeapp.ui.common;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public abstract class GenericRecyclerAdapter$GenericViewHolder extends RecyclerView.ViewHolder {
    public final Context context;

    public GenericRecyclerAdapter$GenericViewHolder(ConstraintLayout view) {
        super(view);
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.context = context;
    }

    /**
     * Called from GenericRecyclerAdapter.onBindViewHolder with the item at the bound position.
     */
    public abstract void bind(Object item);
}
