/*
 * One of three drain outcomes: drained, nothing to drain, or still pending.
 */
package com.cyrolix.bikeapp.ui.intro.analytics

sealed interface DrainResult {
    data object Drained : DrainResult

    data object NothingToDrain : DrainResult

    data object Pending : DrainResult
}
