/*
 * Pairs a MapStyleId with a Boolean through a shared function reference, shaped as a suspending
 * two-argument function that never suspends.
 */
package com.cyrolix.bikeapp.ui.map

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object MapStylePair : AdaptedFunctionReference(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4),
    Function3<Any?, Any?, Continuation<*>, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Continuation<*>): Pair<MapStyleId, Boolean> {
        // Arguments of any other type throw at these casts.
        return Pair(p1 as MapStyleId, p2 as Boolean)
    }
}
