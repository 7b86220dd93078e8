/*
 * Renders one of two action buttons for a successfully imported GPX track, picked by the integer
 * kind. Both buttons pass the current track state to the click callback. The upload variant is
 * enabled only for the Full track subtype. For any other subtype it adds a warning row underneath.
 * Content is an extension on ColumnScope, so it can only be called from inside a Column.
 */
package com.cyrolix.bikeapp.ui.ingress

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.IconColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.Space8

// kind 0 shows the route plan button, any other value the track upload button.
class GpxImportTrackButtons(
  private val onRoutePlanClick: (GpxImportScreenState.Success.Track) -> Unit,
  private val state: GpxImportScreenState.Success.Track,
  private val buttonModifier: Modifier,
  private val kind: Int,
) {
  @Composable
  fun ColumnScope.Content() {
    when (kind) {
      0 -> {
        // Keying remember on the callback and the state keeps one lambda instance across
        // recompositions, so the button gets a new onClick only when either input changes.
        val onClick = remember(onRoutePlanClick, state) { { onRoutePlanClick(state) } }
        IconColorButton(
            onClick = onClick,
            text = stringResource(R.string.gpx_import_route_plan_button),
            painter = painterResource(R.drawable.ic_navigation_white_24),
            modifier = buttonModifier)
      }
      else -> {
        val onClick = remember(onRoutePlanClick, state) { { onRoutePlanClick(state) } }
        // Only the Full subtype passes this check; any other Track subtype disables the button and
        // shows the warning row below.
        val isFull = state is GpxImportScreenState.Success.Track.Full
        IconColorButton(
            onClick = onClick,
            text = stringResource(R.string.gpx_import_track_upload_button),
            painter = painterResource(R.drawable.rides_tab_active),
            modifier = buttonModifier,
            enabled = isFull)
        if (!isFull) {
          // Tracks without timestamps cannot be uploaded, so explain why the button is disabled.
          Space8()
          // The 4 dp horizontal padding and vertical centring keep the warning icon aligned with
          // its explanatory text.
          Row(
              modifier = Modifier.padding(horizontal = 4.dp),
              verticalAlignment = Alignment.CenterVertically,
          ) {
            // A null contentDescription marks the icon as decorative, since the text beside it
            // carries the meaning. The icon is tinted with the disabled text colour to match the
            // disabled button.
            Image(
                painter = painterResource(R.drawable.ic_round_warning_24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalBikeAppColors.current.disabledText))
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.gpx_import_track_no_timestamps),
                style = LocalBikeAppTextStyles.current.body)
          }
        }
      }
    }
  }
}
