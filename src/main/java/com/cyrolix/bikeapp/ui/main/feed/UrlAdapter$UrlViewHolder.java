/*
 * RecyclerView holder whose item view is the ConstraintLayout root of an ItemUrlBinding; it keeps
 * the binding for later binding calls.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ItemUrlBinding;

public final class UrlAdapter$UrlViewHolder extends RecyclerView.ViewHolder {
    public final ItemUrlBinding binding;

    public UrlAdapter$UrlViewHolder(ItemUrlBinding itemUrlBinding) {
        super((ConstraintLayout) itemUrlBinding.rootView);
        this.binding = itemUrlBinding;
    }
}
