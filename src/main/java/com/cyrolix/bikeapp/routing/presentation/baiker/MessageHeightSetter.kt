/*
 * Wraps an int state as a callable that stores each reported height in it.
 */
package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.runtime.MutableIntState

internal class MessageHeightSetter(
    private val heightState: MutableIntState,
) : (Int) -> Unit {
    override fun invoke(height: Int) {
        heightState.intValue = height
    }
}
