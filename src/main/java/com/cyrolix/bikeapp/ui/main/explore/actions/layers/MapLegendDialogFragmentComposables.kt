/*
 * Holds the legend chevron body, wrapped once in an untracked ComposableLambdaImpl under a fixed
 * key.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.layers

import androidx.compose.runtime.internal.ComposableLambdaImpl

internal object MapLegendDialogFragmentComposables {
    val chevronLambda = ComposableLambdaImpl(
        key = -213172919,
        tracked = false,
        block = MapLegendChevronLambda,
    )
}
