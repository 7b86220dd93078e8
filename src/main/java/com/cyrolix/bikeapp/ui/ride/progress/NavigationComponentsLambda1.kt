/*
 * Shows the ride's pause notice as a composable function object whose three invoke arguments are
 * ignored, so the output depends only on the constructor values. classId decides the wrapper: 0
 * places the content in a full-width SurfaceCard padded 16dp at the sides and 8dp above and below,
 * followed by a 12dp gap, and any other value emits the content straight into the caller's layout.
 * The content itself is chosen from tracking, and every continue button it shows calls
 * onStopAutoPault.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.SurfaceCard

import tech.bralafen.tracking.RecordingState

// classId 0 renders the animated pause card, any other value renders the card's content
class NavigationComponentsLambda1(private val tracking:RecordingState,private val onStopAutoPault:()->Unit,private val classId:Int):
    Function3<Any?,Composer?,Int?,Unit>{

    @Composable
    override fun invoke(
        scope: Any?,
        composer: Composer?,
        int: Int?
    ) {
        // Only 0 adds the card and spacer; for example, classId 1 and classId -1 both fall to the
        // bare content branch.
        when (classId) {
            0 -> {
                Column {
                    // The card and the spacer are still drawn for classId 0 when tracking is
                    // neither paused state, and the card then holds nothing.
                    SurfaceCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        content = { PauseCardContent() },
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
            else -> PauseCardContent()
        }
    }

    @Composable
    private fun PauseCardContent() {
        // Only AutoPaused and Paused produce content; every other RecordingState value emits
        // nothing.
        when (tracking) {
            RecordingState.AutoPaused -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) gives the title all the width left after the 8dp space and the
                    // button, which keeps the button at the end of the row.
                    Text(
                        text = stringResource(R.string.auto_pause_modal_title),
                        style = LocalBikeAppTextStyles.current.title,
                        modifier = Modifier.weight(1f)
                    )
                    Space8()
                    ColorButton(
                        text = stringResource(R.string.continue_label),
                        onClick = onStopAutoPault
                    )
                }
                // The explanatory body appears only for the automatic pause, and whatever layout
                // the content sits in places it after the row.
                Text(
                    text = stringResource(R.string.auto_pause_modal_body),
                    style = LocalBikeAppTextStyles.current.body,
                    fontSize = 16.sp
                )
            }
            RecordingState.Paused -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.paused),
                        style = LocalBikeAppTextStyles.current.title,
                        modifier = Modifier.weight(1f)
                    )
                    Space8()
                    // The manual pause uses the same continue label and the same onStopAutoPault
                    // callback as the automatic one, and it has no body text.
                    ColorButton(
                        text = stringResource(R.string.continue_label),
                        onClick = onStopAutoPault
                    )
                }
            }
            else -> {}
        }
    }
}
