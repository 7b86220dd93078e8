/*
 * Supplies a function value that takes a flag, a list and a continuation. The arity 3 given to the
 * reference base matches these three parameters.
 */
package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

// Adapted reference to the Pair constructor, combining a flag and a list into a Pair.
object `RouteChoiceViewModel$survey$2` :
    AdaptedFunctionReference(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4),
    Function3<Boolean, List<*>, Continuation<*>, Any?> {
    /**
     * The continuation is never used, and the Pair is returned at once without suspending.
     */
    override fun invoke(bool: Boolean, list: List<*>, continuation: Continuation<*>): Any {
        return Pair(bool, list)
    }
}
