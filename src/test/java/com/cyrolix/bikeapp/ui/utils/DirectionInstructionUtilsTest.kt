package com.cyrolix.bikeapp.ui.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** Turn instructions round short distances to steps of 5 and longer ones to steps of 10. */
class DirectionInstructionUtilsTest {

    @Test
    fun metricStepIsFiveBelowTenMetresAndTenFromThere() {
        assertEquals(5, DirectionInstructionUtils.getInstructionDistanceMetric(7))
        assertEquals(10, DirectionInstructionUtils.getInstructionDistanceMetric(8))
        assertEquals(20, DirectionInstructionUtils.getInstructionDistanceMetric(24))
    }

    @Test
    fun imperialStepIsChosenOnTheDistanceInFeet() {
        // 5 m is 17 ft (step 5), 20 m is 66 ft (step 10)
        assertEquals(15, DirectionInstructionUtils.getInstructionDistanceImperial(5))
        assertEquals(70, DirectionInstructionUtils.getInstructionDistanceImperial(20))
    }
}
