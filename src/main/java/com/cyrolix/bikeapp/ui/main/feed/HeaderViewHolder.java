/*
 * Holds a ViewPublicProfileBinding and uses the binding's root as the RecyclerView item view.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ViewPublicProfileBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ViewPublicProfileBinding binding;

    public HeaderViewHolder(ViewPublicProfileBinding viewPublicProfileBinding) {
        super(viewPublicProfileBinding.rootView);
        this.binding = viewPublicProfileBinding;
    }
}
