/*
 * Feeds a RecyclerView whose first cell is always an "add image" tile, followed by one cell per
 * URL in dataset. The view type picks the holder: position 0 gets the add tile, and every other
 * position gets an image tile bound to dataset[position - 1], so an empty dataset still yields one
 * cell. Taps on the add tile launch the listener's suspending add call in the given scope. Image
 * tiles are built with deletion allowed, so they can show a delete button.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemAddImageBinding;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ImageAddLibraryAdapter extends RecyclerView.Adapter {
    public static final ImageAddLibraryAdapter$Companion Companion = new ImageAddLibraryAdapter$Companion();
    /**
     * Holds the most recently created add-tile holder; onCreateViewHolder overwrites it each time
     * view type 0 is created.
     */
    public ImageAddLibraryAdapter$AddImageViewHolder addImageViewHolder;
    public final ImageActionListener listener;
    public final LifecycleCoroutineScope scope;
    /**
     * Public and reassignable; the constructor starts it empty, and every index read here is one
     * less than the adapter position.
     */
    public List dataset;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ImageAddLibraryAdapter$AddImageViewHolder) {
            ImageAddLibraryAdapter$AddImageViewHolder addHolder = (ImageAddLibraryAdapter$AddImageViewHolder) holder;

            // The click launches a coroutine in the holder's scope so the suspending add callback
            // can run; the listener is read from the holder, not from the adapter.
            addHolder.binding.viewBackground.setOnClickListener(view -> BuildersKt.launch(addHolder.scope, EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, (coroutineScope, continuation) -> addHolder.listener.onAddImageClick(view, (Continuation) continuation)));

        } else {
            if (holder instanceof ImageAddLibraryAdapter$ImageViewHolder) {
                // Position 0 is the "add image" tile, so images are shifted by one.
                int size = this.dataset.size();
                // Example: with three URLs, positions 1..3 map to indexes 0..2; any out-of-range
                // index returns without binding, leaving the holder's earlier content as it was.
                int index = position - 1;
                if (index < 0 || index >= size) {
                    return;
                }

                ImageAddLibraryAdapter$ImageViewHolder imageHolder = (ImageAddLibraryAdapter$ImageViewHolder) holder;

                String imageUrl = (String) this.dataset.get(index);
                // Passes false, so no tile in this adapter is flagged as the first image.
                imageHolder.bind(imageUrl, false);
            }

        }

    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LifecycleCoroutineScope scope = this.scope;
        ImageActionListener listener = this.listener;
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_image, parent, false);
            // missingId always names the view about to be checked, so the exception below reports
            // the first one that is absent; if the icon and progress indicator exist but the
            // caption does not, it names tv_addPhoto.
            int missingId = R.id.iv_addImage;
            ImageView ivAddImage = (ImageView) ViewBindings.findChildViewById(itemView, R.id.iv_addImage);
            if (ivAddImage != null) {
                missingId = R.id.pb_AddImage;
                CircularProgressIndicator pb = (CircularProgressIndicator) ViewBindings.findChildViewById(itemView,
                        R.id.pb_AddImage);
                if (pb != null) {
                    missingId = R.id.tv_addPhoto;
                    // The caption only has to exist; it is not kept in the binding.
                    if (ViewBindings.findChildViewById(itemView, R.id.tv_addPhoto) != null) {
                        missingId = R.id.view_background;
                        View viewBackground = ViewBindings.findChildViewById(itemView, R.id.view_background);
                        if (viewBackground != null) {
                            ItemAddImageBinding binding = new ItemAddImageBinding((ConstraintLayout) itemView,
                                    ivAddImage, pb, viewBackground);
                            this.addImageViewHolder = new ImageAddLibraryAdapter$AddImageViewHolder(binding,
                                    listener, scope);
                            return this.addImageViewHolder;
                        }
                    }
                }
            }

            throw new NullPointerException("Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(missingId)));

        } else {
            ItemImageBinding binding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            // Built with deletion allowed, so the delete button appears whenever the listener and
            // scope are non-null.
            return new ImageAddLibraryAdapter$ImageViewHolder(binding, listener, true, scope);
        }


    }

    @Override
    public final int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public final int getItemCount() {
        // One more than the dataset size, for the leading add tile.
        return this.dataset.size() + 1;
    }

    public ImageAddLibraryAdapter(ImageActionListener listener, LifecycleCoroutineScope scope) {
        this.listener = listener;
        this.scope = scope;
        this.dataset = EmptyList.INSTANCE;
    }


}
