/*
 * Runs one of nine small coroutine bodies, chosen by `$r8$classId`. The bodies do the following:
 * record the latest upstream value for the sample loop, export a challenge view to PNG, copy an
 * imported track into Compose state, launch intro, offline-map and replay jobs, reset route-choice
 * edit state, and decode a JSON byte stream into a sequence. A caller builds an instance with
 * captured objects in `$lastValue`, `$ticker` and sometimes `L$0`. invoke then calls create, which
 * copies those captures into a fresh instance and, for ids 0, 3, 4 and 5, adds the call argument
 * as `L$0`; invokeSuspend then runs on that copy. What each slot holds depends only on the id, so
 * constructor arguments, the casts in create and the casts in invokeSuspend must be changed
 * together.
 */
package kotlinx.coroutines.flow

import android.widget.ImageButton
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import coil.util._Lifecycles
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda1`
import com.google.android.material.slider.Slider
import com.google.firebase.database.core.`Repo$5`
import com.mapbox.geojson.Polygon
import com.mapbox.maps.plugin.gestures.GesturesPlugin
import com.mapbox.maps.plugin.gestures.GesturesPluginImpl
import com.cyrolix.bikeapp.databinding.ItemChallengeBinding
import com.cyrolix.bikeapp.databinding.TripItemBinding
import com.cyrolix.bikeapp.dbtasks.PngExporter
import com.cyrolix.bikeapp.location.mocking.MockingSession
import com.cyrolix.bikeapp.ui.history.share.ShareViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxImportScreenState.Success.Track
import com.cyrolix.bikeapp.ui.intro.IntroAdapter
import com.cyrolix.bikeapp.ui.intro.IntroFragment
import com.cyrolix.bikeapp.ui.intro.`IntroFragment$initViewPager$1$1`
import com.cyrolix.bikeapp.ui.map.switcher.OfflineMapSelectorViewModel
import com.cyrolix.bikeapp.ui.map.switcher.`OfflineMapSelectorViewModel$1$1$1$1`
import com.cyrolix.bikeapp.ui.ride.PlanDetailInput
import com.cyrolix.bikeapp.ui.ride.RideActivity
import com.cyrolix.bikeapp.ui.ride.`RideActivity$setupReplayControls$2$2`
import com.cyrolix.bikeapp.ui.ride.RouteChoiceFragment
import com.cyrolix.bikeapp.ui.user.`HeroUtils$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.user.trips.`TripFilter$$ExternalSyntheticLambda4`
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import java.util.Objects
import kotlin.ResultKt
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.CloseableKt
import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import kotlin.sequences.SequencesKt
import kotlin.sequences.`SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1`
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.JobKt
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.CombineKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JsonIteratorArrayWrapped
import kotlinx.serialization.json.internal.JsonIteratorWsSeparated
import kotlinx.serialization.json.internal.ReaderJsonLexer
import okio.`Buffer$inputStream$1`
import okio.`Path$$ExternalSyntheticBUOutline0`

// Several coroutine lambdas merged into one class; `$r8$classId` selects the body that runs.
class `FlowKt__DelayKt$sample$2$1$1`(
    @JvmField val `$lastValue`: Any?,
    @JvmField val `$ticker`: Any?,
    continuation: Continuation<*>?,
    @JvmField val `$r8$classId`: Int,
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Holds the per-run value: for ids 0, 3, 4 and 5 it is the argument passed to create (a
     * ChannelResult or a CoroutineScope); for the other ids it is an object captured at
     * construction and carried over by create.
     */
    @JvmField var `L$0`: Any? = null

    /**
     * Used for ids 2, 6, 7 and 8, whose extra captured object has no other slot and so goes
     * straight into `L$0`.
     */
    constructor(first: Any?, lastValue: Any?, ticker: Any?, continuation: Continuation<*>?, classId: Int) :
        this(lastValue, ticker, continuation, classId) {
        `L$0` = first
    }

    /**
     * Id 1 only: the ref receives the exported result, the binding is stored as `$ticker` and the
     * view model as `L$0`, matching the casts in create and invokeSuspend.
     */
    constructor(ref: Ref.ObjectRef<*>, model: ShareViewModel, binding: ItemChallengeBinding, continuation: Continuation<*>?) :
        this(ref, binding, continuation, 1) {
        `L$0` = model
    }

    /**
     * The casts here throw ClassCastException if the captures do not match the id; any id outside
     * 0 to 7 is rebuilt as id 8.
     */
    override fun create(value: Any?, continuation: Continuation<*>?): Continuation<*> {
        val ticker = `$ticker`
        val lastValue = `$lastValue`
        when (`$r8$classId`) {
            0 -> {
                val lambda = `FlowKt__DelayKt$sample$2$1$1`(lastValue as Ref.ObjectRef<*>, ticker as Channel<*>, continuation, 0)
                lambda.`L$0` = value
                return lambda
            }
            // For ids 1, 2, 6, 7 and 8 the incoming value (the scope) is dropped, because those
            // bodies never read it.
            1 -> return `FlowKt__DelayKt$sample$2$1$1`(
                lastValue as Ref.ObjectRef<*>, `L$0` as ShareViewModel, ticker as ItemChallengeBinding, continuation
            )
            2 -> return `FlowKt__DelayKt$sample$2$1$1`(
                `L$0` as Track, lastValue as MutableState<*>, ticker as MutableState<*>, continuation, 2
            )
            3 -> {
                val lambda = `FlowKt__DelayKt$sample$2$1$1`(lastValue as IntroFragment, ticker as IntroAdapter, continuation, 3)
                lambda.`L$0` = value
                return lambda
            }
            4 -> {
                val lambda = `FlowKt__DelayKt$sample$2$1$1`(lastValue as Polygon?, ticker as OfflineMapSelectorViewModel, continuation, 4)
                lambda.`L$0` = value
                return lambda
            }
            5 -> {
                val lambda = `FlowKt__DelayKt$sample$2$1$1`(lastValue as RideActivity, ticker as MockingSession?, continuation, 5)
                lambda.`L$0` = value
                return lambda
            }
            6 -> return `FlowKt__DelayKt$sample$2$1$1`(
                `L$0` as RouteChoiceFragment, lastValue as MutableState<*>, ticker as MutableState<*>, continuation, 6
            )
            7 -> return `FlowKt__DelayKt$sample$2$1$1`(
                `L$0` as PlanDetailInput?, lastValue as RouteChoiceFragment, ticker as MutableState<*>, continuation, 7
            )
            else -> return `FlowKt__DelayKt$sample$2$1$1`(
                `L$0` as ByteReadChannel, lastValue as TypeInfo, ticker as Json, continuation, 8
            )
        }
    }

    /**
     * No body in invokeSuspend suspends, so each call runs to completion here. Ids 0 to 7 always
     * return Unit; only id 8 passes back the body's result, which is the decoded sequence.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (`$r8$classId`) {
            0 -> {
                // The result is unboxed to its holder and boxed again, so that create stores a
                // ChannelResult in `L$0`.
                val holder = (p1 as ChannelResult<*>).holder
                val continuation = p2 as Continuation<*>
                (create(ChannelResult<Any?>(holder), continuation) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            1 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            2 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            3 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            4 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            5 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            6 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            7 -> {
                (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`).invokeSuspend(unit)
                return unit
            }
            else -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as `FlowKt__DelayKt$sample$2$1$1`)
                .invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        // Stays null for every id except 8, which is the only body that returns it.
        var sequence: Sequence<*>? = null
        val unit = Unit
        val ticker = `$ticker`
        val lastValue = `$lastValue`
        when (`$r8$classId`) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val holder = (`L$0` as ChannelResult<*>).holder
                val ref = lastValue as Ref.ObjectRef<Any?>
                // A received element overwrites whatever was in the ref, so only the latest one
                // survives. For example, if 1 and then 2 arrive before a tick, the ref holds 2.
                val failed = holder is ChannelResult.Failed
                if (!failed) {
                    ref.element = holder
                }
                val channel = ticker as Channel<*>
                // A failed result without an exception means the values channel closed normally:
                // the ticker is cancelled and the ref is set to DONE, which ends the select loop
                // in `FlowKt__DelayKt$sample$2`. A failed result with an exception rethrows it to
                // that loop.
                if (failed) {
                    val e = ChannelResult.exceptionOrNull_impl(holder)
                    if (e != null) {
                        throw e
                    }
                    channel.cancel(ChildCancelledException())
                    ref.element = CombineKt.DONE
                }
                return unit
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                val ref = lastValue as Ref.ObjectRef<Any?>
                // requireNonNull throws NullPointerException when the view model has no
                // application, so nothing is written to the ref in that case.
                val exporter = PngExporter(Objects.requireNonNull((`L$0` as ShareViewModel).application))
                val rootView = (ticker as ItemChallengeBinding).rootView
                // The export result is handed back only through the shared ref, since this body
                // returns Unit.
                ref.element = exporter.exportView(rootView, "ride ")
                return unit
            }
            2 -> {
                ResultKt.throwOnFailure(result)
                val geoJsonState = lastValue as MutableState<Any?>
                val track = `L$0` as Track
                // Geojson is written before bounds, so any reader that sees the new bounds also
                // finds the new geojson already set.
                geoJsonState.value = track.geojson
                (ticker as MutableState<Any?>).value = track.bounds
                return unit
            }
            3 -> {
                val scope = `L$0` as CoroutineScope
                ResultKt.throwOnFailure(result)
                val fragment = lastValue as IntroFragment
                val adapter = ticker as IntroAdapter
                // Both jobs, built with ids 0 and 1, start in the caller's scope and run
                // concurrently; this body returns at once without waiting for them.
                JobKt.`launch$default`(scope, null, null, `IntroFragment$initViewPager$1$1`(fragment, adapter, null, 0), 3)
                JobKt.`launch$default`(scope, null, null, `IntroFragment$initViewPager$1$1`(fragment, adapter, null, 1), 3)
                return unit
            }
            4 -> {
                val viewModel = ticker as OfflineMapSelectorViewModel
                val scope = `L$0` as CoroutineScope
                ResultKt.throwOnFailure(result)
                // With a null polygon nothing is launched; otherwise two jobs, ids 0 and 1, share
                // the same view model and polygon.
                val polygon = lastValue as Polygon?
                if (polygon != null) {
                    JobKt.`launch$default`(scope, null, null, `OfflineMapSelectorViewModel$1$1$1$1`(viewModel, polygon, null, 0), 3)
                    JobKt.`launch$default`(scope, null, null, `OfflineMapSelectorViewModel$1$1$1$1`(viewModel, polygon, null, 1), 3)
                }
                return unit
            }
            5 -> {
                val session = ticker as MockingSession?
                val scope = `L$0` as CoroutineScope
                ResultKt.throwOnFailure(result)
                // The replay toolbar is visible (0) only while a mocking session exists and gone
                // (8) otherwise.
                val activity = lastValue as RideActivity
                ((activity.binding.fragmentToolbar as TripItemBinding).rootView as ConstraintLayout)
                    .setVisibility(if (session != null) 0 else 8)
                // The slider's upper bound is at least 1: a provider of size 0 gives 1.0f, and one
                // of size 250 gives 250.0f.
                if (session != null) {
                    ((activity.binding.fragmentToolbar as TripItemBinding).tripPhoto as Slider)
                        .setValueTo(Math.max(1, session.locationProvider.size).toFloat())
                    ((activity.binding.fragmentToolbar as TripItemBinding).tripToStart as ImageButton)
                        .setOnClickListener(`HeroUtils$$ExternalSyntheticLambda0`(2, scope, activity))
                    // Ids 0 and 2 of the replay-controls lambda are launched here; both run in the
                    // same scope as the click listener above.
                    JobKt.`launch$default`(scope, null, null, `RideActivity$setupReplayControls$2$2`(session, activity, null, 0), 3)
                    JobKt.`launch$default`(scope, null, null, `RideActivity$setupReplayControls$2$2`(session, activity, null, 2), 3)
                    val tripPhoto = (activity.binding.fragmentToolbar as TripItemBinding).tripPhoto as Slider
                    val listener = `TripFilter$$ExternalSyntheticLambda4`(session, 1)
                    // The listener is added straight to the slider's change listener list, so each
                    // run of this body with a session adds another one.
                    tripPhoto.changeListeners.add(listener)
                }
                return unit
            }
            6 -> {
                ResultKt.throwOnFailure(result)
                val state = lastValue as State<*>
                val companion = RouteChoiceFragment.Companion_2
                // Work happens only when the state reads false; it then sets the `$ticker` state
                // to false before touching the map adapter.
                if (!(state.value as Boolean)) {
                    (ticker as MutableState<Any?>).value = false
                    val routeChoiceMapAdapter = (`L$0` as RouteChoiceFragment).routeChoiceMapAdapter
                    if (routeChoiceMapAdapter.isEditMode) {
                        // Stop listening to map moves used for edit drawing before clearing it
                        val plugin = routeChoiceMapAdapter.mapView.getPlugin<GesturesPlugin>("MAPBOX_GESTURES_PLUGIN_ID")
                        if (plugin != null) {
                            val editDrawingListener = routeChoiceMapAdapter.editDrawingListener
                            // The cast requires the gestures plugin to be a GesturesPluginImpl;
                            // any other implementation throws ClassCastException here.
                            val impl = plugin as GesturesPluginImpl
                            impl.onMoveListeners.remove(editDrawingListener)
                        }
                        routeChoiceMapAdapter.clearMapDrawing()
                    }
                }
                return unit
            }
            7 -> {
                ResultKt.throwOnFailure(result)
                // The detail is cleared only when an input is present and the item list is empty;
                // a null input leaves everything unchanged.
                if ((`L$0` as PlanDetailInput?) != null) {
                    val items = ticker as State<*>
                    val companion = RouteChoiceFragment.Companion_2
                    if ((items.value as List<*>).isEmpty()) {
                        (lastValue as RouteChoiceFragment).displayDetail.value = null
                    }
                }
                return unit
            }
            else -> {
                ResultKt.throwOnFailure(result)
                val channel = `L$0` as ByteReadChannel
                val inputStream = `Buffer$inputStream$1`(channel, 2)
                // The serializer is looked up for the type argument of the given TypeInfo, so the
                // stream is decoded as a series of that element type.
                val info = CloseableKt.argumentTypeInfo(lastValue as TypeInfo)
                val json = ticker as Json
                val serializer = _Lifecycles.serializerForTypeInfo(json.serializersModule, info) as KSerializer<Any?>
                val reader = `Repo$5`(inputStream)
                // The lexer reads the characters through this fixed 16384-char buffer instead of
                // loading the whole stream at once.
                val buffer = CharArray(16384)
                val lexer = ReaderJsonLexer(reader, buffer)
                val mode: DecodeSequenceMode
                // A leading '[' means the stream is one JSON array
                if (lexer.peekNextToken() == 8.toByte()) {
                    lexer.consumeNextToken(8.toByte())
                    mode = DecodeSequenceMode.ARRAY_WRAPPED
                } else {
                    mode = DecodeSequenceMode.WHITESPACE_SEPARATED
                }
                // The ordinals follow DecodeSequenceMode's declaration order: 0 is
                // WHITESPACE_SEPARATED and 1 is ARRAY_WRAPPED. The array iterator starts after the
                // '[' that was consumed above.
                val ordinal = mode.ordinal
                val iterator: Iterator<*>
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            `FacebookSdk$$ExternalSyntheticLambda1`.`m$1`()
                            return sequence
                        }
                        `Path$$ExternalSyntheticBUOutline0`.`m$2`("AbstractJsonLexer.determineFormat must be called beforehand.")
                        return sequence
                    }
                    iterator = JsonIteratorArrayWrapped(json, lexer, serializer)
                } else {
                    iterator = JsonIteratorWsSeparated(json, lexer, serializer)
                }
                // constrainOnce makes the sequence throw IllegalStateException on a second
                // iteration, because the lexer and channel can be read only once; elements are
                // decoded as the caller iterates.
                sequence = SequencesKt.constrainOnce(`SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1`(iterator, 1))
                return sequence
            }
        }
    }
}
