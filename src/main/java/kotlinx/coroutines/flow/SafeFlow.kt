/*
 * SafeFlow is a Flow whose collect behaviour is chosen by the byte tag classId, and block holds
 * whatever that tag needs. Tag 0 runs a suspend lambda against a SafeCollector and then releases
 * it. Tags 1 to 16 cast block to an upstream flow and collect it through a wrapper built from the
 * downstream collector and a fixed number. Tags 17 to 19 emit values held directly in block, tag
 * 20 collects a subscription-count state flow, and any other tag runs a scope lambda.
 */
package kotlinx.coroutines.flow

import androidx.paging.`CachedPagingDataKt$cachedIn$$inlined$map$1$2`
import com.cyrolix.bikeapp.data.repository.`TripRepository$getOverviews$1$1`
import com.cyrolix.bikeapp.location.`RideDatastore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.`FeatureDiscoveryDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.`RouteModifiersDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.preferences.`UiDataStore$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.history.model.`HeatmapViewModel$state$2$1`
import com.cyrolix.bikeapp.ui.main.`MainActivity$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.map.`GetMapStyleUseCase$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.map.`MapLayerDataSource$collect$2`
import com.cyrolix.bikeapp.ui.ride.`RouteChoiceViewModel$special$$inlined$map$1$2`
import com.cyrolix.bikeapp.ui.user.trips.`TripsViewModel$special$$inlined$map$1$2`
import io.intercom.android.sdk.m5.home.`HomeViewModel$2$invokeSuspend$$inlined$filter$1$2`
import io.intercom.android.sdk.m5.home.`HomeViewModel$special$$inlined$map$1`
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SubscriptionCountStateFlow
import kotlinx.coroutines.flow.internal.flowScope

/**
 * block's runtime type must match what the branch for classId casts it to, or collect throws
 * ClassCastException.
 */
class SafeFlow(@JvmField val block: Any?, @JvmField val classId: Byte) : Flow<Any?> {

    override suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        // classId selects which merged flow implementation this instance stands for
        when (classId.toInt()) {
            0 -> {
                // SafeCollector is bound to the caller's coroutine context, so emissions made from
                // another context are rejected.
                val safeCollector = SafeCollector(collector, coroutineContext)
                try {
                    (block as suspend (FlowCollector<Any?>) -> Unit).invoke(safeCollector)
                } finally {
                    // The finally block releases the collector on normal completion, on exception
                    // and on cancellation alike.
                    safeCollector.releaseIntercepted()
                }
            }
            // One wrapper class is reused with different numbers, for example 7 and 10 further
            // down, so the number is what tells those branches apart.
            1 -> (block as `FeatureDiscoveryDataStore$special$$inlined$map$1`).collect(`CachedPagingDataKt$cachedIn$$inlined$map$1$2`(collector, 28))
            2 -> (block as `FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1`).collect(`TripRepository$getOverviews$1$1`(collector, 7))
            3 -> (block as `HomeViewModel$special$$inlined$map$1`).collect(`TripRepository$getOverviews$1$1`(collector, 10))
            4 -> (block as `MainActivity$special$$inlined$map$1`).collect(`HeatmapViewModel$state$2$1`(collector, 20))
            5 -> (block as `UiDataStore$special$$inlined$map$1`).collect(`HeatmapViewModel$state$2$1`(collector, 25))
            // The inner SafeFlow dispatches on its own classId, so collection can nest through
            // several tags.
            6 -> (block as SafeFlow).collect(`HeatmapViewModel$state$2$1`(collector, 26))
            7 -> (block as `RouteModifiersDataStore$special$$inlined$map$1`).collect(`MapLayerDataSource$collect$2`(collector, 1))
            8 -> (block as `GetMapStyleUseCase$special$$inlined$map$1`).collect(`MapLayerDataSource$collect$2`(collector, 19))
            9 -> (block as `MainActivity$special$$inlined$map$1`).collect(`RouteChoiceViewModel$special$$inlined$map$1$2`(collector, 25))
            10 -> (block as ChannelFlowTransformLatest<Any?, Any?>).collect(`TripsViewModel$special$$inlined$map$1$2`(collector, 3))
            11 -> (block as `RideDatastore$special$$inlined$map$1`).collect(`TripsViewModel$special$$inlined$map$1$2`(collector, 5))
            12 -> (block as SafeFlow).collect(`TripsViewModel$special$$inlined$map$1$2`(collector, 9))
            13 -> (block as `RideDatastore$special$$inlined$map$1`).collect(`TripsViewModel$special$$inlined$map$1$2`(collector, 11))
            14 -> (block as `FlowKt__LimitKt$take$$inlined$unsafeFlow$1`).collect(`HomeViewModel$2$invokeSuspend$$inlined$filter$1$2`(collector, 4))
            15 -> (block as SharedFlow<Any?>).collect(`HomeViewModel$2$invokeSuspend$$inlined$filter$1$2`(collector, 5))
            16 -> (block as SafeFlow).collect(`HomeViewModel$2$invokeSuspend$$inlined$filter$1$2`(collector, 6))
            // Elements are emitted in iteration order, and an empty Iterable completes without
            // emitting.
            17 -> for (element in block as Iterable<Any?>) collector.emit(element)
            18 -> for (element in block as Array<Any?>) collector.emit(element)
            // Exactly one value is emitted, even when block is null.
            19 -> collector.emit(block)
            // A fresh BooleanRef starting at false is created for each collect call, so no
            // collections share it.
            20 -> (block as SubscriptionCountStateFlow).collect(`StartedLazily$command$1$1`(Ref.BooleanRef(), collector, 0))
            else -> flowScope { (block as suspend (CoroutineScope, FlowCollector<Any>) -> Unit).invoke(this, collector) }
        }
    }
}
