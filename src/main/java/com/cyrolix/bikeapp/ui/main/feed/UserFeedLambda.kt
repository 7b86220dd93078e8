/*
 * Builds a deferred action that, when invoked, casts its stored receiver and argument to the types
 * its classId branch expects and returns that branch's result. Some branches build paging sources,
 * a scroll-blended app bar color or a paged place query. Others perform side effects, such as
 * logging and opening a paywall, writing an enum into state or forwarding a map entry, and return
 * Unit. Each invoke reads only the three constructor values, so a mismatched id and value pair
 * fails with ClassCastException when invoked, not when constructed.
 */
package com.cyrolix.bikeapp.ui.main.feed

import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.lerp

import coil.util._Collections

import com.facebook.login.PKCEUtil
import com.cyrolix.bikeapp.MainGraphDirections
import com.cyrolix.bikeapp.data.remote.FeedItemPagingSource
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.ops.analytics.AnswersUtils
import com.cyrolix.bikeapp.ops.analytics.GeneratedAnalyticsEvent
import com.cyrolix.bikeapp.persistence.dao.PlaceDao_Impl
import com.cyrolix.bikeapp.revenuecat.RevenueCatPaywallPlacement
import com.cyrolix.bikeapp.ui.games.ranking.detail.LeaderboardViewModel
import com.cyrolix.bikeapp.ui.games.ranking.detail.RankingUserDataSource
import com.cyrolix.bikeapp.ui.main.explore.ExploreFragment
import com.cyrolix.bikeapp.ui.places.AllPlacesViewModel
import com.cyrolix.bikeapp.xoi.presentation.MapObjectEntry

import tech.bralafen.navigation.base.LatLonLocation

/** Zero-argument callback whose action is selected by [classId] and applied to [receiver] and [argument]. */
class UserFeedLambda(
    private val classId: Int,
    private val receiver: Any,
    private val argument: Any,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any classId outside 0 to 6, negative ones included, falls to the else branch and treats
        // the receiver as a MapObjectEntry callback.
        return when (classId) {
            0 -> {
                val feedRepository = (receiver as FeedViewModel).feedRepository
                val userId = argument as String
                // A new paging source is built on each invoke from the same repository and user
                // id.
                FeedItemPagingSource(PngExporter(11, feedRepository, userId))
            }
            1 -> {
                val colors = (receiver as TwoRowsTopAppBarOverrideScope).colors
                // The argument is a provider called on every invoke, so the color follows the
                // latest fraction; it must return a Number, e.g. 0.5 becomes 0.5f.
                val fraction = ((argument as () -> Any?).invoke() as Number).toFloat()
                // With fraction 0 this gives containerColor and with 1 it gives
                // scrolledContainerColor; values in between follow the FastOutLinearIn curve, not
                // a straight line.
                lerp(colors.containerColor, colors.scrolledContainerColor, FastOutLinearInEasing.transform(fraction))
            }
            2 -> {
                val viewModel = receiver as LeaderboardViewModel
                val settings = argument as LeaderboardViewModel.RankingSettings
                RankingUserDataSource(PngExporter(22, viewModel, settings))
            }
            3 -> {
                val placement = receiver as RevenueCatPaywallPlacement
                val trigger = _Collections.toPlusPaywallPopupTriggerOrNull(placement)
                // With no trigger for the placement, logging is skipped but navigation below still
                // runs.
                if (trigger != null) {
                    AnswersUtils.logEvent(
                        GeneratedAnalyticsEvent("PlusPaywallPopup", mapOf("popupTrigger" to trigger.propertyValue))
                    )
                }
                val controller = PKCEUtil.findFullscreenNavController(argument as ExploreFragment)
                controller.navigate(MainGraphDirections.openRevenueCatPaywall(placement))
                Unit
            }
            4 -> {
                val feedRepository = (receiver as FeedViewModel).feedRepository
                val location = argument as LatLonLocation
                FeedItemPagingSource(PngExporter(10, feedRepository, location))
            }
            5 -> {
                val type = receiver as AllPlacesViewModel.PlaceType
                val placeDao = argument as PlaceDao_Impl
                // History holds places with placeType -1, saved places have placeType >= 0
                if (type == AllPlacesViewModel.PlaceType.HISTORY) placeDao.pagedHistory() else placeDao.pagedSaved()
            }
            6 -> {
                (argument as MutableState<Enum<*>>).value = receiver as Enum<*>
                Unit
            }
            else -> {
                (receiver as (MapObjectEntry) -> Any?).invoke(argument as MapObjectEntry)
                // The callback's result is discarded, so this branch, like branches 3 and 6,
                // yields Unit.
                Unit
            }
        }
    }
}
