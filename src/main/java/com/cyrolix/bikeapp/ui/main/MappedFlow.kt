/*
 * Adapts many differently typed upstream flows into one Flow<Any> class, with the upstream
 * behaviour chosen by a numeric selector. Each instance holds three fixed fields: a source, an
 * owner object and a byte classId. Nothing else is stored, so every collect call runs the selected
 * branch again from the start. On collection, classId picks a branch that casts source and owner
 * to the types that branch expects. The branch then wraps the caller's collector together with
 * owner (and usually an integer) in a collector object and collects source into that wrapper.
 * Emitted values therefore pass from source, through the wrapper, into the caller's collector.
 */
package com.cyrolix.bikeapp.ui.main

import androidx.compose.material3.`ThumbNode$onAttach$1$1`
import androidx.paging.`ConflatedEventBus$special$$inlined$mapNotNull$1`
import androidx.room.coroutines.`FlowUtil$createFlow$$inlined$map$1`
import androidx.work.impl.constraints.`WorkConstraintsTracker$track$$inlined$combine$1$2`

import com.cyrolix.bikeapp.data.local.Filter
import com.cyrolix.bikeapp.data.repository.FeatureDiscoveryRepository
import com.cyrolix.bikeapp.data.repository.`FeatureDiscoveryRepository$special$$inlined$map$2$2`
import com.cyrolix.bikeapp.data.repository.GameRepository
import com.cyrolix.bikeapp.preferences.`FeatureDiscoveryDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.`RouteModifiersDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.`UiDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.UserStatusDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.PromotionDataStore
import com.cyrolix.bikeapp.ui.games.challenges.ChallengesViewModel
import com.cyrolix.bikeapp.ui.history.details.RideDetailsDataViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel
import com.cyrolix.bikeapp.ui.main.explore.actions.`PlannerViewModel$special$$inlined$map$1$2`
import com.cyrolix.bikeapp.ui.main.home.MessageViewModel
import com.cyrolix.bikeapp.ui.map.GetAirPollutionHourUseCase
import com.cyrolix.bikeapp.ui.map.GetMapStyleUseCase
import com.cyrolix.bikeapp.ui.map.switcher.`LayerSwitchViewModel$layerGroup$$inlined$map$1$2`
import com.cyrolix.bikeapp.ui.places.PlaceChooserViewModel
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.ride.RouteChoiceViewModel
import com.cyrolix.bikeapp.ui.ride.`RouteChoiceViewModel$special$$inlined$map$1$2`
import com.cyrolix.bikeapp.ui.ride.progress.NavigationViewModel
import com.cyrolix.bikeapp.ui.ride.progress.`NavigationViewModel$special$$inlined$map$14$2`
import com.cyrolix.bikeapp.ui.user.SmartFeedbackDialogs
import com.cyrolix.bikeapp.ui.user.trips.`TripsViewModel$trips$1`

import io.intercom.android.sdk.m5.conversation.ConversationViewModel
import io.intercom.android.sdk.m5.conversation.`ConversationViewModel$1$invokeSuspend$$inlined$filter$1$2`
import io.intercom.android.sdk.m5.home.`HomeViewModel$special$$inlined$map$1`

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.`FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.`FlowKt__LimitKt$take$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.`FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.ReadonlySharedFlow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.flow.`StartedLazily$command$1$1`
import kotlinx.coroutines.flow.StateFlowImpl
import kotlinx.coroutines.flow.internal.CombineKt
import kotlinx.serialization.json.JsonImpl

/** Collects [source] through the mapping collector selected by [classId], bound to [owner]. */
class `MainActivity$special$$inlined$map$1`(@JvmField val source: Any, @JvmField val owner: Any, @JvmField val classId: Byte) : Flow<Any> {
    /**
     * Suspends for as long as the chosen upstream collection runs. Nothing here catches
     * exceptions, so a failed cast, an upstream error or cancellation all reach the caller
     * directly.
     */
    override suspend fun collect(collector: FlowCollector<Any>) {
        // Byte.toInt keeps the sign, so only 0 through 28 match a named branch; negative values
        // and 29 to 127 all fall to the final else. A source or owner of the wrong type for the
        // given classId throws ClassCastException at the cast, before collection starts.
        when (classId.toInt()) {
            // Example: classId 0 requires a ReadonlySharedFlow source and a MainActivity owner,
            // and its wrapping collector is built with 6 as the third argument.
            0 -> (source as ReadonlySharedFlow<Any>).collect(`StartedLazily$command$1$1`(collector, owner as MainActivity, 6))
            // The owner here is a Function0 rather than a repository or store. The same collector
            // class also serves cases 4, 6, 7, 8, 10 and 11, each passing its own owner and a
            // different integer (20, 21, 24, 25, 26, 28, 29).
            1 -> (source as `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`).collect(`ThumbNode$onAttach$1$1`(collector, owner as Function0<*>, 20))
            // Cases 2 and 3 share the same collector class and owner type, differing in the source
            // type they expect and in the integer, 0 versus 1.
            2 -> (source as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(`FeatureDiscoveryRepository$special$$inlined$map$2$2`(collector, owner as FeatureDiscoveryRepository, 0))
            3 -> (source as `FeatureDiscoveryDataStore$special$$inlined$map$1`).collect(`FeatureDiscoveryRepository$special$$inlined$map$2$2`(collector, owner as FeatureDiscoveryRepository, 1))
            4 -> (source as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(`ThumbNode$onAttach$1$1`(collector, owner as GameRepository, 21))
            // Cases 5 and 21 both take a String owner and use the same collector class, with
            // integers 1 and 0 respectively.
            5 -> (source as `FlowUtil$createFlow$$inlined$map$1`).collect(`LayerSwitchViewModel$layerGroup$$inlined$map$1$2`(collector, owner as String, 1))
            6 -> (source as Flow<Any>).collect(`ThumbNode$onAttach$1$1`(collector, owner as FeedbackDataStore, 24))
            7 -> (source as Flow<Any>).collect(`ThumbNode$onAttach$1$1`(collector, owner as PaywallDataStore, 25))
            8 -> (source as Flow<Any>).collect(`ThumbNode$onAttach$1$1`(collector, owner as UserStatusDataStore, 26))
            // Case 9 differs from every other branch: source must be an array of flows rather than
            // a single flow, and the array is passed to combineInternal twice, once wrapped with 2
            // and once bare. The List owner goes into a transform built with null and 7, and the
            // caller's collector is handed over directly instead of being wrapped.
            9 -> CombineKt.combineInternal(`WorkConstraintsTracker$track$$inlined$combine$1$2`((source as Array<Flow<Any>>), 2), `TripsViewModel$trips$1`(null, owner as List<*>, 7), collector, (source as Array<Flow<Any>>))
            10 -> (source as Flow<Any>).collect(`ThumbNode$onAttach$1$1`(collector, owner as PromotionDataStore, 28))
            11 -> (source as Flow<Any>).collect(`ThumbNode$onAttach$1$1`(collector, owner as Filter, 29))
            12 -> (source as `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`).collect(`StartedLazily$command$1$1`(collector, owner as ChallengesViewModel, 1))
            13 -> (source as Flow<Any>).collect(`StartedLazily$command$1$1`(collector, owner as RideDetailsDataViewModel, 2))
            14 -> (source as `FlowUtil$createFlow$$inlined$map$1`).collect(`StartedLazily$command$1$1`(collector, owner as JsonImpl, 9))
            // Cases 15, 16 and 17 all bind a PlannerViewModel owner to the same collector class
            // with 0, 1 and 2, but each expects a different source type.
            15 -> (source as StateFlowImpl).collect(`PlannerViewModel$special$$inlined$map$1$2`(collector, owner as PlannerViewModel, 0))
            16 -> (source as Flow<Any>).collect(`PlannerViewModel$special$$inlined$map$1$2`(collector, owner as PlannerViewModel, 1))
            17 -> (source as `RouteModifiersDataStore$special$$inlined$map$1`).collect(`PlannerViewModel$special$$inlined$map$1$2`(collector, owner as PlannerViewModel, 2))
            18 -> (source as `ConflatedEventBus$special$$inlined$mapNotNull$1`).collect(`StartedLazily$command$1$1`(collector, owner as MessageViewModel, 11))
            19 -> (source as `UiDataStore$special$$inlined$map$1`).collect(`StartedLazily$command$1$1`(collector, owner as GetAirPollutionHourUseCase, 12))
            20 -> (source as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(`StartedLazily$command$1$1`(collector, owner as GetMapStyleUseCase, 13))
            21 -> (source as Flow<Any>).collect(`LayerSwitchViewModel$layerGroup$$inlined$map$1$2`(collector, owner as String, 0))
            22 -> (source as StateFlowImpl).collect(`StartedLazily$command$1$1`(collector, owner as PlaceChooserViewModel, 14))
            23 -> (source as Flow<Any>).collect(`StartedLazily$command$1$1`(collector, owner as RouteChoiceFragment, 15))
            24 -> (source as ReadonlyStateFlow<Any>).collect(`StartedLazily$command$1$1`(collector, owner as RouteChoiceViewModel, 17))
            // Unlike the neighbouring branches, this collector is built from the collector and
            // owner alone, with no integer argument.
            25 -> (source as `FlowKt__ZipKt$combine$$inlined$unsafeFlow$1`).collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, owner as RouteChoiceViewModel))
            // Cases 26 and 27 pair a NavigationViewModel owner with 0 and 1 on two different
            // source types.
            26 -> (source as `HomeViewModel$special$$inlined$map$1`).collect(`NavigationViewModel$special$$inlined$map$14$2`(collector, owner as NavigationViewModel, 0))
            27 -> (source as SafeFlow<Any>).collect(`NavigationViewModel$special$$inlined$map$14$2`(collector, owner as NavigationViewModel, 1))
            // Here source must itself be an instance of this class, so collecting the outer
            // instance runs the inner instance's collect. The inner instance's own classId then
            // picks its branch, which allows one mapping to be chained onto another.
            28 -> (source as `MainActivity$special$$inlined$map$1`).collect(`StartedLazily$command$1$1`(collector, owner as SmartFeedbackDialogs, 18))
            else -> (source as `FlowKt__LimitKt$take$$inlined$unsafeFlow$1`).collect(`ConversationViewModel$1$invokeSuspend$$inlined$filter$1$2`(collector, owner as ConversationViewModel, 1))
        }
    }
}
