/*
 * Adapts the Pair constructor as a three-argument function: invoke boxes the Boolean and pairs it
 * with the nullable String. It ignores the continuation and returns without suspending, and
 * INSTANCE is the single shared reference.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

class PlannerMapFragmentOnViewCreated93(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) : AdaptedFunctionReference(arity, owner, name, signature, flags), Function3<Boolean, String?, Continuation<Any>, Any?> {
    override fun invoke(p1: Boolean, p2: String?, p3: Continuation<Any>): Any {
        return Pair(java.lang.Boolean.valueOf(p1), p2)
    }

    companion object {
        // Reference to the Pair constructor
        @JvmField
        val INSTANCE = PlannerMapFragmentOnViewCreated93(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4)
    }
}
