/*
 * Supplies the pages of a two-page ViewPager2 from a host Fragment. Page 0 is a SavedPlansFragment
 * and page 1 is a HistoryPlansFragment, and the adapter creates each page on request.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class SavedHistoryPlanAdapter extends FragmentStateAdapter {
    public static final SavedHistoryPlanAdapter$Companion Companion = new SavedHistoryPlanAdapter$Companion();

    public SavedHistoryPlanAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        return position == 0 ? new SavedPlansFragment() : new HistoryPlansFragment();
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        return 2;
    }
}
