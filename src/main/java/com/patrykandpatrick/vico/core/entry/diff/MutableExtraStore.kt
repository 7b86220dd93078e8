/*
 * Holds a mutable copy of the given string-keyed map, so the caller's later edits don't reach it,
 * and compares stores by map contents.
 */
package com.patrykandpatrick.vico.core.entry.diff

public class MutableExtraStore(mapDelegate: Map<String, Any?> = mapOf()) {
  public val mapDelegate: MutableMap<String, Any?> = mapDelegate.toMutableMap()

  override fun equals(other: Any?): Boolean = this === other || (other is MutableExtraStore && mapDelegate == other.mapDelegate)

  override fun hashCode(): Int = mapDelegate.hashCode()

  public companion object {
    public val empty: MutableExtraStore = MutableExtraStore()
  }
}
