/*
 * Runs one of many unrelated coroutine bodies, chosen by the byte tag and fed by three untyped
 * capture slots (l0, lastValue, ticker) that each branch casts back to the types it expects.
 * invoke builds a fresh instance, through create or directly for tag 0, and runs invokeSuspend at
 * once with a successful Unit result. create copies the captures and, for some tags, stores the
 * incoming argument in l0. Every body calls result.getOrThrow before its side effects, so a failed
 * resume rethrows first. No body suspends itself, and longer work is handed to child coroutines
 * launched on a passed-in scope.
 */
package kotlinx.coroutines.flow

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.ImageButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.`RootMeasurePolicy$$ExternalSyntheticLambda2`
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.core.MutablePreferences
import androidx.fragment.app.Fragment
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.facebook.login.`LoginBehavior$EnumUnboxingLocalUtility`
import com.google.android.material.slider.Slider
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.skydoves.balloon.`Balloon$$ExternalSyntheticLambda8`
import com.skydoves.balloon.compose.BalloonState
import com.cyrolix.bikeapp.appintro.AppIntroFirstRideOptions
import com.cyrolix.bikeapp.core.utils.getContext
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxImportScreenState
import com.cyrolix.bikeapp.ui.intro.FirstRideInputFlowState
import com.cyrolix.bikeapp.ui.intro.FirstRideOriginSource
import com.cyrolix.bikeapp.ui.intro.IntroFirstRideInputFlowViewModel
import com.cyrolix.bikeapp.ui.intro.IntroPlanLoadState
import com.cyrolix.bikeapp.ui.intro.NavigationPreviewFinishReason
import com.cyrolix.bikeapp.ui.intro.RouteLoadingAnimationState
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsSession
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAnalyticsStore
import com.cyrolix.bikeapp.ui.main.feed.`UserFragment$onViewCreated$8`
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel
import com.cyrolix.bikeapp.ui.map.switcher.`OfflineMapSelectorViewModel$1$1$1$1`
import com.cyrolix.bikeapp.ui.plus.UcappPremiumRepository
import com.cyrolix.bikeapp.ui.ride.PlanDetailInput
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.`RideActivity$setupReplayControls$2$2`
import com.cyrolix.bikeapp.ui.ride.RouteChoiceDiscoveryPresentation
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.user.trips.`TripFilter$$ExternalSyntheticLambda4`
import io.intercom.android.sdk.identity.AppConfig
import io.intercom.android.sdk.m5.conversation.states.VoiceTranscriptionState
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewArgsKt
import io.intercom.android.sdk.m5.preview.data.IntercomPreviewFile
import io.intercom.android.sdk.m5.preview.util.PdfOpenResult
import io.intercom.android.sdk.m5.push.IntercomPushBitmapUtilsKt
import io.intercom.android.sdk.views.AvatarDefaultDrawable
import io.intercom.android.sdk.views.AvatarInitialsDrawable
import io.ktor.client.plugins.compression.ContentEncodingConfig
import io.ktor.client.plugins.compression.ContentEncodingKt
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpMethod
import io.ktor.http.URLParserException
import io.ktor.http.contentLength
import io.ktor.util.`ByteChannelsKt$$ExternalSyntheticLambda0`
import io.ktor.util.CaseInsensitiveMap
import io.ktor.util.CharsetKt
import io.ktor.util.ContentEncoder
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlin.sequences.SequencesKt__SequencesJVMKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.launch
import okio.`Buffer$$ExternalSyntheticBUOutline0`
import okio._SegmentedByteString
import retrofit2.HttpException
import tech.bralafen.navigation.base.navigation.preview.NavigationPreviewLifecycle
import tech.bralafen.navigation.base.navigation.preview.NavigationPreviewState
import tech.bralafen.navigation.base.routing.RoutePlan
import tech.bralafen.navigation.base.SimpleLocation
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter
import timber.log.Timber

/** Suspend lambda whose body is picked by [tag]. */
class SampleLambda private constructor(
    private val tag: Byte,
    private var l0: Any?,
    private val lastValue: Any?,
    private val ticker: Any?,
    continuation: Continuation<Any?>?,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Fixes the tag at 1 and reorders the arguments so the view model lands in l0, the ref in
     * lastValue and the binding in ticker, which is the layout branch 1 and create both read.
     */
    constructor(
        ref: Ref.ObjectRef<Any?>,
        model: ShareViewModel,
        binding: ItemChallengeBinding,
        continuation: Continuation<Any?>?,
    ) : this(1, model, ref, binding, continuation)

    /**
     * Leaves l0 null for bodies whose first value only arrives through create or invoke, which set
     * l0 right after construction.
     */
    constructor(
        lastValue: Any?,
        ticker: Any?,
        continuation: Continuation<Any?>?,
        tag: Byte,
    ) : this(tag, null, lastValue, ticker, continuation)

    /**
     * Used when all three captures are already known, so create can copy them unchanged for tags
     * that ignore the invoke argument.
     */
    constructor(
        l0: Any?,
        lastValue: Any?,
        ticker: Any?,
        continuation: Continuation<Any?>?,
        tag: Byte,
    ) : this(tag, l0, lastValue, ticker, continuation)

    /**
     * Dispatches on tag. Most branches return Unit. Branches 16, 17 and the final one return a
     * value that invoke passes back to its caller.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val unit = Unit;
        when (tag.toInt()) {
            // Stores the newest channel element in the shared ref. A failed or closed result ends
            // sampling instead of being stored.
            0 -> {
                result.getOrThrow()
                val ref = lastValue as Ref.ObjectRef<Any?>
                val value = l0

                // A successful element overwrites the ref, so only the latest value survives. For
                // example, elements 1 then 2 leave 2 in the ref.
                val failed = value is ChannelResult.Failed;
                if (!failed) ref.element = value

                val channel = ticker as Channel<Any?>
                if (failed) {
                    // A failure that carries a cause is rethrown here. A close without a cause
                    // falls through to the cancel below.
                    val e = ChannelResult<Any?>(value).exceptionOrNull()
                    if (e != null) throw e

                    // Cancels the ticker channel and puts DONE in the ref, so whoever reads the
                    // ref can tell that no further values will come.
                    channel.cancel(ChildCancelledException())
                    ref.element = DONE
                }
                return unit
            }
            // Exports the binding's root view with PngExporter, built from the view model's
            // context, and leaves the result in the shared ref for the code that started this
            // coroutine.
            1 -> {
                result.getOrThrow()
                val ref = lastValue as Ref.ObjectRef<Any?>
                val exporter = PngExporter((l0 as ShareViewModel).getContext(), 0)
                val rootView = (ticker as ItemChallengeBinding).rootView
                ref.element = exporter.exportView(rootView, "ride ")
                return unit
            }
            // Copies the imported track's geojson and bounds into two Compose states, so anything
            // reading those states recomposes with the new track.
            2 -> {
                result.getOrThrow()
                val state = lastValue as MutableState<Any?>
                val track = l0 as GpxImportScreenState.Success.Track

                state.value = track.geojson
                (ticker as MutableState<Any?>).value = track.bounds
                return unit
            }
            3 -> {
                result.getOrThrow()
                // Reacts only once the preview lifecycle is Finished.
                if ((l0 as MutableState<NavigationPreviewState>).value.lifecycle == NavigationPreviewLifecycle.Finished) {
                    val function = lastValue as Function1<NavigationPreviewFinishReason, Unit>
                    val state = ticker as MutableState<Boolean>
                    // The ticker flag is set before the callback runs, so Timeout is reported at
                    // most once even if this body runs again while the preview stays Finished.
                    if (!state.value) {
                        state.value = true
                        function.invoke(NavigationPreviewFinishReason.Timeout)
                    }
                }
                return unit
            }
            // Logs the plan load state by name, drops a selected route id that no longer exists,
            // and restarts the loading animation whenever the state is Loading.
            4 -> {
                result.getOrThrow()
                val state = ticker as MutableState<Any?>
                val state2 = l0 as IntroPlanLoadState
                val s = when (state2) {
                    IntroPlanLoadState.Idle -> "Idle"
                    IntroPlanLoadState.Loading -> "Loading"
                    is IntroPlanLoadState.RouteChoice -> "RouteChoice"
                    is IntroPlanLoadState.Preview -> "Preview"
                    is IntroPlanLoadState.Error -> "Error"
                    else -> {
                        // Any subtype not listed above ends up here, and the body returns null
                        // instead of Unit.
                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                        return null
                    }
                }
                Timber.d("IntroLifecycle planFirstRideStep planLoadState=%s", s)

                val choice = state2 as? IntroPlanLoadState.RouteChoice
                if (choice != null) {
                    val routePlans: Iterable<RoutePlan> = choice.routePlans
                    // Presizes the id list with the collection's size when one is known, otherwise
                    // with 10.
                    val list = ArrayList<String>(if (routePlans is Collection<*>) routePlans.size else 10)
                    for (plan in routePlans) {
                        list.add(plan.id)
                    }
                    // Keeps the selection only if its id is among the plan ids. With plans "a" and
                    // "b", a selection of "a" stays and "c" is cleared. Every state other than
                    // RouteChoice always clears it.
                    if (!list.contains(state.value as String?)) {
                        state.value = null
                    }
                } else {
                    state.value = null
                }

                // Resets the message index, character count and streaming text, and flags the logo
                // animation to restart. The restart key goes up by one, for example from 3 to 4,
                // so observers see a change even when the other values were already zero.
                if (state2 == IntroPlanLoadState.Loading) {
                    val state3 = lastValue as RouteLoadingAnimationState
                    state3.`messageIndex$delegate`.intValue = 0
                    state3.`visibleCharacterCount$delegate`.intValue = 0
                    state3.streamingText = null
                    state3.restartLogoAnimationOnNextAnimate = true
                    val restartKey: ParcelableSnapshotMutableIntState = state3.`logoAnimationRestartKey$delegate`
                    restartKey.intValue = restartKey.intValue + 1
                }
                return unit
            }
            // Seeds the first-ride form only once per view model, taking the activity option from
            // the routing profile and the origin from the location.
            5 -> {
                result.getOrThrow()
                val model = l0 as IntroFirstRideInputFlowViewModel
                val profile = lastValue as RoutingFactorProfile?
                val location = ticker as SimpleLocation?

                if (!model.initialized) {
                    // The flag is set before the state update, so any later run skips the whole
                    // block.
                    model.initialized = true
                    // A null profile gives no option id. Otherwise this picks the first activity
                    // whose normal or e-bike routing profile matches.
                    val option = if (profile != null) {
                        AppIntroFirstRideOptions.activities.firstOrNull { it.routingProfile == profile || it.eBikeRoutingProfile == profile }
                    } else {
                        null
                    }
                    // compareAndSet only writes if the state is unchanged since it was read. The
                    // loop retries on the latest value, so a concurrent update is never lost. The
                    // e-bike flag is true only when the profile matches some activity's e-bike
                    // profile.
                    val _state = model._state
                    while (true) {
                        val old = _state.value
                        if (_state.compareAndSet(
                                old,
                                FirstRideInputFlowState.`copy$default`(
                                    old as FirstRideInputFlowState,
                                    null,
                                    option?.id,
                                    null,
                                    location,
                                    if (location != null) FirstRideOriginSource.Suggested else null,
                                    location,
                                    null,
                                    null,
                                    false,
                                    null,
                                    false,
                                    false,
                                    null,
                                    profile != null && AppIntroFirstRideOptions.activities.any { it.eBikeRoutingProfile == profile },
                                    8133
                                )
                            )
                        ) break
                    }
                }
                return unit
            }
            6 -> {
                // Receives the mutable preferences through create. This edits them in place and
                // returns nothing.
                val preferences = l0 as MutablePreferences
                result.getOrThrow()
                val store = lastValue as IntroLoginAnalyticsStore
                // Decodes the stored session, if there is one.
                val s = preferences.get(store.sessionKey) as String?
                val current = if (s != null) store.decodeSession(s) else null

                // Removes the key only when the stored session equals the one captured in ticker,
                // so a newer session written by other code survives. When both are null, the
                // remove runs on an absent key.
                if (current == ticker as IntroLoginAnalyticsSession?) {
                    preferences.remove(store.sessionKey)
                }
                return unit
            }
            7 -> {
                // The scope arrives as the invoke argument through create. The view model and the
                // optional polygon are captured.
                val model = ticker as OfflineMapSelectorViewModel
                val scope = l0 as CoroutineScope
                result.getOrThrow()
                val polygon = lastValue as Polygon?

                if (polygon != null) {
                    // Launches two sibling coroutines with the same view model and polygon, told
                    // apart by selector 0 and 1. A null polygon launches nothing.
                    scope.launch(block = `OfflineMapSelectorViewModel$1$1$1$1`(model, polygon, null, 0) as (suspend CoroutineScope.() -> Unit))
                    scope.launch(block = `OfflineMapSelectorViewModel$1$1$1$1`(model, polygon, null, 1) as (suspend CoroutineScope.() -> Unit))
                }
                return unit
            }
            8 -> {
                // Launches a single child coroutine on the incoming scope, built from the
                // repository and the fragment with selector 18.
                val scope = l0 as CoroutineScope
                result.getOrThrow()
                scope.launch(
                    block = `UserFragment$onViewCreated$8`(lastValue as UcappPremiumRepository, ticker as Fragment, null, 18)
                        as (suspend CoroutineScope.() -> Unit)
                )
                return unit
            }
            9 -> {
                // Sets up the replay controls for an optional mocking session. Without a session,
                // the toolbar is hidden and nothing else is wired.
                val session = ticker as MockingSession?
                val scope = l0 as CoroutineScope
                result.getOrThrow()
                // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the toolbar shows only while
                // a session exists.
                val activity = lastValue as RideActivity

                ((activity.binding.fragmentToolbar as TripItemBinding).rootView as ConstraintLayout)
                    .setVisibility(if (session != null) 0 else 8)
                // The slider's upper bound is the number of recorded locations but never below 1.
                // For example, an empty provider still gives a maximum of 1.0.
                if (session != null) {
                    ((activity.binding.fragmentToolbar as TripItemBinding).tripPhoto as Slider)
                        .setValueTo(maxOf(1, session.locationProvider.size).toFloat())
                    ((activity.binding.fragmentToolbar as TripItemBinding).tripToStart as ImageButton)
                        .setOnClickListener(`Balloon$$ExternalSyntheticLambda8`(scope, activity, 29))
                    // Launches two child coroutines for the session with selectors 0 and 2, both
                    // tied to the incoming scope, so they end with it.
                    scope.launch(block = `RideActivity$setupReplayControls$2$2`(session, activity, null, 0) as (suspend CoroutineScope.() -> Unit))
                    scope.launch(block = `RideActivity$setupReplayControls$2$2`(session, activity, null, 2) as (suspend CoroutineScope.() -> Unit))
                    val tripPhoto = (activity.binding.fragmentToolbar as TripItemBinding).tripPhoto as Slider
                    // A change listener on the same slider forwards slider changes to the session.
                    tripPhoto.addOnChangeListener(`TripFilter$$ExternalSyntheticLambda4`(session, 1))
                }
                return unit
            }
            // Acts only when the lastValue flag is false. It then resets the ticker flag and, if
            // the map adapter is editing, ends the drawing.
            10 -> {
                result.getOrThrow()
                if (!(lastValue as MutableState<Boolean>).value) {
                    (ticker as MutableState<Boolean>).value = false
                    val routeChoiceMapAdapter: BralafenRouteChoiceAdapter = (l0 as RouteChoiceFragment).routeChoiceMapAdapter
                    if (routeChoiceMapAdapter.isEditMode) {
                        // The gesture plugin lookup can return null. In that case only the
                        // listener removal is skipped, and the drawing is still cleared.
                        val plugin = routeChoiceMapAdapter.mapView.getPlugin<GesturesPlugin>("MAPBOX_GESTURES_PLUGIN_ID")
                        if (plugin != null) {
                            (plugin as GesturesPluginImpl).removeOnMoveListener(routeChoiceMapAdapter.editDrawingListener)
                        }
                        routeChoiceMapAdapter.clearMapDrawing()
                    }
                }
                return unit
            }
            11 -> {
                result.getOrThrow()
                // Clears the displayed detail only when a detail input exists and the list in
                // ticker is empty.
                if (l0 as PlanDetailInput? != null && (ticker as MutableState<List<Any?>>).value.isEmpty()) {
                    (lastValue as RouteChoiceFragment).displayDetail.value = null
                }
                return unit
            }
            12 -> {
                result.getOrThrow()
                // Calls the callback only for a non-null string that differs from the one in
                // ticker. For example, "a" against "a" makes no call, and "b" against "a" passes
                // "b".
                if (l0 as String? != null && (l0 as String) != ticker as String?) {
                    (lastValue as Function1<String, Unit>).invoke(l0 as String)
                }
                return unit
            }
            13 -> {
                // Shows the balloon aligned to the top, then reports the id of the discovery
                // presentation to the callback.
                result.getOrThrow()
                (l0 as BalloonState).showAlignTop()
                val function = lastValue as Function1<Long, Unit>
                val id = (ticker as RouteChoiceDiscoveryPresentation).id
                function.invoke(id)
                return unit
            }
            14 -> {
                result.getOrThrow()
                // Reads the callbacks out of their states when the body runs, so the latest
                // lambdas are used. It passes the possibly null id in l0 to the first, then calls
                // the second.
                val state = lastValue as State<Function1<Long?, Unit>>
                state.value.invoke(l0 as Long?)
                (ticker as MutableState<Function0<Unit>>).value.invoke()
                return unit
            }
            15 -> {
                result.getOrThrow()
                val state = l0 as VoiceTranscriptionState
                // Only a Completed transcription changes anything. Other states leave the field
                // untouched.
                if (state is VoiceTranscriptionState.Completed) {
                    val state2 = ticker as MutableState<TextFieldValue>
                    val text = state.text
                    // Replaces the field text with the transcript and puts a collapsed cursor at
                    // its end. For example, "hello" gives a selection of 5..5.
                    val value = TextFieldValue(text, TextRange(text.length, text.length))
                    state2.value = value
                    (lastValue as Function0<Unit>).invoke()
                }
                return unit
            }
            16 -> {
                // The context and file are read before getOrThrow. The PdfOpenResult comes back
                // through invoke unchanged.
                val context = ticker as Context
                val file = lastValue as IntercomPreviewFile
                result.getOrThrow()
                return openPdf(context, file)
            }
            17 -> {
                result.getOrThrow()
                val context = l0 as Context
                val s = lastValue as String
                val secondaryColorDark = (ticker as AppConfig).secondaryColorDark
                // The avatar is a square 48dp bitmap, converted to pixels for this context.
                val dpToPx = _SegmentedByteString.dpToPx(48.0f, context)
                // Uses the first character of the trimmed name, so " anna" gives "a", which is
                // uppercased to "A" with the default locale. A blank name gives empty initials.
                val initials = s.trim().let { if (it.isEmpty()) "" else it[0].toString() }
                var drawable: Drawable
                try {
                    drawable = AvatarInitialsDrawable(initials.uppercase(Locale.getDefault()), secondaryColorDark)
                } catch (e: Exception) {
                    IntercomPushBitmapUtilsKt.twig.w(
                        `LoginBehavior$EnumUnboxingLocalUtility`.m(e, StringBuilder("Failed to generate initials avatar: "))
                    )
                    // If building the initials drawable throws, a warning is logged and the
                    // default avatar drawable is used in the same color.
                    drawable = AvatarDefaultDrawable(context, secondaryColorDark)
                }
                return SequencesKt__SequencesJVMKt.drawableToBitmap(drawable, dpToPx, dpToPx)
            }
            else -> {
                // Swaps a response for a decoded one when the config mode covers responses and the
                // body carries a Content-Encoding. It returns the response unchanged when that
                // header is absent and null when decoding does not apply.
                val res = l0 as HttpResponse
                result.getOrThrow()
                if ((lastValue as ContentEncodingConfig.Mode).response) {
                    val method: HttpMethod = res.call.request.method
                    val l = res.contentLength()
                    // Goes on unless the content length is exactly 0, or the request is HEAD with
                    // no length. A GET without a length goes on, and a HEAD with length 10 also
                    // goes on.
                    if ((l == null || l as Long != 0L) && (l != null || method != HttpMethod.Head)) {
                        if (res.headers.get("Content-Encoding") != null) {
                            val value3 = res.headers.get("Content-Encoding")
                            if (value3 != null) {
                                // Splits the header into lowercase names, so "gzip, Deflate"
                                // becomes "gzip" and "deflate".
                                val split = value3.split(",").map { it.trim().lowercase(Locale.ROOT) }
                                // Looks up decoders in reverse order, because codings are listed
                                // in the order they were applied. Any name without a registered
                                // decoder throws URLParserException.
                                val encoders = split.asReversed().map {
                                    (ticker as CaseInsensitiveMap<ContentEncoder>)[it] ?: throw URLParserException(it)
                                }
                                // Passes the response and the encoding list to a lambda that fills
                                // a fresh headers builder for the replacement response.
                                val headersLambda = `ByteChannelsKt$$ExternalSyntheticLambda0`(res, split, 4)
                                val builder = HeadersBuilder(12.toByte())
                                headersLambda.invoke(builder)
                                val headers = builder.build()
                                // Records the applied encoding list on the call's attributes
                                // before the response is replaced.
                                res.call.attributes.put(ContentEncodingKt.DecompressionListAttribute, split)
                                // Builds the replacement response on the same call with the new
                                // headers and a body transform made from the decoder list.
                                val list = CharsetKt.replaceResponse(
                                    res.call,
                                    headers,
                                    `RootMeasurePolicy$$ExternalSyntheticLambda2`(encoders, 8)
                                )
                                return list.response
                            }
                            `Buffer$$ExternalSyntheticBUOutline0`.`m$3`("Content-Encoding unavailable")
                        } else {
                            return res
                        }
                    }
                }
                // Reached when the mode skips responses or the length check fails.
                return null
            }
        }
    }

    /** Checks that the PDF can be rendered, then hands a freshly opened descriptor to the caller. */
    private fun openPdf(
        context: Context,
        file: IntercomPreviewFile,
    ): PdfOpenResult {
        // file1 is only set for network files. The temp file is deleted on every failure path and
        // handed to the caller only on success.
        var file1: File? = null
        var descriptor: ParcelFileDescriptor? = null

        try {
            when (file) {
                is IntercomPreviewFile.NetworkFile -> {
                    // Fetches only https URLs with a non-blank host. An http URL throws here, and
                    // the catch at the end turns that into an Error result.
                    val url = URL(file.url)
                    val host = url.host
                    if (!url.protocol.equals("https", ignoreCase = true) || host == null || host.isBlank()) {
                        throw IllegalArgumentException("Refusing to fetch non-https NetworkFile (scheme=${url.protocol})")
                    }
                    // Creates the downloaded copy in the app cache directory with a pdf_ prefix.
                    file1 = File.createTempFile("pdf_", ".pdf", context.cacheDir)

                    // Opens the connection through performance instrumentation and copies the body
                    // to the temp file with an 8192-byte buffer. use closes both streams even if
                    // the copy throws.
                    val open = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
                    open.inputStream.use { stream ->
                        FileOutputStream(file1).use { output ->
                            stream.copyTo(output, 8192)
                        }
                    }
                    descriptor = ParcelFileDescriptor.open(file1, ParcelFileDescriptor.MODE_READ_ONLY)
                }
                is IntercomPreviewFile.LocalFile -> {
                    val uri: Uri = file.uri
                    // Only local content URIs are accepted. Other schemes throw and end up as an
                    // Error result.
                    if (!IntercomPreviewArgsKt.isLocalContentUri(uri)) {
                        throw IllegalArgumentException("Refusing to open non-content LocalFile (scheme=${uri.scheme})")
                    }
                    // The resolver can return null. That case becomes an Error result further
                    // down.
                    descriptor = context.contentResolver.openFileDescriptor(uri, "r")
                }
                else -> {
                    throw HttpException()
                }
            }

            if (descriptor != null) {
                try {
                    // Opening a renderer checks that the document is readable. The probe renderer
                    // and this descriptor are closed at once, and a second descriptor is opened
                    // for the caller.
                    val renderer = PdfRenderer(descriptor)
                    renderer.close()
                    descriptor.close()

                    val openAgain = when (file) {
                        is IntercomPreviewFile.NetworkFile -> ParcelFileDescriptor.open(file1, ParcelFileDescriptor.MODE_READ_ONLY)
                        is IntercomPreviewFile.LocalFile -> context.contentResolver.openFileDescriptor(file.uri, "r")
                        else -> {
                            throw HttpException()
                        }
                    }
                    // A null reopen deletes the temp file, so the Error result leaves nothing
                    // behind in the cache.
                    return if (openAgain != null) {
                        PdfOpenResult.Success(openAgain, file1)
                    } else {
                        file1?.delete()
                        PdfOpenResult.Error(IllegalStateException("Failed to reopen file descriptor"))
                    }
                } catch (e: SecurityException) {
                    // PdfRenderer rejects password-protected documents with a SecurityException.
                    descriptor.close()
                    file1?.delete()
                    // The descriptor is closed and the temp file deleted before this result is
                    // returned.
                    return PdfOpenResult.PasswordProtected
                }
            } else {
                file1?.delete()
                // The first open returned null. Any temp file is removed before reporting the
                // error.
                return PdfOpenResult.Error(IllegalStateException("Failed to open file descriptor"))
            }
        } catch (e2: Exception) {
            // Bad URLs, I/O errors and unsupported file types all end here. The descriptor is
            // closed if it was opened, the temp file is deleted, and the exception is wrapped. The
            // inner SecurityException is handled before reaching this point.
            descriptor?.close()
            file1?.delete()
            return PdfOpenResult.Error(e2)
        }
    }

    /**
     * Copies the captures into a new instance for each run. Tag 0 stores the channel result's
     * holder in l0. Tags 6 to 9, 16 and any unlisted tag store the raw argument in l0. The listed
     * tags ignore the argument and keep their own l0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (tag.toInt()) {
            0 -> SampleLambda(lastValue, ticker, continuation, 0).also { it.l0 = (value as ChannelResult<*>).holder }
            1 -> SampleLambda(lastValue as Ref.ObjectRef<Any?>, l0 as ShareViewModel, ticker as ItemChallengeBinding, continuation)
            2, 3, 4, 5, 10, 11, 12, 13, 14, 15, 17 -> SampleLambda(l0, lastValue, ticker, continuation, tag)
            else -> SampleLambda(lastValue, ticker, continuation, tag).also { it.l0 = value }
        }
        return lambda as Continuation<Unit>
    }

    /**
     * Runs the body at once on a fresh instance. Tags 1 to 15 discard the body's result and return
     * Unit. Tag 0 builds its instance directly rather than through create. Tags 16, 17 and above
     * return the body's result, such as a PdfOpenResult, a bitmap or a response.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (tag.toInt()) {
            0 -> {
                val lambda = SampleLambda(lastValue, ticker, p2 as Continuation<Any?>, 0)
                lambda.l0 = (p1 as ChannelResult<*>).holder
                lambda.invokeSuspend(Result.success(unit))
                return unit
            }
            in 1..15 -> {
                (this.create(p1, p2 as Continuation<*>) as SampleLambda).invokeSuspend(Result.success(unit))
                return unit
            }
            else -> return (this.create(p1, p2 as Continuation<*>) as SampleLambda).invokeSuspend(Result.success(unit))
        }
    }
}
