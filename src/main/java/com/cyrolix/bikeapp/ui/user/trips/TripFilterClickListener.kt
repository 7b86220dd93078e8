/*
 * Opens a list sheet of choices for the trip filter dialog: classId 0 lists areas and any other
 * value lists bike types. Each list starts with a catch-all entry, followed by the view model's
 * available values sorted by name. Picking the catch-all sets that filter field to null. Picking
 * any other entry stores it in the shared filter state.
 */
package com.cyrolix.bikeapp.ui.user.trips

import android.view.View
import androidx.lifecycle.BlockRunner
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import kotlinx.coroutines.flow.update

class TripFilterClickListener(
    private val context: TripFilter,
    val classId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                // Created anew on each click. The select lambda compares against this instance
                // with !=, so picking it clears the area instead of storing the placeholder.
                val anyArea = AreaWire("any_area_placeholder", context.getString(R.string.trip_any_area))
                val dialog = ListSheetDialog<AreaWire>()
                dialog.binder = BlockRunner(
                    { area: AreaWire -> area.id },
                    { area: AreaWire -> area.displayName },
                    { area: AreaWire ->
                        context.viewModel.filter.update { it.copy(area = area.takeIf { area != anyArea }) }
                    },
                    listOf(anyArea) + context.viewModel.availableAreas.sortedBy { it.displayName },
                    null,
                    48,
                )
                // Shown on TripFilter's parent fragment manager, not its child manager.
                dialog.show(context.parentFragmentManager, null)
            }
            else -> {
                // UNKNOWN doubles as the "no bike type" entry. It is labelled with
                // trip_filter_none and becomes null in the filter.
                val dialog = ListSheetDialog<ModeOfTransport>()
                dialog.binder = BlockRunner(
                    { mode: ModeOfTransport -> mode.name },
                    { mode: ModeOfTransport ->
                        if (mode == ModeOfTransport.UNKNOWN) context.getString(R.string.trip_filter_none) else mode.toString()
                    },
                    { mode: ModeOfTransport ->
                        context.viewModel.filter.update {
                            it.copy(bikeType = mode.takeIf { mode != ModeOfTransport.UNKNOWN })
                        }
                    },
                    listOf(ModeOfTransport.UNKNOWN) + context.viewModel.availableBikeTypes.sortedBy { it.name },
                    null,
                    48,
                )
                dialog.show(context.parentFragmentManager, null)
            }
        }
    }
}
