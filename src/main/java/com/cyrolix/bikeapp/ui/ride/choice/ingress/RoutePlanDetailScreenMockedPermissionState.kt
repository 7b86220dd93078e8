/*
 * Implements Accompanist's PermissionState with fixed answers. The status is always Granted, and a
 * permission request does nothing, so no system prompt appears.
 */
package com.cyrolix.bikeapp.ui.ride.choice.ingress

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

/**
 * Permission state that always reports the permission as granted.
 */
@OptIn(ExperimentalPermissionsApi::class)
class RoutePlanDetailScreenMockedPermissionState : PermissionState {

    override val permission: String
        get() = ""

    override val status: PermissionStatus
        get() = PermissionStatus.Granted

    /**
     * Intentionally empty, since the status is already Granted.
     */
    override fun launchPermissionRequest() {
    }
}
