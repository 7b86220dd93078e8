/*
 * Binds the views of one feed card for a map object: avatar, like icon, image list, and five texts
 * for body, counts, time and title. inflate builds the card unattached, adds it to parent when
 * asked and passes it to bind. bind looks up all eight required children before the private
 * constructor stores them.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;

/**
 * View binding of item_feed_map_object (a map object's card in the feed).
 */
public final class ItemFeedMapObjectBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView ivAvatar;
    public final ImageView ivLike;
    public final RecyclerView recyclerImages;
    public final TextView tvBody;
    public final TextView tvCommentCount;
    public final TextView tvLikeCount;
    public final TextView tvTime;
    public final TextView tvTitle;

    private ItemFeedMapObjectBinding(FrameLayout rootView, ImageView ivAvatar, ImageView ivLike, RecyclerView recyclerImages,
            TextView tvBody, TextView tvCommentCount, TextView tvLikeCount, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvBody = tvBody;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ItemFeedMapObjectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach false makes inflate return the card's own root rather than parent, so bind casts
        // the right view. attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.item_feed_map_object, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Fails naming the first required view that is missing. */
    public static ItemFeedMapObjectBinding bind(View view) {
        // The casts below read views by index in this order: 0 and 1 must be ImageViews, 2 the
        // RecyclerView, and 3 to 7 TextViews. Reordering one without the other causes a
        // ClassCastException, or silently swaps same-typed views such as tv_like_count and
        // tv_time.
        int[] ids = {R.id.iv_avatar, R.id.iv_like, R.id.recycler_images, R.id.tv_body, R.id.tv_comment_count,
                R.id.tv_like_count, R.id.tv_time, R.id.tv_title};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ItemFeedMapObjectBinding((FrameLayout) view, (ImageView) views[0], (ImageView) views[1], (RecyclerView) views[2],
                (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7]);
    }
}
