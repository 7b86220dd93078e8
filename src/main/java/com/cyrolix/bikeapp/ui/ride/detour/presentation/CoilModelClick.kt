/*
 * Binds a CoilModel to its click callback as a no-argument function that passes that model.
 */
package com.cyrolix.bikeapp.ui.ride.detour.presentation

import com.cyrolix.bikeapp.core.CoilModel

private class CoilModelClick(
    private val onModelClick: (model: CoilModel) -> Unit,
    private val model: CoilModel,
) : () -> Unit {
    override fun invoke() = onModelClick(model)
}
