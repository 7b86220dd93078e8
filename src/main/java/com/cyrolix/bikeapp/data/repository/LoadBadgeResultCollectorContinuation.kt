/*
 * Resumes LoadBadgeResultCollector.emit. invokeSuspend stores the Result object it is given, sets
 * label's sign bit while keeping its lower bits, and calls emit again with null and itself.
 */
package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadBadgeResultCollectorContinuation(
    val resultCollector: LoadBadgeResultCollector,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    this.label = label or Integer.MIN_VALUE
    return resultCollector.emit(null, this)
  }
}
