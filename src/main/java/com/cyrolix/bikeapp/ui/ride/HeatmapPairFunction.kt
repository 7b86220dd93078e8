/*
 * Joins a Boolean and a String into a Pair through a three-argument function whose continuation
 * argument goes unused.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

// Adapted reference to the Pair constructor.
object HeatmapPairFunction :
    AdaptedFunctionReference(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4),
    Function3<Boolean, String, Continuation<*>,
        Any?> {
    override fun invoke(
        p1: Boolean,
        p2: String,
        p3: Continuation<*>,
    ): Pair<Boolean, String> {
        // Returns the pair at once; p3 is never resumed.
        return p1 to p2
    }
}
