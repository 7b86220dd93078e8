/*
 * Resumes a suspended fetchRankedUsers call by calling it again with this object as its
 * continuation.
 */
package com.cyrolix.bikeapp.data.repository

import kotlin.coroutines.jvm.internal.ContinuationImpl

class FetchRankedUsersContinuation(
    val repository: GameRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {
  var label: Int = 0
  var result: Any? = null

  override fun invokeSuspend(result: Any?): Any? {
    this.result = result
    // ORing with Integer.MIN_VALUE keeps label's lower bits and makes it negative; for example 1
    // becomes -2147483647.
    this.label = label or Integer.MIN_VALUE
    return repository.fetchRankedUsers(null, null, null, 0, 0, this)
  }
}
