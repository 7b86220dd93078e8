/*
 * Places up to two placeables at x 0 and their given y offsets, skipping any that is null. The
 * first is placed before the second, so where they overlap the second draws on top.
 */
package com.cyrolix.bikeapp.ui.intro

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

@Suppress("ktlint:standard:property-naming")
internal class IntroSplitPlacementLambda(
    private val placeable: Placeable?,
    private val offset: Int,
    private val placeable1: Placeable?,
    private val offset1: Int,
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        with(scope) {
            if (placeable != null) {
                placeable.place(0, offset)
            }
            if (placeable1 != null) {
                placeable1.place(0, offset1)
            }
        }
    }
}
