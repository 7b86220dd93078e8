/*
 * Stacks a game point's image, which Coil loads asynchronously from its URI, above its value
 * printed with toString.
 */
package com.cyrolix.bikeapp.ui.ride.stats

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles

/** One game point a route plan earns: its discipline image with the points beneath. */
@Composable
fun GamePoint(point: DisplayableGamePoint, modifier: Modifier = Modifier) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // With no content description, only the number below is read out. The fixed 40 dp size
        // keeps the slot while the image loads.
        AsyncImage(model = point.imageUri, contentDescription = null, modifier = Modifier.size(40.dp))
        Text(text = point.value.toString(), style = LocalBikeAppTextStyles.current.body)
    }
}
