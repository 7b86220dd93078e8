/*
 * Two Compose pieces for the ride detail, both drawn inside FlavorTheme. The legend reads the view
 * type from RideDetailsDataViewModel as state and picks one string per type; the map button only
 * forwards a click to RideDetailsViewModel.
 */
package com.cyrolix.bikeapp.ui.history

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel
import com.cyrolix.bikeapp.ui.history.details.ViewType
import com.cyrolix.bikeapp.ui.history.model.RideDetailsViewModel

/** The ride detail's legend (declared nowhere): names the view type the ride is drawn in. */
@Composable
fun RideDetailLegend(dataViewModel: RideDetailsDataViewModel) {
    // collectAsState recomposes the legend each time viewType emits a new value.
    val viewType by dataViewModel.viewType.collectAsState()
    FlavorTheme {
        Text(
            stringResource(
                when (viewType) {
                    ViewType.DEFAULT -> R.string.ride_detail_legend_default
                    ViewType.SPEED -> R.string.ride_detail_legend_speed
                    ViewType.STRESS -> R.string.ride_detail_legend_stress
                    ViewType.SURFACE -> R.string.ride_detail_legend_surface
                    ViewType.CLIMBS -> R.string.ride_detail_legend_climbs
                    ViewType.AIR_POLLUTION -> R.string.ride_detail_legend_air_pollution
                }
            )
        )
    }
}

/** The ride detail's map buttons (declared nowhere): toggles the maximized map. */
@Composable
fun RideDetailMapButtons(viewModel: RideDetailsViewModel) {
    FlavorTheme {
        // The click goes straight to the view model; whether the map is maximized is decided
        // there, not here.
        TextButton(onClick = { viewModel.toggleMaximizationMode(null) }) {
            Text(stringResource(R.string.ride_detail_map_maximize))
        }
    }
}
