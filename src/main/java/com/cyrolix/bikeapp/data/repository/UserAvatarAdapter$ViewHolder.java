package com.cyrolix.bikeapp.data.repository;

import androidx.recyclerview.widget.RecyclerView$ViewHolder;

import com.cyrolix.bikeapp.databinding.AppbarBinding;

import kotlin.jvm.functions.Function1;

/**
 * Keeps the row binding and the listener so each bind can attach clicks without going back to the
 * adapter.
 */
public final class UserAvatarAdapter$ViewHolder extends RecyclerView$ViewHolder {
    public final AppbarBinding binding;
    public final Function1 itemListener;

    public UserAvatarAdapter$ViewHolder(AppbarBinding binding, Function1 itemListener) {
        super(binding.getRoot());
        this.itemListener = itemListener;
        // The given binding is kept as is, so it refers to the same child
        // views.
        this.binding = binding;
    }
}
