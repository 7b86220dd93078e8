package com.cyrolix.bikeapp.ui.user.trips

import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport

// Orders areas by name (0) or modes of transport by declaration order (otherwise).
class TripFilterSortedBy(val selector: Byte) : Comparator<Any?> {

    /**
     * Both arguments must be of the type the selector expects. compareValues puts a null name
     * before any non-null name. Reordering the ModeOfTransport constants changes the sort order.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return when (selector.toInt()) {
            0 -> compareValues((first as AreaWire).name, (second as AreaWire).name)
            else -> (first as ModeOfTransport).ordinal.compareTo((second as ModeOfTransport).ordinal)
        }
    }
}
