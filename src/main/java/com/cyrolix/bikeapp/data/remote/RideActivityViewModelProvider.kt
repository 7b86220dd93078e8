package com.cyrolix.bikeapp.data.remote

import androidx.activity.ComponentActivity

// Supplies the activity's view model store, or its default creation extras
// when [creationExtras] is set.
internal class RideActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val creationExtras: Boolean,
) : () -> Any {
    /**
     * Returns Any so one class serves both lookups; callers must cast to the type they expect.
     */
    override fun invoke(): Any =
        if (creationExtras) {
            activity.defaultViewModelCreationExtras
        } else {
            activity.viewModelStore
        }
}
