/*
 * Hosts a two-tab pager for saved and history plans, with an up button that navigates back.
 * onViewCreated creates the pager adapter, pads the root for the status bar insets and links the
 * tabs to the pages through TabLayoutMediator.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plans

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.enabledStatusBarAppearanceForDarkBackground
import com.cyrolix.bikeapp.databinding.FragmentPlansBinding
import dev.chrisbanes.insetter.applyInsetter

class PlansFragment : Fragment() {

    private lateinit var binding: FragmentPlansBinding
    private lateinit var savedHistoryPlanAdapter: SavedHistoryPlanAdapter


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs at attach time, before this fragment has created any view.
        enabledStatusBarAppearanceForDarkBackground()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPlansBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedHistoryPlanAdapter = SavedHistoryPlanAdapter(this)

        // Only left, top and right get status-bar padding; the bottom edge is left as laid out.
        binding.root.applyInsetter {
            type(statusBars = true) { padding(left = true, top = true, right = true) }
        }

        binding.buttonUp.setOnClickListener { findNavController().navigateUp() }

        val pager = binding.viewPager as ViewPager2
        pager.adapter = savedHistoryPlanAdapter
        // Position 0 is labelled saved and every other position history, so the labels depend on
        // the adapter's page order. The mediator only takes effect after attach().
        TabLayoutMediator(binding.tabLayout as TabLayout, pager) { tab, position ->
            tab.text = getString(if(position==0) R.string.saved else R.string.history)
        }.attach()
    }
}
