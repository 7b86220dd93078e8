/*
 * Describes one Plus feature interstitial by the feature it promotes and the resources it
 * displays.
 */
package com.cyrolix.bikeapp.ads

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.ui.plus.feature.PlusFeatureId

/**
 * Header defaults to the Plus ad title; body, icon and durationS must be supplied.
 */
data class UcInterstitial(val featureId: PlusFeatureId, @StringRes val header: Int = R.string.bralafen_plus_ad_title, @StringRes val body: Int, @DrawableRes val icon: Int, val durationS: Int)
