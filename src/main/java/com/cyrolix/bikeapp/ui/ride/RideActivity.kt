/*
 * Defines the ride activity, with companion helpers to build an intent that reopens it and to
 * check id strings.
 */
package com.cyrolix.bikeapp.ui.ride

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

class RideActivity : AppCompatActivity() {

    companion object {
        fun buildResolvingIntent(context: Context, showStopDialog: Boolean): Intent {
            return Intent(context, RideActivity::class.java).apply {
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.VIEW", 2)
                putExtra("com.cyrolix.bikeapp.ui.ride.RideActivity.STOP_DIALOG", showStopDialog)
                // Together, CLEAR_TOP and SINGLE_TOP reuse an existing instance: activities above
                // it are finished and it receives the intent through onNewIntent instead of being
                // recreated.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

        /**
         * Null, "-1" and "-2" are rejected, and any other string, such as "42", counts as valid.
         */
        fun isIdValid(id: String?): Boolean = !(id == null || id == "-1" || id == "-2")
    }
}
