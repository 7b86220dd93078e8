/*
 * Insetter listener that moves the Mapbox ornaments each time window insets are applied. The logo
 * and attribution sit above the bottom inset plus the margin. The scale bar moves below the top
 * inset. _binding must be non-null when this runs, or the !! throws.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.attribution.attribution
import com.mapbox.maps.plugin.logo.logo
import com.mapbox.maps.plugin.scalebar.scalebar
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState

/** Moves the map ornaments out of the system insets, keeping [margin] from the bottom edge. */
class PlannerMapFragmentInsets(
    private val fragment: PlannerMapFragment,
    private val margin: Float,
) : OnApplyInsetsListener {
    override fun onApplyInsets(
        view: View,
        insets: WindowInsetsCompat,
        viewState: ViewState,
    ) {
        // These are the combined insets of the system bars, the display cutout and the keyboard,
        // so an open keyboard also lifts the logo and attribution. For example, a bottom inset of
        // 48 px with a margin of 16 gives a marginBottom of 64.
        val systemInsets = insets.getInsets(Type.systemBars() or Type.displayCutout() or Type.ime())
        (fragment._binding!!.tvPlanTitle as MapView).logo.updateSettings {
            marginBottom = systemInsets.bottom + margin
        }
        (fragment._binding!!.tvPlanTitle as MapView).attribution.updateSettings {
            marginBottom = systemInsets.bottom + margin
        }
        (fragment._binding!!.tvPlanTitle as MapView).scalebar.updateSettings {
            marginTop = systemInsets.top.toFloat()
        }
    }
}
