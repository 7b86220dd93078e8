/*
 * Bundles an optional year, month and transport mode into one immutable value compared by content.
 */
package com.cyrolix.bikeapp.data.local

import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import java.time.Month
import java.time.Year

data class Filter(val year: Year?, val month: Month?, val bikeType: ModeOfTransport?) {
    companion object {
        /**
         * Every field is null, so no criterion is set.
         */
        val ALL = Filter(null, null, null)
    }
}
