/*
 * Compose UI for the planner map: a themed, padded column holding a layers button and a
 * location-icon button. Each button creates a PlannerMapFragmentAction, so the behaviour behind
 * the buttons lives in that class.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.util.MapButton
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.FlavorTheme

@Composable
fun PlannerMapFragment.PlannerMapFragmentContent() {
    FlavorTheme {
        PlannerMapFragmentButtons(fragment = this)
    }
}

@Composable
fun PlannerMapFragmentButtons(fragment: PlannerMapFragment) {
    Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        MapButton(R.drawable.layers_24, stringResource(R.string.layers)) {
            // Id 2 navigates to the layer switcher with map-object layers turned off.
            PlannerMapFragmentAction(fragment, 2).invoke()
        }
        Spacer(Modifier.height(8.dp))
        MapButton(R.drawable.location_black_24dp, null) {
            // Id 3 has no case of its own, so it falls to the else branch and launches a coroutine
            // in the view lifecycle scope.
            PlannerMapFragmentAction(fragment, 3).invoke()
        }
    }
}
