/*
 * Gathers views from several layouts into eleven View-typed fields, filled by five constructors
 * with different widget types. In most constructors, arguments map to fields by parameter name,
 * and any leading layout argument the fields do not name is dropped. The only factory here,
 * inflate, inflates item_feed_track and passes its looked-up children to the PlanMetricView
 * constructor. tvCommentCount is the one field typed TextView, so every constructor supplies a
 * TextView or a subclass there, such as a Chip.
 */
package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrolix.bikeapp.ui.ride.choice.PlanMetricView;
import com.cyrolix.bikeapp.views.CheckableBigButton;
import com.cyrolix.bikeapp.views.LoadingErrorView;

// Binding shared by several layouts; each constructor maps its own views onto these fields.
public final class ItemFeedTrackBinding implements ViewBinding {
    /**
     * Typed View because two constructors store a Button or MaterialButton here instead of the
     * layout, and getRoot then returns that button.
     */
    public final View rootView;
    public final View avgSpeed;
    public final View distance;
    public final View ivAvatar;
    public final View ivLike;
    public final View recyclerImages;
    public final View rideTime;
    /**
     * The only narrowly typed field; callers can set text on it without a cast, whichever
     * constructor built the binding.
     */
    public final TextView tvCommentCount;
    public final View tvLikeCount;
    public final View tvTime;
    public final View tvTitle;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Straight name-to-field mapping where the ConstraintLayout is the root; the three metric
     * slots hold LinearLayouts and tvTitle holds a ProgressBar.
     */
    public ItemFeedTrackBinding(ConstraintLayout rootView, LinearLayout avgSpeed, LinearLayout distance, LinearLayout rideTime, MaterialButton ivAvatar, LinearLayout ivLike, MaterialButton recyclerImages, ImageButton tvTime, TextView tvCommentCount, TextView tvLikeCount, ProgressBar tvTitle) {
        this.rootView = rootView;
        this.avgSpeed = avgSpeed;
        this.distance = distance;
        this.rideTime = rideTime;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvTime = tvTime;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTitle = tvTitle;
    }

    /**
     * The AppBarLayout argument is not stored; the CoordinatorLayout becomes the root and the
     * remaining children fill the fields by name.
     */
    public ItemFeedTrackBinding(CoordinatorLayout rootView, AppBarLayout layout, Chip avgSpeed, Chip distance, ChipGroup rideTime, Chip ivAvatar, LoadingErrorView ivLike, Chip tvCommentCount, RecyclerView recyclerImages, SwipeRefreshLayout tvLikeCount, Toolbar tvTime, LinearProgressIndicator tvTitle) {
        this.rootView = rootView;
        this.avgSpeed = avgSpeed;
        this.distance = distance;
        this.rideTime = rideTime;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.tvCommentCount = tvCommentCount;
        this.recyclerImages = recyclerImages;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * The leading ConstraintLayout is not kept; a Button becomes the root and nine
     * CheckableBigButtons fill the other View fields by parameter name.
     */
    public ItemFeedTrackBinding(ConstraintLayout layout, Button rootView, CheckableBigButton avgSpeed, CheckableBigButton distance, CheckableBigButton rideTime, CheckableBigButton ivAvatar, CheckableBigButton ivLike, CheckableBigButton recyclerImages, CheckableBigButton tvLikeCount, CheckableBigButton tvTime, CheckableBigButton tvTitle, TextView tvCommentCount) {
        this.rootView = rootView;
        this.avgSpeed = avgSpeed;
        this.distance = distance;
        this.rideTime = rideTime;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvCommentCount = tvCommentCount;
    }

    /**
     * As with the button layout, the leading ConstraintLayout is dropped and a MaterialButton
     * becomes the root; tvLikeCount holds a Group here.
     */
    public ItemFeedTrackBinding(ConstraintLayout layout, MaterialButton rootView, MaterialButton avgSpeed, MaterialButton distance, MaterialButton rideTime, Group tvLikeCount, ImageView ivAvatar, ImageView ivLike, RecyclerView recyclerImages, RecyclerView tvTime, SwitchMaterial tvTitle, TextView tvCommentCount) {
        this.rootView = rootView;
        this.avgSpeed = avgSpeed;
        this.distance = distance;
        this.rideTime = rideTime;
        this.tvLikeCount = tvLikeCount;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvCommentCount = tvCommentCount;
    }

    /**
     * Overload used by inflate; the three PlanMetricView arguments go to avgSpeed, distance and
     * rideTime.
     */
    public ItemFeedTrackBinding(ConstraintLayout rootView, PlanMetricView avgSpeed, PlanMetricView distance, ImageView ivAvatar, ImageView ivLike, RecyclerView recyclerImages, PlanMetricView rideTime, TextView tvCommentCount, TextView tvLikeCount, TextView tvTime, TextView tvTitle) {
        this.rootView = rootView;
        this.avgSpeed = avgSpeed;
        this.distance = distance;
        this.ivAvatar = ivAvatar;
        this.ivLike = ivLike;
        this.recyclerImages = recyclerImages;
        this.rideTime = rideTime;
        this.tvCommentCount = tvCommentCount;
        this.tvLikeCount = tvLikeCount;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /** Inflates item_feed_track (attached to the parent when asked) and binds its views by their ids. */
    public static ItemFeedTrackBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than parent, which the ConstraintLayout cast below needs; attaching is then done by
        // hand. parent must be non-null when attachToParent is true.
        android.view.View root = inflater.inflate(com.cyrolix.bikeapp.R.layout.item_feed_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById returns null for an absent id and these results go straight in unchecked,
        // so a missing child leaves its field null instead of throwing. The arguments are matched
        // by position to the PlanMetricView constructor.
        return new ItemFeedTrackBinding((ConstraintLayout) root,
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.avg_speed),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.distance),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_avatar),
                (ImageView) root.findViewById(com.cyrolix.bikeapp.R.id.iv_like),
                (RecyclerView) root.findViewById(com.cyrolix.bikeapp.R.id.recycler_images),
                (PlanMetricView) root.findViewById(com.cyrolix.bikeapp.R.id.rideTime),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_comment_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_like_count),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_time),
                (TextView) root.findViewById(com.cyrolix.bikeapp.R.id.tv_title));
    }
}
