/*
 * Passes the Track state's uri to onRoutePlanClick whenever it is invoked, whatever classId it
 * holds.
 */
package com.cyrolix.bikeapp.ui.ingress

import android.net.Uri

class GpxImportFragmentSuccessClosure2x3x1x1x1(
    val onRoutePlanClick: (Uri) -> Unit,
    val state: GpxImportScreenState.Success.Track,
    val classId: Int,
) : () -> Unit {

    override fun invoke() {
        when (classId) {
            0 -> onRoutePlanClick(state.uri)
            else -> onRoutePlanClick(state.uri)
        }
    }
}
