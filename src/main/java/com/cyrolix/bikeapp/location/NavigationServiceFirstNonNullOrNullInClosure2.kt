/*
 * Returns true only for null, false for any other value.
 */
package com.cyrolix.bikeapp.location

class NavigationServiceFirstNonNullOrNullInClosure2 : suspend (Any?) -> Boolean {
  override suspend operator fun invoke(value: Any?): Boolean {
    return value == null
  }
}
