/*
 * Supplies the three ViewPager2 pages of the user's own section. Position 1 is stats with the
 * toolbar hidden, position 2 is the user's own profile, and any other position, in practice 0, is
 * the rides list.
 */
package com.cyrolix.bikeapp.ui.main.me

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment
import com.cyrolix.bikeapp.ui.history.RidesFragment
import com.cyrolix.bikeapp.ui.main.feed.UserFragment

class MeAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        const val STATS = 1
        const val PROFILE = 2
    }

    /**
     * Keep this count in step with STATS and PROFILE; only positions 0 to 2 exist.
     */
    override fun getItemCount(): Int = 3
    override fun createFragment(position: Int): Fragment = when (position) {
        STATS -> StatsFragment().apply { arguments = bundleOf("hideToolbar" to true) }
        PROFILE -> UserFragment().apply { isMyProfile = true }
        else -> RidesFragment()
    }

}
