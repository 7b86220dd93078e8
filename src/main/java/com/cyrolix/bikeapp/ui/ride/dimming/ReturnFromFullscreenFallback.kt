/*
 * Logs a warning, then dismisses the battery saver dialog as a fallback.
 */
package com.cyrolix.bikeapp.ui.ride.dimming

import timber.log.Timber

internal fun BatterySaverFragment.returnFromFullscreenFallback() {
    Timber.w("dismissing dialog by fallback")
    dismissDialog()
}
