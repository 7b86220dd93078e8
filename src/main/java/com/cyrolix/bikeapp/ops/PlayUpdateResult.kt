/*
 * Four singleton outcomes; the interface is sealed, so an exhaustive when needs no else.
 */
package com.cyrolix.bikeapp.ops

sealed interface PlayUpdateResult {
    data object Flexible : PlayUpdateResult
    data object Forced : PlayUpdateResult
    data object Immediate : PlayUpdateResult
    data object NotAvailable : PlayUpdateResult
}
