/*
 * Draws a radio row for each zoom level, with the stored level selected, and passes taps to the
 * caller. A tap calls setValue when the feature is present and openPremium otherwise. The screen
 * keeps no state, so the selection changes only when the caller passes a new savedSettings.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.PlusBanner
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ui.FlavorTheme

/**
 * The ride map's zoom choice (Detailed, Medium, Wide), the stored one selected. Choosing another
 * needs the zoom feature (Plus); without it a tap opens the paywall, as the Plus banner does.
 */
@Composable
fun NavigationZoomSettingsScreen(
    savedSettings: ZoomLevel,
    hasFeature: Boolean,
    setValue: (ZoomLevel) -> Unit,
    onClose: () -> Unit,
    openPremium: () -> Unit,
) {
    FlavorTheme {
        SurfaceCard {
            Text(stringResource(R.string.navigation_settings_zoom_title), style = LocalBikeAppTextStyles.current.toolbarTitle)
            // The row and its radio share one handler per level. Without the feature, a tap on any
            // level, the stored one included, opens the paywall.
            ZoomLevel.entries.forEach { level ->
                val onClick = { if (hasFeature) setValue(level) else openPremium() }
                Row(
                    Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Without the feature, only the stored level's radio stays enabled, so its
                    // selection still shows undimmed. The row stays clickable either way.
                    RadioButton(selected = level == savedSettings, onClick = onClick, enabled = hasFeature || level == savedSettings)
                    // The enum name itself is the label, so renaming a ZoomLevel entry changes the
                    // text shown.
                    Text(level.name, Modifier.weight(1f))
                }
            }
            if (!hasFeature) {
                PlusBanner(stringResource(R.string.bralafen_plus_banner_navigation), Modifier.fillMaxWidth(), onClick = openPremium)
            }
            OutlineButton(onClick = onClose, text = stringResource(R.string.close), modifier = Modifier.fillMaxWidth())
        }
    }
}
