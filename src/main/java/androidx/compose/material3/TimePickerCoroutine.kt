/*
 * Packs many small, unrelated tasks behind one Function2. A byte tag picks the body, and three
 * untyped slots carry its inputs, which each body casts to the types it needs. A call runs invoke,
 * then create, then invokeSuspend. create builds a fresh instance with the same tag and puts the
 * call argument into userOverride for the tags that treat it as a receiver; invokeSuspend then
 * runs the chosen body to the end. The bodies cover Compose state syncing, Lottie image loading,
 * Mapbox attribution and location wiring, DataStore writes, a cached file download and route plan
 * building. Most casts are to concrete classes, so pairing a tag with the wrong slot types fails
 * at run time with ClassCastException.
 */
package androidx.compose.material3

import android.content.Context
import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import androidx.compose.animation.`CrossfadeKt$Crossfade$4$1`
import androidx.compose.foundation.text.`CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.node.Ref
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import coil.`RealImageLoader$execute$2`
import coil3.util.LifecyclesKt
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.utils.Logger
import com.airbnb.lottie.utils.Utils
import com.composables.core.BottomSheetKt
import com.composables.core.ModalBottomSheetScope
import com.composables.core.ModalBottomSheetState
import com.composables.core.SheetDetent
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import com.google.crypto.tink.internal.Ed25519
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.zzag
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.attribution.internal.AttributionComposePlugin
import com.mapbox.maps.plugin.locationcomponent.DefaultLocationProvider
import com.mapbox.maps.plugin.locationcomponent.`DefaultLocationProvider$collectLocationFlow$1$1`
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl
import com.patrykandpatrick.vico.compose.cartesian.CartesianChart
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHostKt
import com.revenuecat.purchases.LogHandler
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.`PurchasesOrchestrator$logIn$2$1`
import com.revenuecat.purchases.common.Config
import com.revenuecat.purchases.common.currentLogHandler
import com.revenuecat.purchases.google.`BillingWrapper$showInAppMessagesIfNeeded$2$2$$ExternalSyntheticLambda0`
import com.revenuecat.purchases.models.Checksum
import com.revenuecat.purchases.paywalls.components.properties.VideoUrls
import com.revenuecat.purchases.storage.DefaultFileRepository
import com.revenuecat.purchases.ui.revenuecatui.components.style.WebViewComponentStyle
import com.singular.sdk.internal.`SingularDataStore$remove$3`
import com.cyrolix.bikeapp.core.data.enums.ModeOfTransport
import com.cyrolix.bikeapp.core.utils.network.ApiSuccess
import com.cyrolix.bikeapp.cyclenow.ReportRepository
import com.cyrolix.bikeapp.pojos.PlanSpecification
import com.cyrolix.bikeapp.pojos.RouteTarget
import com.cyrolix.bikeapp.pojos.SegmentTarget
import com.cyrolix.bikeapp.preferences.AccountCacheDataStore
import com.cyrolix.bikeapp.preferences.FeedbackDataStore
import com.cyrolix.bikeapp.preferences.PaywallDataStore
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.routing.domain.RoutingProfileSettings
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatQuickReplyClarification
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OfferDataStore
import com.cyrolix.bikeapp.ucapp.data.local.preferences.OneTimePurchaseOffer
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment
import com.cyrolix.bikeapp.ui.user.trips.`TripDetailFragment$$ExternalSyntheticLambda7`
import io.intercom.android.sdk.api.`Api$8`
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/**
 * Block shared by several call sites; [classId] selects which body runs.
 * None of the bodies suspends, so [invoke] runs them straight through.
 */
@Suppress("UNCHECKED_CAST")
class TimePickerCoroutine(
    var userOverride: Any?,
    val analogState: Any?,
    val state: Any?,
    continuation: Continuation<*>?,
    private val classId: Byte,
) : Function2<Any?, Continuation<*>, Any?> {

    /**
     * Leaves userOverride null, so the tags that read their receiver from the invocation argument
     * can be built first and have the argument set by create later.
     */
    constructor(analogState: Any?, state: Any?, continuation: Continuation<*>?, classId: Byte) :
        this(null, analogState, state, continuation, classId)

    /**
     * Always returns a new instance; this one is never changed. For the receiver tags, the
     * argument value goes into userOverride. For example, tag 5 called with some
     * MutablePreferences gives an instance whose userOverride is those preferences, with
     * analogState and state copied across. The other tags in 0..28 ignore value and copy all three
     * slots. Any tag above 28, or a negative one, is normalised to 29, which lands in the fallback
     * branch of invokeSuspend.
     */
    fun create(value: Any?, continuation: Continuation<*>): TimePickerCoroutine =
        when (classId.toInt()) {
            // These bodies take the invocation argument as their receiver.
            1, 5, 8, 12, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 27 ->
                TimePickerCoroutine(analogState, state, continuation, classId).also { it.userOverride = value }
            in 0..28 -> TimePickerCoroutine(userOverride, analogState, state, continuation, classId)
            else -> TimePickerCoroutine(userOverride, analogState, state, continuation, 29)
        }

    /**
     * The result reaches the caller only for tags 1 and 11 and for normalised tags, which build a
     * PlanSpecification. For example, tag 11 returns the cached file location, while tag 0 returns
     * Unit. Every other tag returns Unit whatever its body produced.
     */
    override fun invoke(p1: Any?, p2: Continuation<*>): Any? {
        val result = create(p1, p2).invokeSuspend(Unit)
        return when (classId.toInt()) {
            1, 11 -> result
            in 0..28 -> Unit
            else -> result
        }
    }

    /**
     * Dispatches on the tag and runs one body straight through; nothing here waits on a
     * continuation.
     */
    fun invokeSuspend(result: Any?): Any? {
        when (classId.toInt()) {
            0 -> {
                val timePickerState = state as TimePickerState
                val analogPickerState = analogState as AnalogTimePickerState
                // The Ref acts as a "has run before" flag shared across runs, because each run
                // gets the same Ref from the slot.
                val ref = userOverride as Ref<Boolean>
                // Copies the outer state into the analog state on every run after the first.
                if (ref.value == true) {
                    analogPickerState.hour = timePickerState.hour
                    analogPickerState.minute = timePickerState.minute
                }
                // Set after the check, so the first run only arms the flag and leaves the analog
                // state as it is.
                ref.value = true
                return Unit
            }
            1 -> {
                val scope = userOverride as CoroutineScope
                val pointerScope = analogState as PointerInputScope
                val observer = state as TextDragObserver
                // UNDISPATCHED starts both coroutines at once on the current thread until they
                // first suspend, so both are running before this body returns.
                val start = CoroutineStart.UNDISPATCHED
                scope.launch(
                    start = start,
                    block = `CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`(pointerScope, observer, null, 1)
                        as suspend CoroutineScope.() -> Unit,
                )
                // Two instances of the same block class, told apart by the trailing 1 and 2, run
                // at the same time. Only the second Job is returned, and invoke passes it on for
                // tag 1.
                return scope.launch(
                    start = start,
                    block = `CoreTextFieldKt$TextFieldCursorHandle$2$1$1$1`(pointerScope, observer, null, 2)
                        as suspend CoroutineScope.() -> Unit,
                )
            }
            2 -> {
                val entries = (userOverride as MutableState<Set<NavBackStackEntry>>).value
                val dialogNavigator = analogState as DialogNavigator
                val dialogsToDispose = state as SnapshotStateList<NavBackStackEntry>
                // Iterates a snapshot of the set read once above, so changes to the state during
                // the loop do not affect this pass.
                for (entry in entries) {
                    // An entry is completed only when it has left the dialog back stack and is not
                    // still queued in dialogsToDispose, so the completion step is not taken for
                    // dialogs waiting to be disposed.
                    if (!dialogNavigator.state.backStack.value.contains(entry) && !dialogsToDispose.contains(entry)) {
                        dialogNavigator.state.markTransitionComplete(entry)
                    }
                }
                return Unit
            }
            3 -> {
                for (asset in (userOverride as LottieComposition).images.values) {
                    val fileName = asset.fileName
                    // Inline images are handled first. The indexOf check requires a base64 marker
                    // somewhere after the start, and the payload is taken from after the first
                    // comma. For example, "data:image/png;base64,XYZ" decodes "XYZ".
                    if (asset.bitmap == null && fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            val decodedString = Base64.decode(fileName.substring(fileName.indexOf(',') + 1), 0)
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            // Uses the same decode options as the asset-folder path below, so
                            // inline and file images get the same density setting.
                            options.inDensity = 160
                            asset.bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size, options)
                        } catch (e: IllegalArgumentException) {
                            // A malformed payload is only logged. The bitmap stays null, so the
                            // asset-folder lookup below still gets a chance at the same asset.
                            Logger.warning("data URL did not have correct base64 format.", e)
                        }
                    }

                    val context = analogState as Context
                    val imagesFolder = state as String?
                    if (asset.bitmap == null && imagesFolder != null) {
                        val inputStream = try {
                            context.assets.open(imagesFolder + fileName)
                        } catch (e: IOException) {
                            Logger.warning("Unable to open asset.", e)
                            // An asset that cannot be opened skips the rest of this iteration and
                            // the loop moves on to the next image.
                            continue
                        }

                        val bitmap = try {
                            val options = BitmapFactory.Options()
                            options.inScaled = true
                            options.inDensity = 160
                            BitmapFactory.decodeStream(inputStream, null, options)
                        } catch (e: IllegalArgumentException) {
                            Logger.warning("Unable to decode image.", e)
                            null
                        } finally {
                            try {
                                inputStream.close()
                            } catch (e: IOException) {
                                Logger.warning("Unable to close asset.", e)
                            }
                        }
                        if (bitmap != null) {
                            // Only a successful decode is stored, resized to the width and height
                            // the composition declares for the asset.
                            asset.bitmap = Utils.resizeBitmapIfNeeded(bitmap, asset.width, asset.height)
                        }
                    }
                }
                return Unit
            }
            4 -> {
                val sheetState = userOverride as ModalBottomSheetState
                // The dismiss callback fires only once the sheet has settled at Hidden. A sheet
                // still animating, or resting at another detent, does nothing.
                if (sheetState.bottomSheetState.isIdle &&
                    sheetState.bottomSheetState.currentDetent == SheetDetent.Hidden
                ) {
                    BottomSheetKt.`ModalBottomSheet$onDismissRequest`(
                        sheetState,
                        analogState as ModalBottomSheetScope,
                        state as MutableState<*>,
                    )
                }
                return Unit
            }
            5 -> {
                val preferences = userOverride as MutablePreferences
                // Writes the value from state under the key from analogState into the preferences
                // passed as the invocation argument.
                preferences[analogState as Preferences.Key<Long?>] = state as Long?
                return Unit
            }
            6 -> {
                val consentState = userOverride as MapAttributionScope.UserConsentState?
                if (consentState != null) {
                    val telemetryEnableState = consentState.telemetryEnableState
                    val attributionPlugin = analogState as MutableState<AttributionComposePlugin?>
                    val attribution = state as MapAttributionScope.AttributionState
                    val plugin = attributionPlugin.value
                    if (plugin != null) {
                        plugin.mapAttributionDelegate.mapTelemetry.setUserTelemetryRequestState(telemetryEnableState)
                        // Reads both values back from the telemetry and geofencing objects after
                        // the set, so the published state shows what those objects report rather
                        // than only the requested value.
                        attribution._userConsentState.value = MapAttributionScope.UserConsentState(
                            plugin.mapAttributionDelegate.mapTelemetry.getUserTelemetryRequestState(),
                            plugin.mapAttributionDelegate.mapGeofencingConsent.getUserConsent(),
                        )
                        MapboxLogger.logD("MapboxAttributionScope", "User set telemetry state: $telemetryEnableState")
                    }
                }
                return Unit
            }
            7 -> {
                // Publishes the pair to the flow only when a plugin is present; a null plugin
                // leaves the last published value as it is.
                val plugin = userOverride as AttributionComposePlugin?
                if (plugin != null) {
                    (analogState as MapAttributionScope.AttributionState).attributionPluginFlow.value =
                        Pair(state as MapView, plugin)
                }
                return Unit
            }
            8 -> {
                val scope = userOverride as CoroutineScope
                val locationProvider = analogState as DefaultLocationProvider
                val locationUpdatesFlow = locationProvider.locationUpdatesFlow
                val locationPlugin = state as LocationComponentPluginImpl
                // Three coroutines are launched on the same scope without waiting for each other,
                // so they run together and end when that scope is cancelled.
                scope.launch(
                    block = `DefaultLocationProvider$collectLocationFlow$1$1`(
                        locationUpdatesFlow, locationPlugin, locationProvider, null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                scope.launch(
                    block = `DefaultLocationProvider$collectLocationFlow$1$1`(
                        locationProvider, locationUpdatesFlow, locationPlugin, null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
                scope.launch(
                    block = `SingularDataStore$remove$3`(locationUpdatesFlow, locationPlugin, null, 17)
                        as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            9 -> {
                // Passes the three slots unchanged to the chart host's viewport-change handler.
                CartesianChartHostKt.`CartesianChartHostImpl_V_95POc$onViewportChange`(
                    userOverride as MutableState<*>,
                    analogState as CartesianChart,
                    state as Function1<*, *>,
                )
                return Unit
            }
            10 -> {
                // Starts the delete and returns at once. The outcome arrives later through the
                // listeners attached to the task.
                val task = (userOverride as BlockstoreClient).deleteBytes(analogState as DeleteBytesRequest)
                val callback = state as `PurchasesOrchestrator$logIn$2$1`
                val successCallback = `CrossfadeKt$Crossfade$4$1`(callback, 23)
                // The success listener gets the callback wrapped in another object, while the
                // failure listener gets the callback itself.
                task.addOnSuccessListener(
                    `BillingWrapper$showInAppMessagesIfNeeded$2$2$$ExternalSyntheticLambda0`(successCallback, 14),
                ).addOnFailureListener(
                    `BillingWrapper$showInAppMessagesIfNeeded$2$2$$ExternalSyntheticLambda0`(callback, 15),
                )
                return Unit
            }
            11 -> {
                val fileRepository = userOverride as zzag
                val logHandler = fileRepository.zzd as LogHandler
                val fileHelper = fileRepository.zzb as Ed25519.XYZ
                val url = analogState as URL
                val checksum = state as Checksum?

                val localFile = fileHelper.generateLocalFilesystemURI(url, checksum)

                // Failing to get a location is logged and then thrown as FailedToSaveCachedFile,
                // so callers see one error type for every failure in this branch.
                if (localFile == null) {
                    val message = "Failed to create cache directory for $url"
                    DefaultFileRepository.Error.FailedToSaveCachedFile(message).also {
                        logHandler.e("FileRepository", message, it)
                        throw it
                    }
                }

                // An existing file is returned without any network access; only a missing file
                // triggers a download.
                if (!File(localFile).exists()) {
                    val remoteRequest = try {
                        val level = LogLevel.VERBOSE
                        // The verbose line is written only when the configured log level is at or
                        // below VERBOSE.
                        if (Config.logLevel <= level) {
                            currentLogHandler.v("[Purchases] - ${level.name}", "Downloading remote file from $url")
                        }
                        val request: OAuthProvider =
                            (fileRepository.zze as `Api$8`).createConnection(5000, 5000, url.toString())

                        // Any status other than 200 disconnects and throws an IOException. The
                        // catch below turns it into FailedToSaveCachedFile. For example, a 404
                        // ends as "Failed to fetch file from remote source: <url>. Error: HTTP 404
                        // when downloading file at: <url>".
                        if ((request.zza as HttpURLConnection).responseCode != 200) {
                            request.disconnect()
                            throw IOException(
                                "HTTP ${(request.zza as HttpURLConnection).responseCode} when downloading file at: $url",
                            )
                        }
                        request
                    } catch (e: IOException) {
                        val message = "Failed to fetch file from remote source: $url. Error: ${e.localizedMessage}"
                        logHandler.e("FileRepository", message, e)
                        throw DefaultFileRepository.Error.FailedToSaveCachedFile(message)
                    }

                    val connection = remoteRequest.zza as HttpURLConnection
                    // use closes the input stream, and finally disconnects the request whether
                    // saving worked or not. The checksum goes to saveData along with the stream.
                    try {
                        connection.inputStream.use { inputStream ->
                            Ed25519.XYZ.saveData(inputStream, localFile, checksum)
                        }
                    } catch (e: IOException) {
                        val message = "Failed to save cached file: $localFile. Error: ${e.localizedMessage}"
                        logHandler.e("FileRepository", message, e)
                        // Save failures are rethrown as the same FailedToSaveCachedFile type, with
                        // the local path in the message in place of the url.
                        throw DefaultFileRepository.Error.FailedToSaveCachedFile(message)
                    } finally {
                        remoteRequest.disconnect()
                    }
                }

                // Returned as is; invoke passes it on because tag 11 is one of the tags whose
                // result is kept.
                return localFile
            }
            12 -> {
                val scope = userOverride as CoroutineScope
                val videoUrls = analogState as VideoUrls
                val fileRepository = state as zzag
                // The main video fetch is launched every time, on its own coroutine.
                scope.launch(
                    block = `SingularDataStore$remove$3`(videoUrls, fileRepository, null, 23)
                        as suspend CoroutineScope.() -> Unit,
                )
                // The low-resolution video is only fetched when it differs from the main one.
                val lowRes = videoUrls.urlLowRes
                if (lowRes != null && lowRes != videoUrls.url) {
                    scope.launch(
                        block = `RealImageLoader$execute$2`(lowRes, videoUrls, fileRepository, null, 25)
                            as suspend CoroutineScope.() -> Unit,
                    )
                }
                return Unit
            }
            13 -> {
                // Only one problem is logged per run: a missing url is reported first, and the
                // componentId is checked only when the url is present.
                if (userOverride as String? == null) {
                    val url = (analogState as WebViewComponentStyle).url
                    val message = "Paywalls V2 web_view not rendered: URL must be https with no '{{' markers: '$url'"
                    Log.w("[Purchases]", message)
                } else if ((state as String).isBlank()) {
                    val message = "Paywalls V2 web_view not rendered: componentId is blank."
                    Log.w("[Purchases]", message)
                }
                return Unit
            }
            14 -> {
                // Only a successful response triggers the map object request; any other result is
                // ignored without logging.
                if (userOverride is ApiSuccess<*>) {
                    (analogState as ReportRepository).getMapObject(state as String)
                }
                return Unit
            }
            15 -> {
                val preferences = userOverride as MutablePreferences
                val prefs = analogState as AccountCacheDataStore
                // A null owner is stored as an empty string, and a pending reset is cleared in the
                // same edit.
                preferences[prefs.ownerKey] = state as String? ?: ""
                preferences[prefs.resetPendingKey] = false
                return Unit
            }
            16 -> {
                val preferences = userOverride as MutablePreferences
                val prefs = analogState as FeedbackDataStore
                val status = state as FeedbackDataStore.Status
                // The status and seen time go through helper setters, while the four counters are
                // written directly. All six values are applied in one preferences edit.
                LifecyclesKt.set_EflTlog(preferences, prefs.statusKey, status.status)
                LifecyclesKt.set_w_U06c4(preferences, prefs.ratingSeen, status.seenAtTime)
                preferences[prefs.seenAtTrackingCountKey] = status.seenAtTrackingCount
                preferences[prefs.seenAtPlanningCountKey] = status.seenAtPlanningCount
                preferences[prefs.seenAtPositiveRatingCountKey] = status.seenAtPositiveRatingCount
                preferences[prefs.seenCountKey] = status.seenCount
                return Unit
            }
            17 -> {
                val preferences = userOverride as MutablePreferences
                val prefs = analogState as PaywallDataStore
                val data = state as PaywallDataStore.RepeatedPaywallData
                // Stores the tracking and planning interval settings, counts and shown flags of
                // the repeated paywall data together, so a single edit never leaves them half
                // updated.
                preferences[prefs.trackingIntervalFirstKey] = data.trackingIntervalFirst
                preferences[prefs.trackingIntervalOtherKey] = data.trackingIntervalRest
                preferences[prefs.trackingCountKey] = data.trackingCount
                preferences[prefs.shownAfterTrackingKey] = data.shownAfterTracking
                preferences[prefs.planningIntervalFirstKey] = data.planningIntervalFirst
                preferences[prefs.planningIntervalOtherKey] = data.planningIntervalRest
                preferences[prefs.planningCountKey] = data.planningCount
                preferences[prefs.shownAfterPlanningKey] = data.shownAfterPlanning
                // The shown time goes through the same helper that tag 18 uses on its own.
                LifecyclesKt.set_w_U06c4(preferences, prefs.shownAtKey, data.shownAt)
                return Unit
            }
            18 -> {
                // Writes only the shown time, taking a nullable Instant from state.
                LifecyclesKt.set_w_U06c4(
                    userOverride as MutablePreferences,
                    (analogState as PaywallDataStore).shownAtKey,
                    state as Instant?,
                )
                return Unit
            }
            19 -> {
                // Tags 19, 20, 22, 24 and 25 each write one route modifier through the same
                // helper, differing only in the key and the setting type.
                LifecyclesKt.set_EflTlog(
                    userOverride as MutablePreferences,
                    (analogState as RouteModifiersDataStore).hillinessKey,
                    state as HillinessFactorSetting?,
                )
                return Unit
            }
            20 -> {
                LifecyclesKt.set_EflTlog(
                    userOverride as MutablePreferences,
                    (analogState as RouteModifiersDataStore).modeOfTransportFactorKey,
                    state as ModeOfTransport?,
                )
                return Unit
            }
            21 -> {
                val preferences = userOverride as MutablePreferences
                val store = analogState as RouteModifiersDataStore
                val settings = state as RoutingProfileSettings
                // Writes the whole profile, including its id and each factor setting, in one edit,
                // so the stored modifiers always match a single profile.
                LifecyclesKt.set_EflTlog(preferences, store.profileIdKey, settings.id)
                LifecyclesKt.set_EflTlog(preferences, store.modeOfTransportFactorKey, settings.modeOfTransport)
                LifecyclesKt.set_EflTlog(preferences, store.trafficKey, settings.traffic)
                LifecyclesKt.set_EflTlog(preferences, store.surfaceKey, settings.surface)
                LifecyclesKt.set_EflTlog(preferences, store.hillinessKey, settings.hilliness)
                LifecyclesKt.set_EflTlog(preferences, store.sceneryKey, settings.scenery)
                LifecyclesKt.set_EflTlog(preferences, store.trackKey, settings.track)
                LifecyclesKt.set_EflTlog(preferences, store.stairsKey, settings.stairs)
                LifecyclesKt.set_EflTlog(preferences, store.pavementKey, settings.pavement)
                LifecyclesKt.set_EflTlog(preferences, store.counterDirectionKey, settings.counterDirection)
                return Unit
            }
            22 -> {
                LifecyclesKt.set_EflTlog(
                    userOverride as MutablePreferences,
                    (analogState as RouteModifiersDataStore).sceneryKey,
                    state as SceneryFactorSetting?,
                )
                return Unit
            }
            23 -> {
                val preferences = userOverride as MutablePreferences
                // A null vehicle id is stored as 0L, so the key is always set after this edit.
                preferences[(analogState as RouteModifiersDataStore).selectedVehicleIdKey] = (state as Long?) ?: 0L
                return Unit
            }
            24 -> {
                LifecyclesKt.set_EflTlog(
                    userOverride as MutablePreferences,
                    (analogState as RouteModifiersDataStore).surfaceKey,
                    state as SurfaceFactorSetting?,
                )
                return Unit
            }
            25 -> {
                LifecyclesKt.set_EflTlog(
                    userOverride as MutablePreferences,
                    (analogState as RouteModifiersDataStore).trafficKey,
                    state as TrafficFactorSetting?,
                )
                return Unit
            }
            26 -> {
                // Runs only while a clarification is present; it clears focus and hides the
                // keyboard if a controller was supplied.
                if (userOverride as PlannerChatQuickReplyClarification? != null) {
                    (analogState as FocusManager).clearFocus()
                    (state as SoftwareKeyboardController?)?.hide()
                }
                return Unit
            }
            27 -> {
                val preferences = userOverride as MutablePreferences
                val store = analogState as OfferDataStore
                val offer = state as OneTimePurchaseOffer?
                val fullPriceProductIdKey = store.lifetimeUpgradeFullPriceProductId
                val originalPriceProductId = offer?.originalPriceProductId
                // Each product id is written when present and its key removed when absent. For
                // example, a null offer removes both keys, so ids from an earlier offer do not
                // persist.
                if (originalPriceProductId != null) {
                    preferences[fullPriceProductIdKey] = originalPriceProductId
                } else {
                    preferences.remove(fullPriceProductIdKey)
                }

                val upgradeDiscountProductIdKey = store.lifetimeUpgradeDiscountProductId
                val currentPriceProductId = offer?.currentPriceProductId
                if (currentPriceProductId != null) {
                    preferences[upgradeDiscountProductIdKey] = currentPriceProductId
                } else {
                    preferences.remove(upgradeDiscountProductIdKey)
                }
                return Unit
            }
            28 -> {
                val fragment = userOverride as StatsFragment
                // Reads the map through the fragment's binding, so the fragment's view must exist
                // when this runs.
                val mapboxMap = fragment.binding.mapView.getMapboxMap()
                val bounds = analogState as CoordinateBounds
                val insets = state as EdgeInsets
                val onCamera = `TripDetailFragment$$ExternalSyntheticLambda7`(mapboxMap, 1) as (CameraOptions) -> Unit
                // The northeast and southwest corners are enough for the camera calculation to
                // frame the whole rectangle.
                val points = listOf(bounds.northeast, bounds.southwest)
                val options = CameraOptions.Builder().build()
                // The fitted camera options are handed to the callback built from the same map; no
                // camera is returned here.
                mapboxMap.cameraForCoordinates(points, options, insets, null, null, onCamera)
                return Unit
            }
            else -> {
                // Reached for every tag above 28 and for negative tags after create normalises
                // them to 29. It builds a plan from the origin, one waypoint at index 0 and the
                // destination, tagged with the source id "RideAgain", and returns it.
                val builder = PlanSpecification.Builder()
                builder.origin = userOverride as RouteTarget?
                builder.waypoints.add(0, analogState as SegmentTarget)
                builder.destination = state as RouteTarget?
                builder.sourceId = "RideAgain"
                return builder.build()
            }
        }
    }
}
