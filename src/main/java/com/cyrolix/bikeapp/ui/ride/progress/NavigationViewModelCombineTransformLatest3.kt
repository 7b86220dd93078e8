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
     * Both values pass through uncast, so nulls and any types are kept. Only o2 is checked.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val continuation = o2 as Continuation<*>
        return Pair(o, o1)
    }
}
