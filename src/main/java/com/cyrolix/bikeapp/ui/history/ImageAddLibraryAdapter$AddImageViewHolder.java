/*
 * Holds the views, action listener and coroutine scope of the "add image" tile; the adapter's bind
 * step reads the listener and scope from this holder when it wires the tile's click.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ItemAddImageBinding;

public final class ImageAddLibraryAdapter$AddImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemAddImageBinding binding;
    public final ImageActionListener listener;
    public final LifecycleCoroutineScope scope;

    public ImageAddLibraryAdapter$AddImageViewHolder(ItemAddImageBinding binding, ImageActionListener listener, LifecycleCoroutineScope scope) {
        super(binding.rootView);
        this.binding = binding;
        this.listener = listener;
        this.scope = scope;
    }

}
