package com.cyrolix.bikeapp.ui.ride

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function3
import tech.bralafen.navigation.base.routing.RoutePlanSet

/** Combines the flag and the route plan set into a [Pair]. */
object RouteChoiceViewModelSurvey4 : Function3<Boolean, RoutePlanSet, Continuation<Pair<Boolean, RoutePlanSet>>, Any?> {
    /**
     * Returns the pair at once without suspending, so the continuation is never used or resumed.
     */
    override fun invoke(first: Boolean, second: RoutePlanSet, continuation: Continuation<Pair<Boolean, RoutePlanSet>>): Any? {
        return Pair(first, second)
    }
}
