package com.cyrolix.bikeapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrolix.bikeapp.R;
import com.cyrolix.bikeapp.views.CheckableImageButton;
import com.cyrolix.bikeapp.views.StackedItemsView;

public final class PublicTrackUpvotesBinding implements ViewBinding {
    public final CheckableImageButton upvoteButton;
    public final TextView upvoteCount;
    public final StackedItemsView upvotesView;

    public final LinearLayout rootView;

    public PublicTrackUpvotesBinding(CheckableImageButton upvoteButton, TextView upvoteCount, StackedItemsView upvotesView) {
        this((LinearLayout) upvoteButton.getParent(), upvoteButton, upvoteCount, upvotesView);
    }

    public PublicTrackUpvotesBinding(LinearLayout rootView, CheckableImageButton upvoteButton, TextView upvoteCount, StackedItemsView upvotesView) {
        this.rootView = rootView;
        this.upvoteButton = upvoteButton;
        this.upvoteCount = upvoteCount;
        this.upvotesView = upvotesView;
    }

    public static PublicTrackUpvotesBinding bind(View view) {
        // Lookups run in the order button, count, view and stop at the first missing one. missingId is
        // updated before each lookup, so the message names that ID, for example upvote_count when
        // the button exists but the count does not.
        int missingId = R.id.upvote_button;
        CheckableImageButton upvoteButton = (CheckableImageButton) ViewBindings.findChildViewById(view, R.id.upvote_button);
        if (upvoteButton != null) {
            missingId = R.id.upvote_count;
            TextView upvoteCount = (TextView) ViewBindings.findChildViewById(view, R.id.upvote_count);
            if (upvoteCount != null) {
                missingId = R.id.upvotes_view;
                StackedItemsView upvotesView = (StackedItemsView) ViewBindings.findChildViewById(view, R.id.upvotes_view);
                if (upvotesView != null) {
                    // The root view must be a LinearLayout.
                    LinearLayout root = (LinearLayout) view;
                    return new PublicTrackUpvotesBinding(root, upvoteButton, upvoteCount, upvotesView);
                }
            }
        }
        // This is reached only when a lookup returns null; if this call returns, bind yields null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
