package com.cyrolix.bikeapp.location

import android.content.Context
import android.content.Intent

class NavigationService {

    companion object {

        /**
         * Targets this service with the running-check extra set to true.
         */
        fun buildCheckIntent(context: Context): Intent {
            return Intent(context, NavigationService::class.java).apply {
                putExtra("ride-service-check-running", true)
            }
        }
    }
}
