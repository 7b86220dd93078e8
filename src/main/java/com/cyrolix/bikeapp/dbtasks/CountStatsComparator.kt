/*
 * Sorts GamePoint items by swapping the two arguments before comparing their value fields.
 */
package com.cyrolix.bikeapp.dbtasks

import com.cyrolix.bikeapp.api.backend.GamePoint

// Orders game points by value, highest first.
public class CountStatsComparator : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        val gamePoint = b as GamePoint
        val gamePoint1 = a as GamePoint
        val gpVertical = gamePoint.value
        val gpVertical1 = gamePoint1.value
        // For values 5 and 3, compareValues(3, 5) is negative, so the 5-point item sorts first; a
        // null or non-GamePoint argument makes the cast throw.
        return compareValues(
            gpVertical,
            gpVertical1
        )
    }
}
