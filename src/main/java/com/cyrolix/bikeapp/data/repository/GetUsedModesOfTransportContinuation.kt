/*
 * Resumes a suspended getUsedModesOfTransport call by calling it again with this object as its
 * continuation, after storing the Result it was given.
 */
package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetUsedModesOfTransportContinuation(
    val repository: GameRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // This sets the sign bit and keeps the other bits, so a label of 0 becomes Integer.MIN_VALUE.
    this.label = label or Integer.MIN_VALUE
    return repository.getUsedModesOfTransport(this)
  }
}
