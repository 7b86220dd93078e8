package com.cyrolix.bikeapp.ui.intro.slides

import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

class LocationResultCallback(val slide: LocationSlide) :
    ActivityResultCallback<Boolean>,
    OnFailureListener {

    /**
     * When permission is granted, the last location is saved and the intro advances. On the first
     * denial the dialog is offered once. A later denial does nothing,
     * and the user then advances with skip.
     */
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            try {
                val locationTask = slide.locationClient.lastLocation
                // The success listener is bound to the activity, so it is dropped when that
                // activity stops.
                locationTask.addOnSuccessListener(slide.requireActivity()) { location ->
                    slide.locationPreferences.saveLastLocation(location)
                    slide.viewModel.next()
                }.addOnFailureListener(this)
            } catch (e: SecurityException) {
                // If the location lookup throws SecurityException, the intro advances anyway.
                Timber.w(e, "Permission not granted")
                slide.viewModel.next()
            }
        } else if (slide.tryAgain) {
            slide.tryAgain = false
            slide.oneMoreTryDialog()
        }
    }

    override fun onFailure(e: Exception) {
        // If reading the last location fails, the intro moves on rather than staying on this
        // slide.
        Timber.w(e)
        slide.viewModel.next()
    }
}
