/*
 * Stores the result that a suspended LoadChallengeMapCollector.emit call resumes with, then calls
 * that emit again, passing itself as the continuation.
 */
package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class LoadChallengeMapContinuation(
  val outer: LoadChallengeMapCollector,
  completion: Continuation<Any>?,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // Sets only the sign bit; the lower bits of label stay unchanged.
    label = label or Int.MIN_VALUE
    return outer.emit(null, this)
  }
}
