/*
 * Supplies two map callbacks for ExploreFragment as one function object, and the constructor used
 * picks the role. The (Float, fragment) constructor fills a ScaleBarSettings builder with the
 * margin, the position, the user's distance unit and the ratio. The (fragment, Float) constructor
 * takes a composable's LayoutCoordinates and sets the compass margins from that element's bottom
 * edge. Both return Unit.
 */
package com.cyrolix.bikeapp.ui.main.explore

import android.view.Gravity
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import androidx.core.view.GravityCompat
import com.mapbox.maps.MapView
import com.mapbox.maps.plugin.compass.compass
import com.mapbox.maps.plugin.scalebar.generated.ScaleBarSettings
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.preferences.distanceUnitBlocking
import tech.bralafen.navigation.android.utils.DistanceUnits

class ExploreMapInsetLambda private constructor(
  private val kind: Int,
  private val f: Float,
  private val fragment: ExploreFragment
) : (Any?) -> Any? {

  // Configures the scale bar
  constructor(f: Float, fragment: ExploreFragment) : this(0, f, fragment)

  // Moves the compass above the given layout coordinates
  constructor(fragment: ExploreFragment, f: Float) : this(1, f, fragment)

  override fun invoke(p1: Any?): Any? {
    when(kind) {
      0 -> {
          val builder = p1 as ScaleBarSettings.Builder
          builder.marginBottom = f
          builder.position = Gravity.BOTTOM or GravityCompat.END
          // The unit is read from the fragment's UiDataStore each time the builder is configured.
          val units = distanceUnitBlocking(fragment.uiDataStore)
          val distanceUnits = when(units) {
              DistanceUnits.METRIC -> com.mapbox.maps.plugin.DistanceUnits.METRIC
              DistanceUnits.IMPERIAL -> com.mapbox.maps.plugin.DistanceUnits.IMPERIAL
              else -> throw NoWhenBranchMatchedException()
          }
          builder.distanceUnits = distanceUnits
          // The ratio is set to 3/10, which is 0.3.
          builder.ratio = 3f / 10
          return Unit
      }
      else -> {
          val coordinates = p1 as LayoutCoordinates
          val rootCoordinates = coordinates.findRootCoordinates()
          // The element's clipped bounding box, expressed in root coordinates.
          val rect = rootCoordinates.localBoundingBoxOf(coordinates, clipBounds = true)
          val top = rect.bottom
          val binding = fragment._binding
          // Does nothing once the view is gone.
          if (binding != null) {
            val mapView = binding.twoLinePrimaryText as MapView
            val compassSize = mapView.resources.getDimensionPixelSize(R.dimen.compass_view_size)
            val plugin = mapView.compass
            plugin.updateSettings {
              // For example, a map bottom of 2000, an element bottom of 1700, a compass size of
              // 120 and an f of 24 give 2000 − 1700 − 120 − 24 = 156 px.
              marginBottom = mapView.bottom - top - compassSize - f
              marginRight = f
            }
          }
          return Unit
      }
    }
  }
}
