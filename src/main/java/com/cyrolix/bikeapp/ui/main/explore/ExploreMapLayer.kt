package com.cyrolix.bikeapp.ui.main.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.FlavorTheme

/**
 * Controls drawn over the map of the explore tab (the map itself is the fragment's MapView): the
 * search control that opens the place chooser, the layers control that opens the layer switcher, and the count of badges the user has not seen yet.
 */
@Composable
fun ExploreMapLayer(exploreViewModel: ExploreViewModel, onSearchClick: () -> Unit, onLayersClick: () -> Unit) {
    val unseenBadges by exploreViewModel.unseenBadgeCount.collectAsStateWithLifecycle()
    FlavorTheme {
        Row(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.safeDrawing)
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Button(onClick = onSearchClick, modifier = Modifier.weight(1f)) {
                Icon(Icons.Filled.Search, contentDescription = null)
                Spacer(Modifier.width(8.dp))
                Text(stringResource(R.string.explore_search_hint))
            }
            Spacer(Modifier.width(8.dp))
            Button(onClick = onLayersClick) { Text(stringResource(R.string.layers)) }
            // No badge count while every badge was seen.
            if (unseenBadges > 0) {
                Spacer(Modifier.width(12.dp))
                BadgedBox(badge = { Badge { Text(unseenBadges.toString()) } }) {
                    Text(stringResource(R.string.badges))
                }
            }
        }
    }
}
