/*
 * Renders a stat-selection sheet by invoking itself twice: the outer call passes its column scope
 * through, and the nested call, built with the same arguments inside the card, receives the card's
 * scope. Any classId other than 0 falls into the inner branch, so only 0 adds the handle and the
 * card. The current statType and onStatSelected callback reach AmbientRideStatList unchanged.
 */
package com.cyrolix.bikeapp.ui.ride.ambient.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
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

// classId 0 draws the sheet with its handle and card, classId 1 draws the card's title and stat list.
internal class AmbientRideLayoutSettingsContent(
    val title: String,
    val stats: ImmutableList<StatType>,
    val statType: StatType,
    val onStatSelected: (StatType) -> Unit,
    val classId: Int,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Entering the scope lets Modifier.align, a ColumnScope extension, center the handle.
        with(columnScope) {
            when (classId) {
                0 -> {
                    Space8()
                    BottomSheetHandle(Modifier.align(Alignment.CenterHorizontally))
                    Space8()
                    SurfaceCard {
                        // The card's content receiver is passed as the scope, so the title and
                        // list are laid out inside the card.
                        AmbientRideLayoutSettingsContent(title, stats, statType, onStatSelected, 1)(this)
                    }
                }
                else -> {
                    Text(
                        text = title,
                        style = LocalBikeAppTextStyles.current.toolbarTitle,
                        fontSize = 20.sp,
                        color = primaryTextColorForSurface(),
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp),
                    )

                    AmbientRideStatList(stats, statType, onStatSelected)
                }
            }
        }
    }
}
