/*
 * Holds the view for a header row in a RecyclerView, plus an image binding.
 */
package com.cyrolix.bikeapp.ui.games.challenges;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ItemImageBinding;

public final class ChallengeSectionAdapter$HeaderViewHolder extends RecyclerView.ViewHolder {
    /**
     * The constructor leaves this null, so it must be assigned before use.
     */
    public ItemImageBinding binding;

    public ChallengeSectionAdapter$HeaderViewHolder(View view) {
        super(view);
    }
}
