/*
 * Shows a read-only run of image tiles, one per URL in dataset, with no add tile and no delete
 * button. Every holder is the shared image holder built without deletion or a scope, and taps
 * reach the supplied click listener through an action listener this adapter builds. The tile at
 * position 0 is flagged as the first image.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

import com.cyrolix.bikeapp.databinding.ItemImageBinding;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

public final class ImageLibraryAdapter extends RecyclerView.Adapter {
    public List dataset;
    public final ImageActionListener imageActionListener;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only that holder type; position maps
        // straight to the index because getItemCount is the dataset size.
        String imageUrl = (String) this.dataset.get(position);
        ((ImageAddLibraryAdapter$ImageViewHolder) holder).bind(imageUrl, position == 0);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemImageBinding itemBinding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        ImageActionListener imageParams = this.imageActionListener;
        // Passing false and a null scope keeps the delete button hidden on every bind.
        return new ImageAddLibraryAdapter$ImageViewHolder(itemBinding, imageParams, false, null);
    }

    @Override
    public final int getItemCount() {
        return this.dataset.size();
    }

    public ImageLibraryAdapter(ImageLibraryAdapter$ImageClickListener listener) {
        this.imageActionListener = imageClickActions(listener);
        this.dataset = EmptyList.INSTANCE;
    }

    /**
     * The image holder takes an action listener; here only its image click reaches [listener]
     * (rows of this adapter and the feed's image rows offer no deletion).
     */
    public static ImageActionListener imageClickActions(ImageLibraryAdapter$ImageClickListener listener) {
        return new ImageActionListener() {
            @Override
            public Object onAddImageClick(View view, Continuation<? super Boolean> continuation) {
                // Returning a value instead of suspending completes the call at once with false.
                return Boolean.FALSE;
            }

            @Override
            public Object onDeleteImageClick(View view, String imageUrl, Continuation<? super Boolean> continuation) {
                return Boolean.FALSE;
            }

            @Override
            public void onImageClick(View view, String imageUrl, boolean isFirstImage) {
                listener.onImageClick(view, imageUrl, isFirstImage);
            }
        };
    }
}
