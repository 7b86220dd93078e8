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
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val b = p1 as Boolean
        val token = p2 as BralafenReroutingToken
        val pair = p3 as Pair<*, *>
        val continuation = p4 as Continuation<*>
        return Triple(b, token, pair)
    }
}
