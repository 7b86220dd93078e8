package io.ktor.client.plugins.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import coil.compose.`ConstraintsSizeResolver$size$$inlined$mapNotNull$1`
import coil.decode.ImageSource
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.google.android.gms.location.zzg
import com.mapbox.maps.plugin.PuckBearing
import com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider
import com.mapbox.maps.plugin.locationcomponent.`DefaultLocationProvider$collectLocationFlow$1$2$WhenMappings`
import com.cyrolix.bikeapp.api.backend.routing.poi.MapObjectFullFeature
import com.cyrolix.bikeapp.core.data.model.SimpleSerializableLocation
import com.cyrolix.bikeapp.core.data.repository.common.Loading
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.core.utils.getContext
import com.cyrolix.bikeapp.location.`NavigationSession$1`
import com.cyrolix.bikeapp.manager.promotion.PromotionManager
import com.cyrolix.bikeapp.ucapp.data.model.promotion.ActivePromotion
import com.cyrolix.bikeapp.ucapp.data.model.promotion.NoPromotion
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideSessionOffline
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.GroupRideViewModel
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.`GroupRideViewModel$state$4$1`
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.Input
import com.cyrolix.bikeapp.xoi.domain.GetCurrentLocationFlowUseCase
import com.cyrolix.bikeapp.xoi.domain.MapCategory
import com.cyrolix.bikeapp.xoi.presentation.CategoryMapLoading
import com.cyrolix.bikeapp.xoi.presentation.CategoryMapOffline
import com.cyrolix.bikeapp.xoi.presentation.CategoryMapSuccess
import com.cyrolix.bikeapp.xoi.presentation.CategoryViewModel
import com.cyrolix.bikeapp.xoi.presentation.Holder
import com.cyrolix.bikeapp.xoi.presentation.MapObjectEntry
import com.cyrolix.bikeapp.xoi.presentation.toPoi
import io.ktor.client.HttpClient
import io.ktor.client.plugins.Sender
import io.ktor.client.plugins.validateResponse
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import tech.bralafen.geo.geojson.FeatureCollection
import tech.bralafen.geo.geojson.Point
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.base.distanceTo
import tech.bralafen.navigation.base.navigation.MarkerEvent

/** Holds several suspend lambdas in one class; [classId] selects which body runs. */
class SendInstall1(
    private val classId: Int,
    private var handler: Any?,
    private val client: Any?,
) : suspend (Any?, Any?) -> Any? {

    /**
     * Each branch casts first, second, handler and client to the types that branch expects, so a
     * caller passing other types fails with a ClassCastException at the first cast. Any classId
     * outside 0 to 5 runs the last branch.
     */
    override suspend fun invoke(first: Any?, second: Any?): Any? {
        when (classId) {
            0 -> {
                val sender = first as Sender
                val requestBuilder = second as HttpRequestBuilder
                // The raw Sender is wrapped with the HttpClient's coroutine context into a
                // Send.Sender before the handler runs, and whatever the handler returns is passed
                // back unchanged.
                return (handler as suspend (Send.Sender, HttpRequestBuilder) -> Any?)(
                    Send.Sender(
                        sender,
                        (client as HttpClient).coroutineContext),
                    requestBuilder,
                )
            }
            1 -> {
                val collector = first as FlowCollector<Any?>
                val puckBearing = second as PuckBearing?
                val location = client as Flow<*>
                val provider = handler as DefaultLocationProvider

                // The bearing's ordinal goes through the enum switch table. A null bearing picks
                // an empty flow, so nothing is emitted. A table value of 1 picks the provider's
                // device orientation flow, and 2 picks a flow built from the location flow.
                val flow = when (puckBearing?.ordinal?.let { `DefaultLocationProvider$collectLocationFlow$1$2$WhenMappings`.`$EnumSwitchMapping$0`[it] }) {
                    null -> emptyFlow()
                    1 -> provider.deviceOrientationFlow
                    2 -> `ConstraintsSizeResolver$size$$inlined$mapNotNull$1`(location, 7)
                    else -> {
                        // Any other table value calls m$1 and returns null without emitting
                        // anything.
                        `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                        return null
                    }
                }

                // emitAll keeps this call suspended until the chosen flow completes, forwarding
                // each of its values to the collector.
                collector.emitAll(flow)
                return Unit
            }
            2 -> {
                val collector = first as FlowCollector<ActivePromotion?>
                val promotion = second as ActivePromotion
                val clock = (client as PromotionManager).clock
                // The promotion counts only while activeUntil is not earlier than the clock's
                // current time, so an expired promotion is handled like a missing one.
                val validPromotion = promotion.takeIf { it.activeUntil >= clock.now() }
                // Both an expired promotion and one whose type is NoPromotion emit a single null
                // and end.
                if (validPromotion == null || validPromotion.promotionType == NoPromotion) {
                    return collector.emit(null)
                }
                // A valid promotion is emitted, then the call sleeps for the remaining time and
                // emits null. For example, with activeUntil at 10:00 and now at 9:58, it waits two
                // minutes. If time has passed activeUntil between the two clock reads, delay gets
                // a non-positive value and returns at once.
                collector.emit(validPromotion)
                delay(validPromotion.activeUntil - clock.now())
                return collector.emit(null)
            }
            3 -> {
                val collector = first as FlowCollector<Any?>
                val input = second as Input
                val viewModel = handler as GroupRideViewModel
                val context = viewModel.getContext()
                // The group ride counts as online only when there is an active network and its
                // capabilities report VALIDATED or INTERNET. A null network or null capabilities
                // leads to the offline emit below.
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = connectivityManager.activeNetwork
                val capabilities = network?.let { connectivityManager.getNetworkCapabilities(it) }

                if (capabilities != null && (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))) {
                    // collectLatest cancels the handling of the previous value whenever the
                    // callback flow delivers a new one. The call stays suspended for as long as
                    // that flow runs.
                    return callbackFlow(
                        `NavigationSession$1`(viewModel.manager, client as String, null, 9)
                    ).collectLatest(
                        `GroupRideViewModel$state$4$1`(
                            collector,
                            input,
                            client as String,
                            viewModel,
                            null
                        )
                    )
                }

                // The offline state is emitted once and the call returns. It does not wait for
                // connectivity to return.
                return collector.emit(GroupRideSessionOffline)
            }
            4 -> {
                val category = client as MapCategory
                val categoryName = category.name
                val collector = first as FlowCollector<Any?>
                val dataHolder = second as Holder
                val mapData = dataHolder.data
                val location = dataHolder.userLocation
                val centerLocation = dataHolder.autoCenter
                val isManualRefresh = dataHolder.offerRefresh
                val localClient = handler as CategoryViewModel

                // An Error location result falls back to the last location stored in the view
                // model's preferences, with the remaining MarkerEvent fields null. A Success
                // result uses its own location. Any other result calls m$1 and returns null.
                val currentLocation = when (location) {
                    is GetCurrentLocationFlowUseCase.Result.Error -> {
                        val locationPreferences = localClient.locationPreferences
                        MarkerEvent(locationPreferences.lastLocation.lat, locationPreferences.lastLocation.lon, null, null, null, null)
                    }
                    is GetCurrentLocationFlowUseCase.Result.Success -> location.location
                    else -> {
                        `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                        return null
                    }
                }

                // Loading and Error data emit a loading or offline state carrying the category
                // name and the resolved location, and then the branch returns Unit.
                when (mapData) {
                    is Loading -> collector.emit(CategoryMapLoading(categoryName, currentLocation))
                    is com.cyrolix.bikeapp.core.data.repository.common.Error -> collector.emit(CategoryMapOffline(categoryName, currentLocation))
                    is Success -> {
                        val featureCollection = mapData.data as FeatureCollection<MapObjectFullFeature>
                        // Features whose geometry is not a Point are dropped. Each remaining
                        // feature becomes an entry holding its distance from the current location
                        // and a point of interest placed at the feature's coordinates.
                        val entries = featureCollection.features.mapNotNull { feature ->
                            (feature.geometry as? Point)?.let { point ->
                                val coordinates = point.coordinates
                                val distance = currentLocation.distanceTo(
                                    SimpleLocation(coordinates.lat, coordinates.lon)
                                )
                                val poi = feature.properties.toPoi(SimpleSerializableLocation(coordinates.lat, coordinates.lon))
                                MapObjectEntry(poi, distance)
                            }
                        }.toPersistentList()

                        // A non-null autoCenter leaves the locations list empty. Otherwise the
                        // list holds the current location followed by the locations of the first
                        // three entries in the zzg(26) order. Five entries give four locations,
                        // and one entry gives two.
                        val locations = if (centerLocation != null) {
                            persistentListOf<SimpleSerializableLocation>()
                        } else {
                            persistentListOf(ImageSource.Metadata.toSimpleSerializableLocation(currentLocation))
                                .addAll(entries.sortedWith(zzg(26)).take(3).map { it.pointOfInterest.location })
                        }

                        // The success state carries every entry, not only the three used for
                        // locations. It also carries the feature collection re-encoded to JSON
                        // through the view model's json instance, and the offerRefresh flag.
                        return collector.emit(
                            CategoryMapSuccess(
                                category.name,
                                currentLocation,
                                locations,
                                entries,
                                localClient.json.encodeToString(
                                    FeatureCollection.Companion.serializer(MapObjectFullFeature.Companion.serializer()),
                                    featureCollection
                                ),
                                isManualRefresh
                            )
                        )
                    }
                    else -> {
                        `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                        return null
                    }
                }
                return Unit
            }
            5 -> {
                val receiver = first as Send.Sender
                val requestBuilder = second as HttpRequestBuilder
                val interceptors = client as List<*>

                // The request goes through the sender's httpSendSender, and validateResponse
                // checks the response against the client list before the call is returned. If
                // validation throws, the exception propagates and no call is returned.
                return receiver.httpSendSender
                    .execute(requestBuilder)
                    .also { validateResponse(interceptors, it.response) }
            }
            else -> {
                val requestBuilder = first as HttpRequestBuilder
                val block = second as suspend () -> Unit
                val pluginBuilder = client as ClientPluginBuilder<*>
                // The new SupervisorJob is a child of the request's current execution context, so
                // cancelling that context also cancels this job.
                val executionJob = SupervisorJob(requestBuilder.executionContext)
                // The `!!` throws if the client's coroutine context holds no Job.
                val clientJob = pluginBuilder.client.coroutineContext[Job]!!

                // Each job's completion runs a handler built from the other side: the client job's
                // handler holds the execution job, and the execution job's handler holds the
                // handle returned by the registration on the client job.
                val clientJobHandle = clientJob.invokeOnCompletion(`CodecsKt$$ExternalSyntheticLambda1`(executionJob, 19))
                executionJob.invokeOnCompletion(`CodecsKt$$ExternalSyntheticLambda1`(clientJobHandle, 20))

                try {
                    // The execution context is swapped before block runs, so any work the block
                    // starts under the request's execution context runs under the new job.
                    requestBuilder.executionContext = executionJob
                    block()
                } catch (cause: Throwable) {
                    val throwable = cause
                    // On failure the job is completed with the cause before the same throwable is
                    // rethrown.
                    executionJob.completeExceptionally(cause)
                    throw throwable
                } finally {
                    // complete runs on both paths. After an exceptional completion it returns
                    // false and changes nothing, so the recorded failure is kept.
                    executionJob.complete()
                }
                return Unit
            }
        }
    }
}
