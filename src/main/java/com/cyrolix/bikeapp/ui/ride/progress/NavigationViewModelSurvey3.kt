package com.cyrolix.bikeapp.ui.ride.progress

import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.AdaptedFunctionReference

import tech.bralafen.navigation.routing.BralafenReroutingToken

object NavigationViewModelSurvey3 : AdaptedFunctionReference(
    4,
    Triple::class.java,
    "<init>",
    "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V",
    4
), Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The first three arguments must be Boolean, BralafenReroutingToken and Pair, or the casts
     * throw. The Triple is built without suspending.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val b = o as Boolean
        val token = o1 as BralafenReroutingToken
        val pair = o2 as Pair<*, *>
        val continuation = o3 as Continuation<*>
        return Triple(b, token, pair)
    }
}
