/*
 * Holds the social row's binding and two stacked avatar adapters, one for likes and one for
 * comment authors. The constructor attaches each adapter to its StackedItemsView, so
 * RideOverviewAdapter only has to submit user lists when it binds.
 */
package com.cyrolix.bikeapp.ui.history;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyrolix.bikeapp.databinding.ViewFeedBinding;
import com.cyrolix.bikeapp.ui.map.view.UserListStackedAdapter;
import com.cyrolix.bikeapp.views.StackedItemsView;

public final class RideOverviewAdapter$SocialViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that click listeners made during binding can reach the adapter's detailsListener.
     */
    public final RideOverviewAdapter adapter;
    public final ViewFeedBinding binding;
    public final UserListStackedAdapter upvotesAdapter;
    public final UserListStackedAdapter commentsAdapter;

    public RideOverviewAdapter$SocialViewHolder(RideOverviewAdapter adapter, ViewFeedBinding binding) {
        super((ConstraintLayout) binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
        this.upvotesAdapter = new UserListStackedAdapter(8);
        this.commentsAdapter = new UserListStackedAdapter(8);
        ((StackedItemsView) binding.swipeLayout).setAdapter(upvotesAdapter);
        ((StackedItemsView) binding.coordinator).setAdapter(commentsAdapter);
    }
}
