package com.cyrolix.bikeapp.ui.ride.progress

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object NavigationViewModelCombineTransformLatest3 : AdaptedFunctionReference(
    3,
    Pair::class.java,
    "<init>",
    "<init>(Ljava/lang/Object;Ljava/lang/Object;)V",
    4
), Function3<Any?, Any?, Any?, Any?> {
    /**
     * Both values pass through uncast, so nulls and any types are kept. Only p3 is checked.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val continuation = p3 as Continuation<*>
        return Pair(p1, p2)
    }
}
