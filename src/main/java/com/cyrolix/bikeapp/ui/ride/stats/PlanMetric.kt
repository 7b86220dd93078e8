/*
 * Draws a route metric as a label in the secondary surface text color, above one row holding each
 * value and unit pair in turn. Values use the title style and units the body style.
 */
package com.cyrolix.bikeapp.ui.ride.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.core.secondaryTextColorForSurface
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.android.utils.ValueAndUnit

/** A labelled route metric: its label above, then each part (e.g. "1 h" "20 min") as value and unit. */
@Composable
fun PlanMetric(items: ImmutableList<ValueAndUnit>, label: String, modifier: Modifier = Modifier) {
    val textStyles = LocalBikeAppTextStyles.current
    Column(modifier.padding(vertical = 4.dp)) {
        Text(text = label, color = secondaryTextColorForSurface(), style = textStyles.body)
        // Bottom alignment lines up the smaller unit text with the bottom of the larger value
        // text.
        Row(verticalAlignment = Alignment.Bottom) {
            for (item in items) {
                Text(text = item.value, color = primaryTextColorForSurface(), style = textStyles.title, fontWeight = FontWeight.W500)
                // The 2 dp before the unit keeps it next to its value, and the 6 dp after
                // separates it from the next pair, as in "1 h  20 min".
                Text(text = item.unit, modifier = Modifier.padding(start = 2.dp, end = 6.dp), color = secondaryTextColorForSurface(), style = textStyles.body)
            }
        }
    }
}
