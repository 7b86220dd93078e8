/*
 * Lists each ambient navigation mode as a radio row and stores the one the user taps. The
 * selection comes from the view model's resolved mode and the unlock from its battery saver flag,
 * both collected as Compose state. A permitted tap writes the mode to the UI data store and then
 * resets smart pause. The stored value then flows back as the new selection.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.ui.FlavorTheme
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import kotlinx.coroutines.launch

/**
 * The ambient navigation (screen dimming) choice: standard map, dimmed lite minimap, or the map
 * switching on only near instructions. The dimmed modes need battery saver (Plus); without it a
 * tap on them opens the paywall.
 */
@Composable
fun AmbientNavigationModeSettingsContent(
    navigationViewModel: NavigationViewModel,
    batterySaverViewModel: BatterySaverViewModel,
    openPremiumAction: () -> Unit,
    closeAction: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Until the flows emit, StandardMap shows as selected and the dimmed modes count as locked.
    val selected by navigationViewModel.resolvedAmbientNavigationMode.collectAsState(AmbientNavigationMode.StandardMap)
    val unlocked by navigationViewModel.hasBatterySaverFeature.collectAsState(false)
    FlavorTheme {
        SurfaceCard {
            Text(stringResource(R.string.ambient_mode_toggle_title), style = LocalBikeAppTextStyles.current.toolbarTitle)
            // The entries order sets the row order. The when below must name each entry, so a new
            // mode needs its texts here.
            AmbientNavigationMode.entries.forEach { mode ->
                val (title, description) = when (mode) {
                    AmbientNavigationMode.StandardMap -> R.string.ambient_mode_disabled to R.string.ambient_mode_disabled_description
                    AmbientNavigationMode.LiteMinimap -> R.string.ambient_mode_enabled to R.string.ambient_mode_enabled_description
                    AmbientNavigationMode.MapSwitching -> R.string.ambient_mode_wakeup to R.string.ambient_mode_wakeup_description
                }
                // The row and its radio button share one handler, so both act the same way.
                val onClick = {
                    if (mode != AmbientNavigationMode.StandardMap && !unlocked) {
                        openPremiumAction()
                    } else {
                        // The store write is a suspend call, so it runs in the composition's
                        // scope. Smart pause is reset only after the new mode is stored.
                        scope.launch {
                            navigationViewModel.uiDataStore.setAmbientNavigationMode(mode)
                            batterySaverViewModel.resetSmartPause()
                        }
                    }
                    Unit
                }
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = mode == selected, onClick = onClick)
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(title))
                        Text(stringResource(description), style = LocalBikeAppTextStyles.current.body)
                    }
                }
            }
            OutlineButton(onClick = closeAction, text = stringResource(R.string.close), modifier = Modifier.fillMaxWidth())
        }
    }
}
