package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

/** Permission state that always reports the permission as granted and never requests it. */
class MockedPermissionState : PermissionState {
    /**
     * Always reports Granted, whatever the system's real grant state is.
     */
    override val status: PermissionStatus
        get() = PermissionStatus.Granted

    /**
     * Does nothing, so no system dialog is shown and the status stays the same.
     */
    override fun launchPermissionRequest() {
    }
}
