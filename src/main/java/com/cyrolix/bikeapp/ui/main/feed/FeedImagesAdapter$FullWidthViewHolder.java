/*
 * View holder for the single-image, full-width layout that FeedImagesAdapter creates for view type
 * 0. It keeps the row's binding so binding can reach the image view, and keeps the click listener
 * that the row's tap handler calls.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ItemUrlBinding;
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter$ImageClickListener;

public final class FeedImagesAdapter$FullWidthViewHolder extends RecyclerView.ViewHolder {
    public final ItemUrlBinding binding;
    /**
     * Invoked from the root view's click handler set in onBindViewHolder, with the image URL and a
     * first-position flag.
     */
    public final ImageLibraryAdapter$ImageClickListener listener;

    public FeedImagesAdapter$FullWidthViewHolder(
            ItemUrlBinding itemUrlBinding,
            ImageLibraryAdapter$ImageClickListener listener) {
        super((ConstraintLayout) itemUrlBinding.rootView);
        this.binding = itemUrlBinding;
        this.listener = listener;
    }
}
