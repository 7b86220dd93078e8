/*
 * Holds references to the views of one of several layouts in a single binding type. Each
 * constructor fills the same fields with a different set of widgets and records a classId, and
 * getRoot uses that classId to pick which stored view is the layout root. Fields are declared as
 * View or Object so one field can hold an ImageView in one layout and a LinearLayout or a nested
 * binding in another, and callers cast a field back to the type their constructor supplied. The
 * static inflate builds the classId 0 variant from item_feed_post.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrolix.bikeapp.views.LoadingErrorView;

public final class ItemFeedPostBinding implements ViewBinding {
    public final ViewGroup rootView;
    public final View ivAvatar;
    public final Object ivLike;
    public final View tvTitle;
    public final View recyclerImages;
    public final TextView tvBody;
    public final View tvCommentCount;
    public final View tvLikeCount;
    public final View tvTime;
    // Identifies which layout this shared binding class was created for.
    public final int classId;

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // classIds 0 and 4 (through default) give rootView as a ConstraintLayout, 2 and 3 give
        // rootView as a CoordinatorLayout, and 1 gives ivAvatar, because the classId 1 constructor
        // stores its CoordinatorLayout in ivAvatar and a ConstraintLayout in rootView. Each cast
        // throws ClassCastException if the field holds another type.
        switch (this.classId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            case 1:
                return (CoordinatorLayout) this.ivAvatar;
            case 2:
                return (CoordinatorLayout) this.rootView;
            case 3:
                return (CoordinatorLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

    /**
     * Variant with classId 0, the one inflate calls; overload resolution tells it apart from the
     * next constructor by the fourth parameter, a RecyclerView here and an ImageView there.
     */
    public ItemFeedPostBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivLike, RecyclerView recyclerImages, TextView tvBody, TextView tvCommentCount, TextView tvLikeCount, TextView tvTime, TextView tvTitle) {
        this.classId = 0;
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

    /**
     * Variant with classId 4, where tvTitle holds an ImageView; getRoot reaches this id through
     * its default branch and returns rootView.
     */
    public ItemFeedPostBinding(ConstraintLayout rootView, ImageView ivAvatar, ImageView ivLike, ImageView tvTitle, RecyclerView recyclerImages, TextView tvBody, TextView tvCommentCount, TextView tvLikeCount, TextView tvTime) {
        this.classId = 4;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.tvTitle = tvTitle;
        this.recyclerImages = recyclerImages;
        this.tvBody = tvBody;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
    }

    /**
     * Variant with classId 2; ivLike receives a nested AppbarBinding rather than a view, which is
     * why that field is typed Object.
     */
    public ItemFeedPostBinding(CoordinatorLayout rootView, Button ivAvatar, AppbarBinding ivLike, TextView tvBody, LinearLayout recyclerImages, LinearLayout tvCommentCount, CoordinatorLayout tvLikeCount, LinearLayout tvTime, LinearLayout tvTitle) {
        this.classId = 2;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.tvBody = tvBody;
        this.recyclerImages = recyclerImages;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public ItemFeedPostBinding(CoordinatorLayout rootView, AppBarLayout layout, CoordinatorLayout ivAvatar, TextView tvBody, LoadingErrorView ivLike, TabLayout recyclerImages, TextView tvCommentCount, TextView tvLikeCount, Toolbar tvTime, ViewPager tvTitle) {
        this.classId = 3;
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvBody = tvBody;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Variant with classId 1; the CoordinatorLayout arrives as ivAvatar, so getRoot returns
     * ivAvatar for this id.
     */
    public ItemFeedPostBinding(CoordinatorLayout ivAvatar, AppBarLayout ivLike, MaterialButton recyclerImages, ConstraintLayout rootView, TextInputEditText tvBody, CoordinatorLayout tvCommentCount, Group tvLikeCount, TextInputLayout tvTime, MaterialToolbar tvTitle) {
        this.classId = 1;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.rootView = rootView;
        this.tvBody = tvBody;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /** Inflates item_feed_post (attached to the parent when asked) and binds its views by their ids. */
    public static ItemFeedPostBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards builds the binding
        // from the same root either way; parent must be non-null when attachToParent is true
        // because addView is called on it.
        android.view.View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.item_feed_post, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an id the layout lacks, and the cast keeps that null in
        // the field; the root cast throws if the layout's top view is not a ConstraintLayout.
        // Arguments follow the classId 0 constructor's order, so tvTitle is passed last.
        return new ItemFeedPostBinding((ConstraintLayout) root,
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_avatar),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_like),
                (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_images),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_body),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_comment_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_like_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_time),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_title));
    }
}
