/*
 * Supplies the two pages of the plans pager: position 0 creates a new SavedPlansFragment and any
 * other position creates a new HistoryPlansFragment.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class SavedHistoryPlanAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) {
            SavedPlansFragment()
        } else {
            HistoryPlansFragment()
        }
    }

    companion object
}
