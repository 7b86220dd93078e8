package com.cyrolix.bikeapp.ui.main.feed;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * Ties the pager's fragment lifecycle to the given fragment rather than to its activity.
 */
public final class FeedTabAdapter extends FragmentStateAdapter {
    public FeedTabAdapter(Fragment fragment) {
        super(fragment);
    }
}
