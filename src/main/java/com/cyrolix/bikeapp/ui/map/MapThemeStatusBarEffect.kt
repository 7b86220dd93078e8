package com.cyrolix.bikeapp.ui.map

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.LifecycleResumeEffect

/**
 * Status bar icons readable over the map: dark over the surface style (and while no style is known),
 * light over satellite. The previous appearance comes back on pause or dispose.
 */
@Composable
fun MapThemeStatusBarEffect(mapStyleUri: MapStyleUri?) = MapThemeBarEffect(mapStyleUri, statusBars = true)

/** As [MapThemeStatusBarEffect], for the navigation bar. */
@Composable
fun MapThemeNavigationBarEffect(mapStyleUri: MapStyleUri?) = MapThemeBarEffect(mapStyleUri, statusBars = false)

@Composable
private fun MapThemeBarEffect(mapStyleUri: MapStyleUri?, statusBars: Boolean) {
    val view = LocalView.current
    LifecycleResumeEffect(mapStyleUri, view) {
        val light = when (mapStyleUri?.id) {
            null, MapStyleId.Surface -> true
            MapStyleId.Satellite -> false
        }
        val window = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().firstOrNull()?.window
        val controller = window?.let { WindowInsetsControllerCompat(it, view) }
        // Read before the change, so pausing restores what was there.
        val original = if (statusBars) controller?.isAppearanceLightStatusBars else controller?.isAppearanceLightNavigationBars
        if (statusBars) controller?.isAppearanceLightStatusBars = light else controller?.isAppearanceLightNavigationBars = light
        onPauseOrDispose {
            if (controller != null && original != null) {
                if (statusBars) controller.isAppearanceLightStatusBars = original else controller.isAppearanceLightNavigationBars = original
            }
        }
    }
}
