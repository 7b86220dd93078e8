/*
 * Reports true when either flag is set; `or` evaluates both operands.
 */
package com.cyrolix.bikeapp.ui.ride

private suspend fun routeChoiceEditBadgeVisible(value1: Boolean, value2: Boolean): Boolean {
    return value1 or value2
}
