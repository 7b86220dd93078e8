/*
 * Hosts a pager whose pages and tab titles follow the order of AchievementsAdapter.tabs, with the
 * app bar padded below the status bar. It implements SelectTabListener so an outer screen can
 * switch the inner page; selectTab returns true only for RIDES and STATS and false for any other
 * InnerTab.
 */
package com.cyrolix.bikeapp.ui.achievements

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.FragmentAchievementsBinding
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.InnerTab
import com.cyrolix.bikeapp.ui.main.NestedTabsListeners.SelectTabListener
import dev.chrisbanes.insetter.applyInsetter
import kotlin.math.max

class AchievementsFragment : Fragment(R.layout.fragment_achievements), SelectTabListener {

    val binding: FragmentAchievementsBinding by viewBinding(FragmentAchievementsBinding::bind)

    lateinit var achievementsAdapter: AchievementsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        achievementsAdapter = AchievementsAdapter(this)

        // With swiping turned off, the page changes only through tab clicks wired by
        // TabLayoutMediator or through selectTab.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = achievementsAdapter

        binding.appbar.applyInsetter {
            type (statusBars = true) {
                padding(top = true)
            }
        }
        // The when covers every Tab value, so adding a Tab value also requires a title here.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text =
                getString(
                    when (achievementsAdapter.tabs[position]) {
                        AchievementsAdapter.Tab.STATS -> R.string.stats
                        AchievementsAdapter.Tab.RIDES -> R.string.rides
                    }
                )
        }
            .attach()
    }

    override fun selectTab(tab: InnerTab): Boolean {
        return when (tab) {
            InnerTab.RIDES -> {
                binding.viewPager.setCurrentItem(achievementsAdapter.tabs.indexOf(AchievementsAdapter.Tab.RIDES))
                true
            }
            InnerTab.STATS -> {
                // If tabs has no STATS entry, indexOf returns -1 and max turns it into 0, so the
                // first page is shown.
                binding.viewPager.setCurrentItem(max(achievementsAdapter.tabs.indexOf(AchievementsAdapter.Tab.STATS), 0))
                true
            }
            else -> false
        }
    }
}
