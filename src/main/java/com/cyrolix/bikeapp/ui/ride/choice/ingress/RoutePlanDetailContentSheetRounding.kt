package com.cyrolix.bikeapp.ui.ride.choice.ingress

object RoutePlanDetailContentSheetRounding {
    /**
     * Rounds [sheetValue] away from zero to a step one order of magnitude below the larger of both values.
     */
    @JvmStatic
    fun round(sheetValue: Double, maxSheetValue: Double): Double {
        val abs = Math.abs(sheetValue)
        // For example, 1234 with max 5000 gives step 100, so 1300, and -1234 gives -1300. Both
        // values zero yields NaN.
        val maxExponent = Math.floor(Math.log10(Math.max(abs, Math.abs(maxSheetValue))))
        val magnitude = Math.pow(10.0, maxExponent - 1)
        val signum = Math.signum(sheetValue)
        return Math.ceil(abs / magnitude) * signum * magnitude
    }
}
