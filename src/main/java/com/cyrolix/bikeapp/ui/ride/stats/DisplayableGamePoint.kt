/*
 * Holds an image URI and an integer value to show together.
 */
package com.cyrolix.bikeapp.ui.ride.stats

import android.net.Uri

data class DisplayableGamePoint(
    val imageUri: Uri,
    val value: Int
)
