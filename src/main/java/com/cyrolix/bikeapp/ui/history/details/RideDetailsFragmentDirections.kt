/*
 * Declares no navigation actions, and the private constructor prevents any instances.
 */
package com.cyrolix.bikeapp.ui.history.details

class RideDetailsFragmentDirections private constructor() {
    companion object {
    }
}
