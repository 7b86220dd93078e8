/*
 * Callbacks for the category search screen. Opening a detail first logs a PoiDetailClick event
 * with the category id and a search_place source. It then navigates to the place detail, passing
 * the entry's place, its distance wrapped as ParcelableDouble, and the category.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

import tech.bralafen.navigation.android.utils.DistanceRounding

internal fun CategorySearchFragment.openPoiDetail(entry: MapObjectEntry) {
  AnswersUtils.logEvent(
    GeneratedAnalyticsEvent(
      "PoiDetailClick",
      mapOf(
        "content_id" to StringValue(args.category.id),
        "source_id" to StringValue("search_place"),
      ),
    ),
  )
  // Navigation is issued relative to the category search destination id.
  findNavController().safeNavigateFrom(
    R.id.categorySearchFragment,
    CategorySearchFragmentDirections.openPoiDetail(
      entry.pointOfInterest,
      ParcelableDouble(entry.distance),
      args.category,
    ))
}

/**
 * Rounds meters with PRETTY rounding before converting the result to display text.
 */
internal fun CategorySearchFragment.formatDistance(meters: Double): String =
  distanceFormatter.distance(meters, DistanceRounding.PRETTY).toSimpleString()
