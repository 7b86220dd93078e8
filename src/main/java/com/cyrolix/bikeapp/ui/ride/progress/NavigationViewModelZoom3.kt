package com.cyrolix.bikeapp.ui.ride.progress

import com.cyrolix.bikeapp.preferences.ZoomLevel

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object NavigationViewModelZoom3 : AdaptedFunctionReference(
    3,
    Pair::class.java,
    "<init>",
    "<init>(Ljava/lang/Object;Ljava/lang/Object;)V",
    4
), Function3<Any?, Any?, Any?, Any?> {
    /**
     * The pair is built at once, with no suspension. p1 must be a ZoomLevel and p2 a Boolean, or
     * the casts throw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val level = p1 as ZoomLevel
        val b = p2 as Boolean
        val continuation = p3 as Continuation<*>
        return Pair(level, b)
    }
}
