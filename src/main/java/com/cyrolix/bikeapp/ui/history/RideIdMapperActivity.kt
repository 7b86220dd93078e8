/*
 * Turns a remote ride id into a local ride screen while showing a progress layout. It reads the id
 * from the launch intent and looks up the matching local track. It then finishes itself and opens
 * the main activity either on that ride's detail or on the Rides tab.
 */
package com.cyrolix.bikeapp.ui.history

import android.os.Bundle
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.data.local.TrackDao
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.ui.main.HomeFragment
import com.cyrolix.bikeapp.ui.main.MainActivity
import kotlinx.coroutines.launch
import timber.log.Timber

class RideIdMapperActivity : AppActivity() {

    lateinit var trackDao: TrackDao

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_progress)

        // Without the extra, the activity finishes and returns early, so trackDao is never
        // assigned.
        val remoteRideId = intent.getStringExtra(EXTRA_REMOTE_ID) ?: run {
            Timber.w("Mapper launched without remote track id")
            finish()
            return
        }
        trackDao = (application as BikeApp).component.trackDao()

        Timber.v("Querying remote track id %s in local database", remoteRideId)
        // The lookup runs in the lifecycle scope, which cancels it if the activity is destroyed
        // first.
        lifecycle.coroutineScope.launch {
            val result = trackDao.findByRemoteAuthId(remoteRideId)?.id
            Timber.v("Query result for remote track id %s : %s", remoteRideId, result)
            // finish() is requested before the next activity is started from this same context.
            finish()
            if (result != null) {
                val redirect = MainGraphDirections.openRideDetail(result)
                startActivity(MainActivity.buildOpenMainDirections(this@RideIdMapperActivity, redirect, false))
            } else {
                // When no local track matches, the user lands on the Rides tab instead.
                startActivity(MainActivity.buildOpenTabIntent(this@RideIdMapperActivity, HomeFragment.Tab.Rides))
            }
        }
    }

    companion object {
        private const val EXTRA_REMOTE_ID = "com.cyrolix.bikeapp.ui.history.RideIdMapperActivity.REMOTE_ID"
    }
}
