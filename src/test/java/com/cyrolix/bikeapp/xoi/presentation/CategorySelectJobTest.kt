/*
 * Opens the planner tab as a guest near the bike shop, picks the destination route point from the
 * "Services" category, and checks that the shop becomes the last route point. The flow passes
 * through CategorySelectFragment and PointOfInterestSelectDetailFragment. On the detail screen,
 * the test reads its navigation arguments and its view model to check that the distance passed
 * from the list is kept.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.view.View
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.pojos.PoiTarget
import com.cyrolix.bikeapp.tap
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerFragment
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Select: the planner's destination opens the place chooser; a category's point of interest fills it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class CategorySelectJobTest {
    @Test
    fun plannerDestinationIsPickedFromACategory() {
        val driver = StartPathDriver(null)
        val home = driver.openTabAsGuest(R.id.planner_nested_graph, CategorySearchJobTest.NEAR_THE_BIKE_SHOP)
        val main = home.requireActivity() as MainActivity
        val mainHost = main.supportFragmentManager.fragments.first().childFragmentManager
        driver.tap(main, main.getString(R.string.route_plan_type))
        // The planner sits two child fragment managers below home; single() fails unless exactly
        // one PlannerFragment is there.
        val planner = home.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PlannerFragment>().single()
        // Robolectric may not lay the route point rows out: the list is laid out here.
        val rows = planner.binding.recyclerWaypoints
        // Exact 1000 by 1000 bounds give the list room to create its rows, so the destination
        // label can then be found by its text.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 1000)
        driver.idle()

        // Tapping the destination row opens the place chooser in select mode.
        driver.tap(main, main.getString(R.string.destination))
        driver.tap(main, "Services")
        assertTrue(mainHost.primaryNavigationFragment is CategorySelectFragment)
        driver.tap(main, "Wheel Works")
        assertTrue(mainHost.primaryNavigationFragment is PointOfInterestSelectDetailFragment)
        assertTrue("the detail shows the object", driver.waitUntil { "Repairs and spare parts." in driver.visibleTexts(main) })
        // The detail keeps the distance the category list handed it.
        val detail = mainHost.primaryNavigationFragment as PointOfInterestSelectDetailFragment
        val handed = PointOfInterestSelectDetailFragmentArgs.fromBundle(detail.requireArguments()).distance!!.value
        // With the detail fragment as owner, the provider returns the view model instance the
        // fragment already holds, not a new one.
        val viewModel = ViewModelProvider(detail, detail.savedStateViewModelFactory)[PointOfInterestSelectDetailViewModel::class.java]
        // The second component of what aside returns for the first objectDetail emission must
        // equal the distance from the arguments.
        assertEquals(handed, driver.aside { viewModel.objectDetail.first() }.second)
        driver.tap(main, main.getString(R.string.add_to_planner))

        assertTrue("the destination holds the shop", driver.waitUntil { "Wheel Works" in driver.visibleTexts(main) })
        // The destination is the last route point; its location value must be a PoiTarget carrying
        // the shop's name.
        assertEquals("Wheel Works", (planner.plannerViewModel.routePointsInput.value.last().location.value as PoiTarget).name)
    }
}
