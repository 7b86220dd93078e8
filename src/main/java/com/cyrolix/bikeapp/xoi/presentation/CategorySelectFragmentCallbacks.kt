/*
 * Callbacks for the category select screen. They work as the search screen's callbacks do, but tag
 * the event source as select_place. The planner slot id from the screen arguments is also passed
 * on to the detail destination. The nav controller is cast to NavHostController before navigating.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.navigation.NavHostController
import androidx.navigation.fragment.findNavController

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.utils.ParcelableDouble
import com.cyrolix.bikeapp.core.utils.safeNavigateFrom
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.ops.analytics.StringValue

import tech.bralafen.navigation.android.utils.DistanceRounding

/**
 * The event is logged before the cast, so a controller of another type throws ClassCastException
 * after the event is already sent.
 */
internal fun CategorySelectFragment.openPoiDetail(entry: MapObjectEntry) {
  AnswersUtils.logEvent(
    GeneratedAnalyticsEvent(
      "PoiDetailClick",
      mapOf(
        "content_id" to StringValue(args.category.id),
        "source_id" to StringValue("select_place"),
      ),
    ),
  )
  (findNavController() as NavHostController).safeNavigateFrom(
    R.id.categorySelectFragment,
    CategorySelectFragmentDirections.openPoiDetail(
      entry.pointOfInterest,
      args.plannerSlotId,
      ParcelableDouble(entry.distance),
      args.category,
    ))
}

/**
 * Uses the same PRETTY rounding as the search screen, so both screens show distances alike.
 */
internal fun CategorySelectFragment.formatDistance(meters: Double): String =
  distanceFormatter.distance(meters, DistanceRounding.PRETTY).toSimpleString()
