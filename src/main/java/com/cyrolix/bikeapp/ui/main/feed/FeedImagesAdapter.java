/*
 * Shows a list of image URL strings in a RecyclerView, choosing a layout from how many URLs there
 * are. getItemViewType returns 0 when the list has at most one entry and 1 otherwise, and
 * onCreateViewHolder uses that value to build either a FullWidthViewHolder or an
 * ImageAddLibraryAdapter image holder. onBindViewHolder then handles each holder type differently.
 * The full-width holder loads the URL itself through Coil and sends taps to the click listener.
 * The other holder is given the URL and a first-position flag, and its clicks go through the
 * action listener derived from the same click listener.
 */
package com.cyrolix.bikeapp.ui.main.feed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import coil3.ImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.databinding.ItemImageBinding;
import com.cyrolix.bikeapp.databinding.ItemUrlBinding;
import com.cyrolix.bikeapp.ui.history.ImageActionListener;
import com.cyrolix.bikeapp.ui.history.ImageAddLibraryAdapter$ImageViewHolder;
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter;
import com.cyrolix.bikeapp.ui.history.ImageLibraryAdapter$ImageClickListener;


import java.util.List;

import java.util.Collections;

public final class FeedImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final FeedImagesAdapter$Companion Companion = new FeedImagesAdapter$Companion();
    public final ImageLibraryAdapter$ImageClickListener imageClickListener;
    public final ImageActionListener imageActionListener;
    /**
     * Starts as an empty list, so the count is 0 until it is reassigned; the adapter issues no
     * change notification of its own when this happens.
     */
    public List<String> dataset;

    public FeedImagesAdapter(ImageLibraryAdapter$ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
        // Derived once from the click listener, so both holder types report to the same listener.
        this.imageActionListener = ImageLibraryAdapter.imageClickActions(imageClickListener);
        this.dataset = Collections.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.dataset.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type depends on the whole list's size, not on the position. With one URL, that
        // item is type 0 (full width). With three URLs, every item is type 1.
        return this.dataset.size() <= 1 ? 0 : 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FeedImagesAdapter$FullWidthViewHolder) {
            FeedImagesAdapter$FullWidthViewHolder fullWidthHolder = (FeedImagesAdapter$FullWidthViewHolder) holder;
            String imageUrl = this.dataset.get(position);
            boolean isFirst = position == 0;
            // Throws NullPointerException right away if the list holds a null entry, before any
            // listener or request uses it.
            imageUrl.getClass();
            ItemUrlBinding itemUrlBinding = fullWidthHolder.binding;
            AppCompatImageView headerIcon = (AppCompatImageView) itemUrlBinding.tvLink;
            ((ConstraintLayout) itemUrlBinding.rootView).setOnClickListener(v -> fullWidthHolder.listener.onImageClick(v, imageUrl, isFirst));
            // Clips the image view to its outline, so the loaded picture takes the view's shape.
            headerIcon.setClipToOutline(true);
            // The request targets the image view, shows image_placeholder while the load runs and
            // image_error if it fails, and is queued asynchronously on the app-wide loader.
            ImageLoader imageLoader = SingletonImageLoader.get(headerIcon.getContext());
            ImageRequest.Builder imageRequestBuilder = new ImageRequest.Builder(headerIcon.getContext()).data(imageUrl);
            ImageRequests_androidKt.target(imageRequestBuilder, headerIcon);
            ImageRequests_androidKt.placeholder(imageRequestBuilder, R.drawable.image_placeholder);
            ImageRequests_androidKt.error(imageRequestBuilder, R.drawable.image_error);
            imageLoader.enqueue(imageRequestBuilder.build());
        } else if (holder instanceof ImageAddLibraryAdapter$ImageViewHolder) {
            ((ImageAddLibraryAdapter$ImageViewHolder) holder).bind(this.dataset.get(position), position == 0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds its binding by hand from item_image_full_width; any other type uses the
        // generated ItemImageBinding.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_full_width, parent, false);
            int imageId = R.id.iv_image;
            AppCompatImageView imageView =
                    (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_image);
            // A layout without iv_image fails here with NullPointerException, and the message
            // names the missing resource.
            if (imageView == null) {
                String prefix = "Missing required view with ID: ";
                String message =
                        prefix.concat(view.getResources().getResourceName(imageId));
                throw new NullPointerException(message);
            }

            ItemUrlBinding itemUrlBinding = new ItemUrlBinding(
                    (ConstraintLayout) view,
                    imageView);
            return new FeedImagesAdapter$FullWidthViewHolder(itemUrlBinding, this.imageClickListener);
        }

        ItemImageBinding itemImageBinding = ItemImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        // The false and null arguments are passed unchanged to the image holder constructor.
        return new ImageAddLibraryAdapter$ImageViewHolder(
                itemImageBinding,
                this.imageActionListener,
                false,
                null);
    }
}
