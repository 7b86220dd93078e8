package com.cyrolix.bikeapp.ui.map.switcher

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.Navigation
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.viewsBelowWindow
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.preferences.UiDataStore
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The map tab's layers control opens the layer switcher; the legend shows, layers switch, the
 * pollution hour is chosen, Plus layers stay locked for a free user; so do offline maps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class LayerSwitchJobTest {
    private val driver = StartPathDriver(null)
    private lateinit var main: MainActivity

    @Test
    fun layersControlSwitchesLayersAndKeepsPlusLayersLockedForAFreeUser() {
        main = driver.openTabAsGuest(R.id.exploreFragment).requireActivity() as MainActivity
        assertEquals(emptyList<String>(), viewsBelowWindow(main))
        tap(main.getString(R.string.layers))
        driver.idle()
        assertTrue(sheets().isNotEmpty())
        // The legend (a screen of its own); Back returns to the map.
        tap(main.getString(R.string.map_legend_title))
        assertTrue(driver.waitUntil { nodes().any { main.getString(R.string.legend_section_bicycle_facilities) in it.texts() } })
        main.onBackPressedDispatcher.onBackPressed()
        driver.idle()
        tap(main.getString(R.string.layers))
        assertTrue(driver.waitUntil { sheets().isNotEmpty() })
        val store = driver.app.component.uiDataStoreProvider.get() as UiDataStore

        // A map object layer of the backend's list, shown: its objects from the backend are in the Map tab's map style.
        fun style() = main.requireViewById<MapView>(R.id.mapView).mapboxMap.getStyle()
        assertTrue(driver.waitUntil {
            style()?.styleLayerExists("bike-shops") == true &&
                "Wheel Works" in style()?.getSourceAs<GeoJsonSource>("bike-shops_source")?.data.orEmpty()
        })
        // Switched off, it is kept as hidden.
        tap("Bike shops")
        assertTrue(driver.waitUntil { "bike-shops" in runBlocking { store.hiddenLayers.first() }.hiddenLayerIds })
        tap(main.getString(R.string.global_heatmap_toggle_title))
        assertTrue(driver.waitUntil { runBlocking { store.toggles.first() }.globalHeatmapVisible })

        // The pollution layer's hour button opens the air pollution screen; the hour chosen there is kept.
        tap("12:00")
        assertTrue(driver.waitUntil { nodes().any { it.config.getOrNull(SemanticsActions.SetProgress) != null } })
        val slider = nodes().first { it.config.getOrNull(SemanticsActions.SetProgress) != null }
        // The day from 0 to 24 in 25 steps, labelled at its start, noon and end.
        val range = slider.config[SemanticsProperties.ProgressBarRangeInfo]
        assertEquals(0f..24f, range.range)
        assertEquals(25, range.steps)
        assertTrue(nodes().flatMap { it.texts() }.containsAll(listOf(formatHours(0), formatHours(12), formatHours(24))))
        slider.config[SemanticsActions.SetProgress].action!!.invoke(18f)
        assertTrue(driver.waitUntil { runBlocking { store.toggles.first() }.airPollutionHour == HourInDay.HOUR_18 })
        tap(main.getString(R.string.back))
        assertTrue("the switcher again, at 18:00", driver.waitUntil { sheets().isNotEmpty() && nodes().any { "18:00" in it.texts() } })

        // The personal heatmap is a Plus layer: a free user's tap opens the paywall and switches nothing.
        tap(main.getString(R.string.personal_heatmap_toggle_title))
        driver.idle()
        // The purchase screen goes on to the RevenueCat paywall.
        val navController = Navigation.findNavController(main, R.id.main_nav_host_fragment)
        fun onPaywall() = navController.currentDestination?.id.let { it == R.id.premiumPurchaseFragment || it == R.id.revenueCatPaywallFragment }
        assertTrue(onPaywall())
        assertFalse(runBlocking { store.toggles.first() }.personalHeatmapVisible)

        // Offline maps are a Plus feature too: the paywall, not the manager.
        navController.popBackStack(R.id.homeFragment, false)
        driver.idle()
        tap(main.getString(R.string.layers))
        tap(main.getString(R.string.offline_map_manage_title))
        driver.idle()
        assertTrue(onPaywall())
    }

    private fun sheets() = main.supportFragmentManager.fragments.first().childFragmentManager.fragments
        .filterIsInstance<LayerSwitchBottomSheetDialogFragment>()

    // The switcher is a bottom sheet dialog with a window of its own.
    private fun nodes() = composeNodes(main.window.decorView, *sheets().mapNotNull { it.dialog?.window?.decorView }.toTypedArray())

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Taps the last clickable node showing [text] (the sheet is over the map), waiting for content from the server. */
    private fun tap(text: String) {
        var node: SemanticsNode? = null
        driver.waitUntil {
            node = nodes().lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && (text in n.texts() || n.children.any { text in it.texts() })
            }
            node != null
        }
        val found = node ?: error("no \"$text\" to tap; visible: ${nodes().flatMap { it.texts() }}")
        found.config[SemanticsActions.OnClick].action?.invoke()
    }
}
