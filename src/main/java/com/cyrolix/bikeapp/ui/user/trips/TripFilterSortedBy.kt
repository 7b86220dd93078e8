package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

// Orders areas by name (0) or modes of transport by declaration order (otherwise).
class TripFilterSortedBy(val switching_field: Byte) : Comparator<Any?> {

    /**
     * Both arguments must be of the type the selector expects. compareValues puts a null name
     * before any non-null name. Reordering the ModeOfTransport constants changes the sort order.
     */
    override fun compare(obj: Any?, obj2: Any?): Int {
        return when (switching_field.toInt()) {
            0 -> compareValues((obj as AreaWire).name, (obj2 as AreaWire).name)
            else -> (obj as ModeOfTransport).ordinal.compareTo((obj2 as ModeOfTransport).ordinal)
        }
    }
}
