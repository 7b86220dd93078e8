/*
 * Writes an Int into a preferences edit block, choosing which of four keys of a
 * FeatureDiscoveryDataStore gets it from a byte selector. invoke casts its arguments, create
 * copies the captured store, value and selector into a new instance that holds the preferences in
 * L$0, and invokeSuspend makes the one write.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.cyrolix.bikeapp.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure

/**
 * Suspend lambda over [MutablePreferences] that stores [current] under one of the counter keys
 * of [store], selected by [classId].
 */
class FeatureDiscoveryDataStoreCreationVersionCodeLambda(
  val store: FeatureDiscoveryDataStore,
  val current: Int,
  continuation: Continuation<Any?>?,
  val classId: Byte,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
  /**
   * Holds the MutablePreferences given to create; it stays null until create runs.
   */
  var `L$0`: Any? = null

  @Suppress("UNCHECKED_CAST")
  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    val lambda = FeatureDiscoveryDataStoreCreationVersionCodeLambda(this.store,
        this.current, completion as Continuation<Any?>,
        this.classId)
    // invokeSuspend casts this field, so it must be set before that call.
    lambda.`L$0` = value
    return lambda as Continuation<Unit>
  }

  override fun invoke(p1: Any?, p2: Any?): Any? {
    // The body runs at once; invokeSuspend's result is dropped and Unit is returned.
    val preferences = p1 as MutablePreferences
    (this.create(preferences, p2 as Continuation<*>) as FeatureDiscoveryDataStoreCreationVersionCodeLambda).invokeSuspend(Result.success(Unit))
    return Unit
  }

  override fun invokeSuspend(result: Result<Any?>): Any? {
    result.throwOnFailure()
    val it = this.`L$0` as MutablePreferences
    // Selectors 0 to 2 each map to their own key; any other value, such as 7 or -1, falls back to
    // routeShareDiscoveryCountKey.
    val key: Preferences.Key<Int> = when (this.classId.toInt()) {
      0 -> this.store.discoveryCreationVersionCodeKey
      1 -> this.store.navigationPanelExpandCountKey
      2 -> this.store.routeDetailViewCountKey
      else -> this.store.routeShareDiscoveryCountKey
    }

    // Replaces any value already stored under the chosen key.
    it[key] = this.current
    return Unit
  }
}
