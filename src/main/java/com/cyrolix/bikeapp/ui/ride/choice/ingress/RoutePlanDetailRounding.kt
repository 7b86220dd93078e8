package com.cyrolix.bikeapp.ui.ride.choice.ingress

object RoutePlanDetailRounding {

    /**
     * Rounds [value] away from zero to a step one order of magnitude below the leading power of ten
     * of the larger of the magnitudes of [value] and [scale].
     */
    @JvmStatic
    fun round(value: Double, scale: Double): Double {
        val abs = Math.abs(value)
        // For value 1234 and scale 10, the step is 100 and the result is 1300. For value 5 and
        // scale 1000, it is 100.
        val pow = Math.pow(10.0, Math.floor(Math.log10(Math.max(abs, Math.abs(scale)))) - 1.0)
        val signum = Math.signum(value)
        // If both value and scale are zero, log10 gives negative infinity, the step is 0, and the
        // result is NaN.
        return Math.ceil(abs / pow) * signum * pow
    }
}
