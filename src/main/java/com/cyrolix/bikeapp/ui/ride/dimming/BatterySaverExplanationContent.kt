/*
 * Shows a fixed explanation card whose two buttons hand control back to the caller: one opens the
 * battery saver settings and the other closes. The card keeps no state.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.MainButton
import com.cyrolix.bikeapp.core.OutlineButton
import com.cyrolix.bikeapp.core.SurfaceCard

/** The battery saver (ambient navigation) explanation: what dimming does, with a way to its settings. */
@Composable
internal fun Content(onClose: () -> Unit, onOpenSettings: () -> Unit) {
    // spacedBy(12.dp) puts the same gap between the title, the message and both buttons.
    SurfaceCard(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.battery_saver_explanation_title), style = LocalBikeAppTextStyles.current.toolbarTitle)
        Text(stringResource(R.string.battery_saver_explanation_message))
        // The settings action is the main button and comes first. Close is outlined below it.
        MainButton(onClick = onOpenSettings, text = stringResource(R.string.battery_saver_explanation_settings), modifier = Modifier.fillMaxWidth())
        OutlineButton(onClick = onClose, text = stringResource(R.string.close), modifier = Modifier.fillMaxWidth())
    }
}
