/*
 * Closes an incomplete ride or opens a saved ride's detail, then closes itself. With the finish
 * flag, it runs finishTracking and stopMocking in order on an IO coroutine. On the main thread it
 * then either closes when no session id comes back, or stores that id in its intent and opens the
 * detail, saying whether a post-trip interstitial is available. Without the flag it opens the
 * detail for the header id extra, or logs and closes when that id is 0.
 */
package com.cyrolix.bikeapp.ui.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.coroutineScope
import com.cyrolix.bikeapp.BikeApp
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ads.UcAds
import com.cyrolix.bikeapp.location.RideServices
import com.cyrolix.bikeapp.location.TrackingSaving
import com.cyrolix.bikeapp.ui.activities.AppActivity
import com.cyrolix.bikeapp.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class RideFinalizeActivity : AppActivity() {

    /**
     * Both services come from the app component in onCreate, so reading them any earlier throws.
     */
    lateinit var ads: UcAds
    lateinit var rideServices: RideServices

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = LayoutInflater.from(this).inflate(R.layout.activity_ride_detail, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(rootView as FrameLayout)
        val bikeApp = application as BikeApp
        ads = bikeApp.component.provideAdsProvider.get() as UcAds
        rideServices = bikeApp.component.rideServicesProvider.get() as RideServices

        // A missing extra reads as 0, which is treated as "no ride" when the finish flag is
        // absent.
        val sessionPtid = intent.getLongExtra(EXTRA_HEADER_ID, 0)
        val finish = intent.getBooleanExtra(EXTRA_FINISH, false)
        if (finish) {
            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                // NonCancellable lets saving and stopping complete even when the lifecycle scope
                // is cancelled because the activity is destroyed.
                val trackingSaving: TrackingSaving? = withContext(NonCancellable) {
                    rideServices.finishTracking(this@RideFinalizeActivity)
                }
                withContext(NonCancellable) {
                    // Runs after finishTracking whether or not it returned a session.
                    rideServices.stopMocking(this@RideFinalizeActivity)
                }
                val sessionId = trackingSaving?.sessionId
                if (sessionId == null) {
                    // Nothing was saved, so there is no ride to show
                    withContext(Dispatchers.Main) {
                        finish()
                    }
                } else {
                    // The ride is saved: from now on the intent points at its header
                    intent.removeExtra(EXTRA_FINISH)
                    intent.putExtra(EXTRA_HEADER_ID, sessionId)
                    // Checked on the IO dispatcher before switching threads, so only a Boolean
                    // reaches the main-thread block.
                    val shouldShowAd = ads.getPostTripInterstitial() != null
                    // Starting an activity and finishing this one are done on the main thread.
                    withContext(Dispatchers.Main) {
                        startActivity(
                            MainActivity.buildOpenMainDirections(
                                this@RideFinalizeActivity,
                                MainGraphDirections.openRideDetail(sessionId),
                                shouldShowAd
                            )
                        )
                        finish()
                    }
                }
            }
        } else {
            // For example, an intent carrying header id 42 opens detail 42 without an ad.
            if (sessionPtid != 0L) {
                val action = MainGraphDirections.openRideDetail(sessionPtid)
                startActivity(MainActivity.buildOpenMainDirections(this, action, false))
                finish()
            } else {
                Timber.w("Invalid intent extras %s", intent.extras)
                finish()
            }
        }
    }

    companion object {
        const val EXTRA_HEADER_ID = "com.cyrolix.bikeapp.ui.history.RideDetailActivity.HEADER_ID"
        const val EXTRA_FINISH = "com.cyrolix.bikeapp.ui.history.RideDetailActivity.FINISH"

        /** Finishes the stored (incomplete) ride and opens its detail. */
        @JvmStatic
        fun buildFinishIntent(context: Context): Intent =
            Intent(context, RideFinalizeActivity::class.java).putExtra(EXTRA_FINISH, true)
    }
}
