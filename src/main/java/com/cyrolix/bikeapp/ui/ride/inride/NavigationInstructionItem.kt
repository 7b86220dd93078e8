/*
 * Draws one navigation instruction as a row: an optional tinted arrow, then a column with the
 * optional distance and the optional text. Every element uses the inverse primary text color.
 */
package com.cyrolix.bikeapp.ui.ride.inride

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.core.LocalBikeAppColors

/**
 * One navigation instruction: the manoeuvre's arrow, the distance to it, and the text instruction
 * or the street; whatever the instruction lacks is left out.
 */
@Composable
fun NavigationInstructionItem(instruction: DisplayableInstruction, modifier: Modifier = Modifier) {
    // Read once here so the arrow tint and both texts use the same color.
    val colors = LocalBikeAppColors.current
    Row(
        modifier = modifier.padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no arrow id there is no image and no 40 dp slot, so the column starts at the row's
        // padding.
        instruction.directionImageId?.let { image ->
            Image(
                painter = painterResource(image),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                colorFilter = ColorFilter.tint(colors.primaryTextInverse),
            )
        }
        // The text line prefers the text instruction and falls back to the street. With both null,
        // only the distance shows, if there is one.
        Column {
            // Prints the value, a space, then the unit; for example, 250 and m give "250 m".
            instruction.distanceToLandmark?.let { distance ->
                Text("${distance.value} ${distance.unit}", color = colors.primaryTextInverse, fontSize = 24.sp, fontWeight = FontWeight.W600)
            }
            (instruction.textInstruction ?: instruction.street)?.let { text ->
                Text(text, color = colors.primaryTextInverse, fontSize = 16.sp)
            }
        }
    }
}
