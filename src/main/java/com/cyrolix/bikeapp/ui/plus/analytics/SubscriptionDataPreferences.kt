/*
 * Reads per-product analytics details, stored as JSON strings keyed by product id, from private
 * SharedPreferences opened on first use.
 */
package com.cyrolix.bikeapp.ui.plus.analytics

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.json.Json

class SubscriptionDataPreferences(context: Context) : SubscriptionDataStore {

  private val detailPreferences: SharedPreferences by lazy {
    context.getSharedPreferences(
        "subscription_data_analytics", Context.MODE_PRIVATE)
  }

  fun readDetails(productId: String): ProductAnalyticsDetail? {
    // An absent key gives null, but stored text that fails to decode makes Json throw.
    val json = detailPreferences.getString(productId, null) ?: return null
    return Json.decodeFromString<ProductAnalyticsDetail>(json)
  }

  private val statusPreferences: SharedPreferences by lazy {
    context.getSharedPreferences("subscription_status_analytics", Context.MODE_PRIVATE)
  }

  companion object
}
