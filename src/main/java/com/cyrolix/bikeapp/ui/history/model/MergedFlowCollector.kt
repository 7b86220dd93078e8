/*
 * Transforms each value from an upstream flow and forwards the result to the wrapped downstream
 * collector, with the integer selector fixed at construction choosing the transformation. Each
 * branch casts the incoming value to the type it expects, so a value of another type throws
 * ClassCastException before anything is emitted. Branches 4, 5 and 18 emit nothing when there is
 * no data, so downstream sees fewer values than upstream. Any selector without its own branch
 * falls through to the WorkInfo mapping at the end.
 */
package com.cyrolix.bikeapp.ui.history.model

import androidx.work.WorkInfo
import com.cyrolix.bikeapp.common.UnlockedFeatures
import com.cyrolix.bikeapp.core.data.model.IndividualLeaderboard
import com.cyrolix.bikeapp.core.data.model.Leaderboard
import com.cyrolix.bikeapp.core.data.model.TeamLeaderboard
import com.cyrolix.bikeapp.core.data.repository.common.Error
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.pojos.FullRecord
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.ui.history.details.RecordView
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointInput
import com.cyrolix.bikeapp.ui.main.explore.actions.feedback.FeedbackViewModel
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import tech.bralafen.navigation.android.utils.DistanceUnits

/** The rider's place (or the rider's team's) on the leaderboard, as LeaderboardViewModel reads it; null for other kinds. */
private val Leaderboard.competitorPosition: Int?
    get() = when (this) {
        is IndividualLeaderboard -> user?.position
        is TeamLeaderboard -> team.position
        else -> null
    }

/** Maps each emitted value and passes it on to [collector]; [classId] selects the mapping. */
class MergedFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val classId: Int,
) : FlowCollector<Any?> {

    /**
     * The casts to generic List, Resource and persistent-list types are unchecked because of
     * erasure; only the raw type is checked, never the element type.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Branches 1 and 2 map alike, as do branches 4 and 5.
        when (classId) {
            0 -> {
                // After this cast, the compiler treats value as a String for the rest of the
                // branch.
                value as String
                collector.emit(HeatmapViewModel.State.Expanded(value))
            }
            1 -> {
                value as UnlockedFeatures
                collector.emit(value.hasExtraLeaderboards)
            }
            16 -> {
                // Branches 16 down to 11 each emit true only when their property type is in the
                // list, so an empty list gives false.
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.ENERGY))
            }
            15 -> {
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.ELEVATION_GAIN))
            }
            14 -> {
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.MAX_SPEED))
            }
            13 -> {
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.AVG_SPEED))
            }
            12 -> {
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.DURATION))
            }
            11 -> {
                value as List<ShareViewModel.RidePropertyType>
                collector.emit(value.contains(ShareViewModel.RidePropertyType.DISTANCE))
            }
            10 -> {
                value as List<String>
                // Each URL gets a new PicturePreview whose state flow starts as loading, so every
                // upstream emission rebuilds all previews.
                collector.emit(value.map { ShareViewModel.PicturePreview(it, MutableStateFlow(Resource.loading())) })
            }
            9 -> {
                // The static image comes first, then the image URLs, so a static "a" and URLs
                // ["b","c"] give [a, b, c]; a null record or a null static URL adds nothing, and a
                // null record emits an empty list.
                value as FullRecord?
                collector.emit(listOfNotNull(value?.staticImageUrl) + (value?.imageUrls ?: emptyList()))
            }
            8 -> {
                value as Resource<*>
                // Unlike branch 18, this forwards null data as well.
                collector.emit(value.data)
            }
            7 -> {
                value as String
                collector.emit(HeatmapViewModel.State.Collapsed(value))
            }
            6 -> {
                value as UnlockedFeatures
                collector.emit(value.hasPersonalHeatmap)
            }
            5 -> {
                value as RecordView
                // When the record has no data, nothing is emitted and downstream keeps its
                // previous value.
                value.record.data?.let {
                    collector.emit(it)
                }
            }
            4 -> {
                value as RecordView
                value.record.data?.let {
                    collector.emit(it)
                }
            }
            3 -> {
                // Loading can still carry earlier data, so its position is used when present;
                // Error always emits null.
                val resource = value as Resource<Leaderboard>
                collector.emit(
                    when (resource) {
                        is Loading -> resource.data?.competitorPosition
                        is Success -> resource.data.competitorPosition
                        is Error -> null
                    },
                )
            }
            2 -> {
                value as UnlockedFeatures
                collector.emit(value.hasExtraLeaderboards)
            }
            17 -> {
                value as MapStyleUri
                collector.emit(value.id)
            }
            18 -> {
                value as Resource<*>
                // Null data is skipped here, whereas branch 8 forwards it.
                value.data?.let {
                    collector.emit(it)
                }
            }
            19 -> {
                value as UnlockedFeatures
                collector.emit(value.hasHomeBannersHidden)
            }
            20 -> {
                value as UnlockedFeatures
                collector.emit(value.hasAdvancedRoutePlanner)
            }
            21 -> {
                value as DistanceUnits
                collector.emit(
                    when (value.ordinal) {
                        // Ordinal 0 gives fixed distances; ordinal 1 converts miles to meters, so
                        // 12 becomes 19312.128; any other ordinal throws.
                        0 -> listOf(20_000f, 50_000f, 80_000f)
                        // miles to meters
                        1 -> listOf(12f, 30f, 50f).map { it * 1609.344f }
                        else -> throw NoWhenBranchMatchedException()
                    },
                )
            }
            22 -> {
                // Skips the first point and emits the last of the rest, so [A, B, C] gives C and
                // [A] or an empty list gives null.
                collector.emit((value as AbstractPersistentList<RoutePointInput>).drop(1).lastOrNull())
            }
            23 -> {
                value as UnlockedFeatures
                collector.emit(value.hasAnyDistance)
            }
            24 -> {
                value as AbstractPersistentList<RoutePointInput>
                // True only if some point after the first has a location; a single-point list
                // gives false.
                collector.emit(value.drop(1).any { it.location.value != null })
            }
            25 -> {
                // Emits the negation, so true becomes false.
                collector.emit(!(value as Boolean))
            }
            26 -> {
                value as RoutingProfileSettings
                collector.emit(value.id)
            }
            27 -> {
                collector.emit((value as UnlockedFeatures).hasNaturalLanguageRouting)
            }
            28 -> {
                value as RoutingProfileSettings
                // Two settings with equal hashCode produce the same emission here.
                collector.emit(value.hashCode())
            }
            else -> {
                // Handles every selector not matched above, including negative ones, and also
                // accepts a null WorkInfo.
                value as WorkInfo?
                collector.emit(
                    when (value?.state) {
                        WorkInfo.State.SUCCEEDED -> FeedbackViewModel.FeedbackResult.UPLOADED
                        WorkInfo.State.RUNNING -> FeedbackViewModel.FeedbackResult.LOADING
                        WorkInfo.State.ENQUEUED -> FeedbackViewModel.FeedbackResult.SAVED
                        // Failed, blocked, cancelled and missing work all map to ERROR.
                        WorkInfo.State.FAILED,
                        WorkInfo.State.BLOCKED,
                        WorkInfo.State.CANCELLED,
                        null,
                        -> FeedbackViewModel.FeedbackResult.ERROR
                    },
                )
            }
        }
    }
}
