package com.cyrolix.bikeapp.ui.achievements;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.facebook.FacebookSdk$$ExternalSyntheticLambda0;
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment;
import com.cyrolix.bikeapp.ui.history.RidesFragment;

import java.util.List;

import splitties.init.AppCtxKt;

/**
 * One pager page per tab, in list order: RIDES at position 0, STATS at position 1.
 */
public final class AchievementsAdapter extends FragmentStateAdapter {
    public final List tabs;

    public AchievementsAdapter(AchievementsFragment achievementsFragment) {
        super(achievementsFragment);
        this.tabs = AppCtxKt.listOf(AchievementsAdapter$Tab.RIDES, AchievementsAdapter$Tab.STATS);
    }

    public final Fragment createFragment(int i) {
        // The switch uses the enum ordinal. Reordering Tab constants changes which fragment a
        // position gets. Any other ordinal reaches the m() call and returns null.
        int ordinal = ((AchievementsAdapter$Tab) this.tabs.get(i)).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new StatsFragment();
            }
            FacebookSdk$$ExternalSyntheticLambda0.m();
            return null;
        }
        return new RidesFragment();
    }

    public final int getItemCount() {
        // Any tab added to the list also needs a branch in createFragment.
        return this.tabs.size();
    }
}
