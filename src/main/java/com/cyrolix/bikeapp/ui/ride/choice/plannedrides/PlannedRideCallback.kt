/*
 * Runs one of three reactions to a single result value, chosen by mode. The value p1 must match
 * the type that mode expects, or the cast throws ClassCastException. Mode 0 opens a public profile
 * in MainActivity. Mode 1 starts navigation only if GPS is usable. Any other mode starts
 * navigation on any location settings success.
 */
package com.cyrolix.bikeapp.ui.ride.choice.plannedrides

import android.content.Intent
import android.os.Bundle
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.material.snackbar.Snackbar
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.repository.UserAvatarAdapter
import com.cyrolix.bikeapp.ui.main.MainActivity

internal class PlannedRideCallback(
    private val fragment: PlannedRideFragment,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                // Mode 0 expects a UserAvatarAdapter.UserAvatar, and its uid becomes the
                // publicUserId argument.
                val userAvatar = p1 as UserAvatarAdapter.UserAvatar
                val intent = Intent(fragment.requireContext(), MainActivity::class.java)
                intent.putExtra("main-navigation-graph-action-id", R.id.openPublicProfile)
                val arguments = Bundle()
                arguments.putString("publicUserId", userAvatar.uid)
                intent.putExtra("main-navigation-graph-arguments", arguments)
                intent.putExtra("main-navigation-graph-keep-default-page", false)
                fragment.startActivity(intent)
            }

            1 -> {
                (p1 as LocationSettingsResponse)
                // A null locationSettingsStates counts as not usable, so it ends in the warning
                // snackbar rather than in navigation.
                if (p1.locationSettingsStates?.isGpsUsable == true) {
                    // If navigationStarter is null, the success is silently ignored.
                    fragment.navigationStarter?.invoke()
                } else {
                    Snackbar.make(
                        fragment.binding.plannedRideScaffold,
                        R.string.warn_no_gps_navigation,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                (p1 as LocationSettingsResponse)
                fragment.navigationStarter?.invoke()
            }
        }
    }
}
