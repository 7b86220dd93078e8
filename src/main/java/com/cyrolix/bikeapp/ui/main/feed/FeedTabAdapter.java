package com.cyrolix.bikeapp.ui.main.feed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyrolix.bikeapp.R;

/**
 * Ties the pager's fragment lifecycle to the given fragment rather than to its activity. The feed
 * has one page, the local community feed.
 */
public final class FeedTabAdapter extends FragmentStateAdapter {
    public FeedTabAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int position) {
        return new FeedLocalFragment();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /** The tab title of the page at position. */
    public int getPageTitle(int position) {
        return R.string.feed_tab_local;
    }
}
