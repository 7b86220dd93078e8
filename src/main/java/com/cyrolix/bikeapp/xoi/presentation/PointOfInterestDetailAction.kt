package com.cyrolix.bikeapp.xoi.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import coil.util.openCustomTabsOrFallback
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import timber.log.Timber

internal fun onInternalWebClick(pointOfInterest: PointOfInterest, context: Context) {
    openCustomTabsOrFallback(context, pointOfInterest.webUrl)
}

/**
 * Opens the dialer with the number filled in; it does not place the call. A leading 00 becomes +,
 * so "00 420 123" turns into "+ 420 123" and then "+420123".
 */
internal fun onInternalCallClick(pointOfInterest: PointOfInterest, context: Context) {
    try {
        val phone = if (pointOfInterest.phone.startsWith("+")) {
            pointOfInterest.phone
        } else {
            // 00123456 -> +123456
            // this is 00 not O0
            if (pointOfInterest.phone.startsWith("00")) {
                "+" + pointOfInterest.phone.substring(2)
            } else {
                pointOfInterest.phone
            }
        }
        // Keeps only digits and '+', dropping spaces, dashes and brackets before building the tel:
        // URI.
        val filtered = phone.filter { it.isDigit() || it == '+' }
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$filtered")
        context.startActivity(intent)
    } catch (e: Exception) {
        // Any failure, such as no app handling ACTION_DIAL, is only logged, and the click then
        // does nothing.
        Timber.w(e, "no activity to open URL or other exception")
    }
}
