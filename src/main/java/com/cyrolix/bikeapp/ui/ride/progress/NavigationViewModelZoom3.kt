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
     * The pair is built at once, with no suspension. o must be a ZoomLevel and o1 a Boolean, or
     * the casts throw.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val level = o as ZoomLevel
        val b = o1 as Boolean
        val continuation = o2 as Continuation<*>
        return Pair(level, b)
    }
}
