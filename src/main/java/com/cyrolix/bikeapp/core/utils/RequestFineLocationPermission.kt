/*
 * Wraps the platform's single-permission contract so its input is fixed to fine location and
 * callers launch it with Unit.
 */
package com.cyrolix.bikeapp.core.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/** Asks for ACCESS_FINE_LOCATION; the result is true when it is granted. */
class RequestFineLocationPermission : ActivityResultContract<Unit, Boolean>() {
    /**
     * One wrapped contract serves all three callbacks, so the intent that is launched and the way
     * its result is parsed stay in step.
     */
    private val request = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Unit): Intent =
        request.createIntent(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * When the permission is already held, the wrapped contract returns true at once and no system
     * dialog is shown.
     */
    override fun getSynchronousResult(context: Context, input: Unit): SynchronousResult<Boolean>? =
        request.getSynchronousResult(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * A cancelled request or one with no intent gives false.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = request.parseResult(resultCode, intent)
}
