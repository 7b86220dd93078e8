/*
 * Column content that shows a padded text label in the surface's primary text color. When
 * showRetry is set, it adds a retry button aligned to the column's end that calls onRetry.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ColorButton
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import org.slf4j.helpers.Util

class RouteRetryLabelLambda(
    private val label: String,
    private val showRetry: Boolean,
    private val onRetry: () -> Unit
) : Function3<ColumnScope, GapComposer, Int, Unit>{

    override operator fun invoke(
        scope: ColumnScope,
        composer: GapComposer,
        changed: Int
    ) {
        var changed: Int = changed
        // Record whether the column scope changed since the last composition
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(scope)) 4 else 2
        }
        // The body runs only when the scope bits or the force bit call for it.
        if (composer.shouldExecute(
                (changed and 0x13) != 18,
                changed and 1
            )
        ) {
            val modifier: Modifier = Modifier.padding(12.dp)
            val color = primaryTextColorForSurface(composer)
            // The label takes its color from primaryTextColorForSurface, so it follows the surface
            // it is drawn on.
            Text(
                label, modifier, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 48, 0, 262136
            )
            // The retry branch and the no-retry branch use different group keys, so switching
            // showRetry replaces the group instead of reusing its slots.
            if (showRetry) {
                composer.startReplaceGroup(733991054)
                val string = Util.stringResource(R.string.baiker_retry, composer)
                // Alignment.End is reached through the column scope, which is why the scope is
                // captured here.
                val modifier2 = with(scope) { Modifier.align(Alignment.End) }.padding(8.dp)
                ColorButton(onRetry, string, modifier2, 0L, false, null, 0f, composer, 0, 504)
                composer.end(false)
            } else {
                composer.startReplaceGroup(734241875)
                composer.end(false)
            }
        } else {
            // No relevant change, so the earlier label and button stay as they were.
            composer.skipToGroupEnd()
        }
    }
}
