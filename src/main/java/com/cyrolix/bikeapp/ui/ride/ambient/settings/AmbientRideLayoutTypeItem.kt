/*
 * Draws one pager page of the layout picker: a black preview card for a single layout type that
 * selects that type when tapped. The card gets a highlighted frame and a check badge when its type
 * is the configured layout. It shows a map illustration above a schematic of the layout's stat
 * slots. The illustration is picked by mode, and outside navigation mode it is left out while the
 * map option is off. Colors and shapes come from the app's composition locals.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.LocalBikeAppShapes
import com.cyrolix.bikeapp.core.buttonTextColorFor
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideStatsLayoutSchematic
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutConfiguration
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayoutType
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun AmbientRideLayoutTypeItem(
    layoutTypes: ImmutableList<AmbientRideLayoutType>,
    page: Int,
    configuration: AmbientRideLayoutConfiguration,
    onLayoutTypeChange: (AmbientRideLayoutType) -> Unit,
    mode: AmbientRideMode,
) {
    // page comes from the pager, which only asks for indices below layoutTypes.size, so the lookup
    // stays in range.
    val type = layoutTypes[page]
    // The selected layout gets a highlighted frame, the others a neutral one
    val frameColor = if (type == configuration.layoutType) {
        LocalBikeAppColors.current.primary
    } else {
        LocalBikeAppColors.current.separator
    }

    // The 230dp height leaves room for the 200dp card plus the 4dp spacer and the 24dp badge,
    // 228dp in all; the spacer and badge appear only under the selected card.
    Column(
        modifier = Modifier
            .height(230.dp)
            .width(100.dp),
    ) {
        Column(
            modifier = Modifier
                .height(200.dp)
                .width(100.dp)
                .border(
                    width = 2.dp,
                    color = frameColor,
                    shape = LocalBikeAppShapes.current.small,
                )
                .background(
                    color = Color.Black,
                    shape = LocalBikeAppShapes.current.small,
                )
                .clickable(onClick = {
                    onLayoutTypeChange(type)
                }),
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Navigation mode always shows the navigation map. In any other mode the tracking map
            // appears only when the map option is on, so the preview follows the map switch on the
            // settings screen.
            if (mode == AmbientRideMode.NAVIGATION || configuration.isMapEnabled) {
                Image(
                    painter = painterResource(
                        if (mode == AmbientRideMode.NAVIGATION) {
                            R.drawable.ambient_map_navigation
                        } else {
                            R.drawable.ambient_map_tracking
                        }
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(90.dp),
                )
            }

            AmbientRideStatsLayoutSchematic(type, 30.dp, 0.dp, textSize = 14.sp)
        }

        if (type == configuration.layoutType) {
            Spacer(Modifier.height(4.dp))
            // The badge's circle uses the frame color, and its check is tinted with
            // buttonTextColorFor of that same color, so badge and frame change together when the
            // theme's primary changes.
            Image(
                painter = painterResource(R.drawable.check_24),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterHorizontally)
                    .background(
                        color = frameColor,
                        shape = CircleShape,
                    )
                    .padding(2.dp),
                colorFilter = ColorFilter.tint(buttonTextColorFor(frameColor)),
            )
        }
    }
}
