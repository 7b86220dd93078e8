/*
 * Click listener shared by both ride overview rows; the byte given at construction picks whether a
 * click opens the ride details or shares the ride, each through the adapter's detailsListener.
 */
package com.cyrolix.bikeapp.ui.history;

import android.view.View;

public final class RideOverviewAdapter$StatsViewHolder$$ExternalSyntheticLambda0 implements View.OnClickListener {
    // 0 and 1 open the ride details, any other value shares the ride
    public final byte action;
    /**
     * Owner of detailsListener, the fragment that every action calls.
     */
    public final RideOverviewAdapter adapter;

    public RideOverviewAdapter$StatsViewHolder$$ExternalSyntheticLambda0(RideOverviewAdapter adapter, byte action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Each case reads detailsListener at click time; cases 0 and 1 pass the header id from the
        // fragment's own getArgs(), not anything from the clicked view.
        switch (action) {
            case 0: {
                RideDetailFragment fragment = adapter.detailsListener;
                fragment.openDetails(fragment.getArgs().getHeaderId());
                return;
            }
            case 1: {
                RideDetailFragment fragment = adapter.detailsListener;
                fragment.openDetails(fragment.getArgs().getHeaderId());
                return;
            }
            default:
                (adapter.detailsListener).doShare();
                return;
        }
    }
}
