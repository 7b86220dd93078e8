/*
 * Builds the body of the stat picker sheet and holds no state of its own. The current selection
 * comes in as a parameter, and each pick goes straight out through onSelect, so the caller owns
 * the selected stat. The function is an extension on ColumnScope so that the handle can be centred
 * horizontally within its parent column.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolix.bikeapp.core.BottomSheetHandle
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.Space8
import com.cyrolix.bikeapp.core.SurfaceCard
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ui.ride.ambient.model.StatType
import kotlinx.collections.immutable.ImmutableList

/** Bottom sheet body: handle, then a card with the title and the list of selectable stats. */
@Composable
internal fun ColumnScope.AmbientRideStatsSection(
    title: String,
    stats: ImmutableList<StatType>,
    selected: StatType,
    onSelect: (StatType) -> Unit,
) {
    // Height equals the top safe-drawing inset, which pushes the handle below the status bar and
    // any display cutout.
    Spacer(
        modifier = Modifier.windowInsetsTopHeight(insets = WindowInsets.safeDrawing)
    )
    Space8()
    BottomSheetHandle(
        Modifier.align(alignment = Alignment.CenterHorizontally)
    )
    Space8()
    SurfaceCard {
        // Read inside the card's composition, so the title follows the text styles that
        // LocalBikeAppTextStyles provides there.
        val toolbarTitle = LocalBikeAppTextStyles.current.toolbarTitle
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp)
                .padding(top = 12.dp),
            color = primaryTextColorForSurface(),
            fontSize = 20.sp,
            style = toolbarTitle
        )
        // Gets the caller's callback unchanged, so a pick is only shown once the caller passes a
        // new selected value.
        AmbientRideStatList(
            stats,
            selected,
            onSelect
        )
    }
}
