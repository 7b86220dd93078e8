/*
 * Supplies a shared, stateless function reference for Boolean conjunction, shaped as a
 * two-argument suspending function.
 */
package com.cyrolix.bikeapp.ui.map

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object GlobalHeatmapAnd : AdaptedFunctionReference(3, Boolean::class.java, "and", "and(Z)Z", 4),
    Function3<Boolean, Boolean, Continuation<*>, Any?> {
    override fun invoke(p1: Boolean, p2: Boolean, p3: Continuation<*>): Boolean {
        // Never suspends, so the continuation goes unused; for example, true and false gives
        // false.
        return p1 and p2
    }
}
