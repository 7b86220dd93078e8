/*
 * Resumes a suspended fetchAndActivate call on the held definition.
 */
package com.cyrolix.bikeapp.ui.intro

import io.ktor.events.EventDefinition
import kotlin.coroutines.jvm.internal.ContinuationImpl

class RemoteConfigIntroRemoteConfigSourceFetchAndActivateContinuation(
    val definition: EventDefinition,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    /**
     * Keeps the delivered result, sets the sign bit of label to mark a resumption, and re-enters
     * fetchAndActivate with 0L and itself.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return definition.fetchAndActivate(0L, this)
    }
}
