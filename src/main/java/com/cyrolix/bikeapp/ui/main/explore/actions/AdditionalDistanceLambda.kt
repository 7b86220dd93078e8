/*
 * Returns the additional distance only when enabled, so (500f, false) gives 0f.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions

class AdditionalDistanceLambda {
    suspend operator fun invoke(
        additionalDistance: Float,
        enabled: Boolean
    ): Float = if (enabled) additionalDistance else 0f
}
