/*
 * Resumes a suspended toPlanSpecification call on the held model.
 */
package com.cyrolix.bikeapp.ui.intro

import kotlin.coroutines.jvm.internal.ContinuationImpl
import tech.bralafen.navigation.routing.RoutingFactorProfile

class IntroViewModelToPlanSpecificationContinuation(
    val model: IntroViewModel,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var loop: IntroFirstRidePlanRequest.Loop? = null
    var profile: RoutingFactorProfile? = null
    var label: Int = 0
    var result: Any? = null

    /**
     * Keeps the delivered result, sets the sign bit of label to mark a resumption, and re-enters
     * toPlanSpecification with null arguments and itself.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return model.toPlanSpecification(null, null, this)
    }
}
