/*
 * Resumes an emit on the held paging collector. invokeSuspend stores the incoming result, makes
 * label negative by setting its sign bit, and calls emit again with a null value and itself as the
 * continuation.
 */
package com.cyrolix.bikeapp.data.repository

import androidx.paging.`CachedPagingDataKt$cachedIn$$inlined$map$1$2`
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadBadgeFlowCollectorContinuation(
    val collector: `CachedPagingDataKt$cachedIn$$inlined$map$1$2`,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    this.label = label or Integer.MIN_VALUE
    return collector.emit(null, this)
  }
}
