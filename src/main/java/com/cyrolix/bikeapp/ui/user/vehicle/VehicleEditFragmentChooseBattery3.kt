/*
 * A number-picker callback that stores the picked value times five as the battery; for example, a
 * picked value of 10 sets 50.
 */
package com.cyrolix.bikeapp.ui.user.vehicle

class VehicleEditFragmentChooseBattery3(private val fragment: VehicleEditFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // The picker value is scaled by five
        fragment.viewModel.setBattery(value * 5)
    }
}
