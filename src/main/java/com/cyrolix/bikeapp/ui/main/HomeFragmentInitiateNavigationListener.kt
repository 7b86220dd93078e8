/*
 * Completes a switch into the planner tab, working like the one-shot listener that HomeFragment
 * builds inline, plus a rule for planner sub-screens. On the planner intro, it selects the PLANNER
 * inner tab once the next nested fragment attaches, then unregisters; on the planner itself, it
 * only unregisters.
 */
package com.cyrolix.bikeapp.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.cyrolix.bikeapp.R

class HomeFragmentInitiateNavigationListener(private val fragment: HomeFragment, private val tab: HomeFragment.Tab) : NavController.OnDestinationChangedListener {

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    val id = destination.id
    if (id == HomeFragment.Tab.PlannerIntro.navGraphFragmentId ||
      id == R.id.plannerIntroFragment) {
      fragment.getNestedNavHostFragment()?.let { navHostFragment ->
        val childFragmentManager = navHostFragment.childFragmentManager
        childFragmentManager.addFragmentOnAttachListener(object : FragmentOnAttachListener {
          override fun onAttachFragment(fragmentManager: FragmentManager, attachedFragment: Fragment) {
            // Removed on the first attach, so the inner tab is selected once.
            childFragmentManager.removeFragmentOnAttachListener(this)
            (fragment.getNestedFragment() as? NestedTabsListeners.SelectTabListener)?.selectTab(NestedTabsListeners.InnerTab.PLANNER)
          }
        })
      }
      controller.removeOnDestinationChangedListener(this)
    } else if (id == HomeFragment.Tab.Planner.navGraphFragmentId) {
      controller.removeOnDestinationChangedListener(this)
    } else if (id == R.id.aboutPlannerDialog ||
      id == R.id.plansFragment ||
      id == R.id.plannerSettingsFragment ||
      id == R.id.plansFragment2
      ) {
      // On the about dialog, the plan lists or the planner settings, the listener stays registered
      // and pops the nested back stack down to the given tab's destination, keeping that
      // destination.
      controller.popBackStack(tab.navGraphFragmentId, false)
    }
  }
}
