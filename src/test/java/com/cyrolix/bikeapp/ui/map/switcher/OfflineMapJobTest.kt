package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import com.cyrolix.bikeapp.HostBikeApp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.StartPathDriver
import com.cyrolix.bikeapp.composeNodes
import com.cyrolix.bikeapp.cyclenow.UserStatus
import com.cyrolix.bikeapp.data.repository.OfflineMapRepository
import com.cyrolix.bikeapp.preferences.UserStatusData
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.ui.main.MainActivity
import com.mapbox.common.TileStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Plus rider opens offline maps from the layer switcher, downloads the map's area as a named region and deletes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostBikeApp::class)
class OfflineMapJobTest {
    private val driver = StartPathDriver(null)
    private lateinit var main: MainActivity

    @Test
    fun plusRiderDownloadsAndDeletesARegion() {
        // Paid: the status the backend would report for a Plus rider (offline maps are a Plus feature).
        val status = driver.app.component.userStatusDataStoreProvider.get() as UserStatusDataStore
        driver.aside { status.saveStatusData(UserStatusData("s1", UserStatus.PLUS, null, null, null)) }
        main = driver.openTabAsGuest(R.id.exploreFragment).requireActivity() as MainActivity
        tap(main.getString(R.string.layers))
        tap(main.getString(R.string.offline_map_manage_title))
        assertTrue(driver.waitUntil { main.getString(R.string.offline_map_manage_empty_state) in texts() })

        tap(main.getString(R.string.offline_map_selector_title))
        assertTrue(driver.waitUntil { dialogs().any { it is OfflineMapSelectorFragment } })
        val name = nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
        name.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Old Town"))
        driver.idle()
        tap(main.getString(R.string.offline_map_selector_action))

        // The selector closes; the manager lists the region kept in the tile store.
        assertTrue(driver.waitUntil { dialogs().none { it is OfflineMapSelectorFragment } && "Old Town" in texts() })
        val regions = driver.aside { OfflineMapRepository.getAllTileRegions(TileStore.create()) }
        assertTrue(regions.single().id.startsWith("manual_"))
        tap(main.getString(R.string.delete))
        assertTrue(driver.waitUntil { main.getString(R.string.offline_map_manage_empty_state) in texts() })
        assertEquals(0, driver.aside { OfflineMapRepository.getAllTileRegions(TileStore.create()) }.size)
    }

    private fun dialogs() = main.supportFragmentManager.fragments.first().childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    // The layer switcher, the manager and the selector are dialogs with windows of their own.
    private fun nodes() = composeNodes(main.window.decorView, *dialogs().mapNotNull { it.dialog?.window?.decorView }.toTypedArray())

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun texts() = nodes().flatMap { it.texts() }

    /** Taps the last clickable node showing [text] (the top dialog's), waiting for it to show. */
    private fun tap(text: String) {
        var node: SemanticsNode? = null
        driver.waitUntil {
            node = nodes().lastOrNull { n ->
                n.config.getOrNull(SemanticsActions.OnClick) != null && (text in n.texts() || n.children.any { text in it.texts() })
            }
            node != null
        }
        val found = node ?: error("no \"$text\" to tap; visible: ${texts()}")
        found.config[SemanticsActions.OnClick].action?.invoke()
        driver.idle()
    }
}
