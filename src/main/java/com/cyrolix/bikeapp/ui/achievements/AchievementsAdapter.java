/*
 * ViewPager2 adapter for the achievements screen with two pages. The tabs list fixes the page
 * order, RIDES at position 0 and STATS at 1. createFragment maps a position to its tab and then to
 * a new fragment, and getItemCount reports the list size.
 */
package com.cyrolix.bikeapp.ui.achievements;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment;
import com.cyrolix.bikeapp.ui.history.RidesFragment;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

public final class AchievementsAdapter extends FragmentStateAdapter {
    public final List<Tab> tabs;

    public AchievementsAdapter(AchievementsFragment achievementsFragment) {
        super(achievementsFragment);
        // Order in this list is the page order; a third entry would need a matching branch in
        // createFragment.
        this.tabs = CollectionsKt.listOf(Tab.RIDES, Tab.STATS);
    }

    /**
     * A position outside 0..1 makes List.get throw IndexOutOfBoundsException before the switch is
     * reached.
     */
    public final Fragment createFragment(int i) {
        // The switch uses the enum ordinal. Reordering Tab constants changes which fragment a
        // position gets. Any other ordinal throws.
        int ordinal = this.tabs.get(i).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return new StatsFragment();
            }
            throw new NoWhenBranchMatchedException();
        }
        return new RidesFragment();
    }

    public final int getItemCount() {
        return this.tabs.size();
    }

    public enum Tab {
        RIDES,
        STATS
    }
}
