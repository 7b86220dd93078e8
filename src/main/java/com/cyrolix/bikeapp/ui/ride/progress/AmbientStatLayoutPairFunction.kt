/*
 * Packs the two booleans, in argument order, into a Pair from a suspending operator.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import kotlin.Pair

object AmbientStatLayoutPairFunction {
    @JvmName("invoke")
    @JvmStatic
    public suspend operator fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> {
        return Pair(first, second)
    }
}
