/*
 * Binds one image tile: it sets or clears the tile's tap callback, loads the URL asynchronously
 * into the image view with placeholder and error drawables, and shows a delete button only when
 * deletion is allowed and both a listener and a scope exist. Holders are recycled, so bind resets
 * every piece of per-row state it touches on each call.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ImageAddLibraryAdapter$ImageViewHolder extends RecyclerView.ViewHolder {
    public final ItemImageBinding binding;
    public final ImageActionListener listener;
    /**
     * Fixed per holder at creation; the library adapter passes false and the add-library adapter
     * passes true.
     */
    public final boolean allowDelete;
    public final CoroutineScope scope;

    public ImageAddLibraryAdapter$ImageViewHolder(ItemImageBinding binding, ImageActionListener listener, boolean allowDelete, LifecycleCoroutineScope scope) {
        super((ConstraintLayout) binding.rootView);
        this.binding = binding;
        this.listener = listener;
        this.allowDelete = allowDelete;
        this.scope = scope;
    }

    public final void bind(String imageUrl, boolean isFirstImage) {
        ItemImageBinding itemBinding = this.binding;
        AppCompatImageView ivImage = (AppCompatImageView) itemBinding.ivImage;
        View ivDelete = (ImageView) itemBinding.ivDelete;
        View itemLayout = (ConstraintLayout) itemBinding.rootView;
        ImageActionListener listener = this.listener;

        // Cleared rather than left alone when there is no listener, so a recycled tile cannot fire
        // a tap for the URL it showed before.
        if (listener != null) {
            itemLayout.setOnClickListener(view -> listener.onImageClick(view, imageUrl, isFirstImage));
        } else {
            itemLayout.setOnClickListener(null);
        }
        // Makes the image clip to its view's outline, so it takes the shape of the background.
        ivImage.setClipToOutline(true);
        ImageLoader imageLoader = SingletonImageLoader.get(ivImage.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(ivImage.getContext());
        builder.data(imageUrl);
        ImageRequests_androidKt.target(builder, ivImage);
        ImageRequests_androidKt.placeholder(builder, R.drawable.image_placeholder_inverse_small);
        ImageRequests_androidKt.error(builder, R.drawable.image_error);
        // Enqueue returns at once; the placeholder shows until the load ends, and the error
        // drawable replaces it if the load fails.
        imageLoader.enqueue(builder.build());
        // The delete button needs both a listener and a scope to launch the deletion in.
        if (this.allowDelete && listener != null && this.scope != null) {
            ivDelete.setVisibility(View.VISIBLE);
            CoroutineScope scope = this.scope;
            ivDelete.setOnClickListener(view -> BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (coroutineScope, continuation) -> listener.onDeleteImageClick(view, imageUrl, (Continuation) continuation)));
            return;
        }
        // Reached when deletion is off or the listener or scope is missing; hiding the button here
        // undoes a VISIBLE state left by an earlier bind of this recycled holder.
        ivDelete.setVisibility(View.GONE);
    }
}
