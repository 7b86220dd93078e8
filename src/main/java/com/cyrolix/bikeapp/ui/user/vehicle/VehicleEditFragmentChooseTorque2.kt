/*
 * A number-picker callback that passes the picked value unchanged to the view model's torque
 * setter.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

class VehicleEditFragmentChooseTorque2(private val fragment: VehicleEditFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.viewModel.setTorque(value)
    }
}
