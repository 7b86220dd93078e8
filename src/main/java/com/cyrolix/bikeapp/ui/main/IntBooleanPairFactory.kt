/*
 * Pairs an Int with a Boolean, for use where a three-argument suspend-style combiner is expected,
 * such as when combining two flows. The continuation argument is ignored because building a Pair
 * never suspends.
 */
package com.cyrolix.bikeapp.ui.main

import kotlin.Pair
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.AdaptedFunctionReference

object IntBooleanPairFactory :
    AdaptedFunctionReference(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4),
    Function3<Int, Boolean, Continuation<Pair<Int, Boolean>>, Any?> {

    override fun invoke(p1: Int, p2: Boolean, p3: Continuation<Pair<Int, Boolean>>): Pair<Int, Boolean> {
        return Pair(p1, p2)
    }
}
