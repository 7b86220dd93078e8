/*
 * Turns a point of interest's web URL or phone number into an outgoing action. The URL opens
 * through the custom-tab helper. The number is rewritten to international form and handed to the
 * dialer. Both functions return silently when the field is null.
 */
package com.cyrolix.bikeapp.xoi.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyrolix.bikeapp.ui.utils.IntentUtils.openCustomTabsOrFallback
import com.cyrolix.bikeapp.xoi.domain.PointOfInterest
import timber.log.Timber

internal fun onInternalWebClick(pointOfInterest: PointOfInterest, context: Context) {
    openCustomTabsOrFallback(context, pointOfInterest.webUrl ?: return)
}

internal fun onInternalCallClick(pointOfInterest: PointOfInterest, context: Context) {
    val number = pointOfInterest.phone ?: return
    try {
        val phone = if (number.startsWith("+")) {
            number
        } else {
            // 00123456 -> +123456
            // this is 00 not O0
            if (number.startsWith("00")) {
                "+" + number.substring(2)
            } else {
                number
            }
        }
        // Drops spaces, dashes and any other character except digits and '+'. For example, "0049
        // 30-12" becomes "+49 30-12" in the step above and then "+493012" here.
        val filtered = phone.filter { it.isDigit() || it == '+' }
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$filtered")
        context.startActivity(intent)
    } catch (e: Exception) {
        Timber.w(e, "no activity to open URL or other exception")
    }
}
