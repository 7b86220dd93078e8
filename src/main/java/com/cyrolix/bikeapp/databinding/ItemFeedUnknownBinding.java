/*
 * Builds and holds the views of one feed row. inflate inflates the row layout, looks up the
 * avatar, comment and like icons, an image list and four text views by id, and passes them to the
 * constructor. The constructor stores them in public final fields. getRoot hands back the top
 * ConstraintLayout so callers can place or show the row.
 */
package com.cyrolix.bikeapp.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ItemFeedUnknownBinding implements ViewBinding {
    /**
     * inflate always sets this to 0.
     */
    public final int classId;

    public final ConstraintLayout rootView;

    public final ImageView ivAvatar;
    public final ImageView ivComment;
    public final ImageView ivLike;
    public final RecyclerView recyclerImages;
    public final TextView tvCommentCount;
    public final TextView tvLikeCount;
    public final TextView tvTime;
    public final TextView tvTitle;

    public ItemFeedUnknownBinding(ConstraintLayout rootView,
                                  ImageView ivAvatar,
                                  ImageView ivComment,
                                  ImageView ivLike,
                                  RecyclerView recyclerImages,
                                  TextView tvCommentCount,
                                  TextView tvLikeCount,
                                  TextView tvTime,
                                  TextView tvTitle,
                                  int classId) {
        this.classId = classId;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /** Inflates item_feed_unknown (attached to the parent when asked) and binds its views by their ids. */
    public static ItemFeedUnknownBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false still lets the inflater build layout params
        // from the parent, while attaching is done as a separate step; when attachToParent is
        // true, parent must not be null or addView throws.
        android.view.View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.item_feed_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id absent from the layout, and no check follows, so
        // such a field would be null; the root cast throws ClassCastException if the layout's top
        // view is not a ConstraintLayout.
        return new ItemFeedUnknownBinding((ConstraintLayout) root,
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_avatar),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_comment),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_like),
                (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_images),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_comment_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_like_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_time),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_title),
                0);
    }
}
