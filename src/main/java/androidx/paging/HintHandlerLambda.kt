/*
 * Implements one two-argument callback whose classId picks one of thirty behaviours and whose
 * captured value is the object that behaviour works on. Most branches are composable bodies called
 * with a composer and a changed mask. They either re-run a host's Content or check the mask and
 * build a themed screen from fragment or activity state; one branch nests another instance of this
 * class. The rest merge a paging hint, fold a modifier chain, compare rectangles, queue a drag
 * event or build analytics actions. Screen state lives in composer slots, which must be read in
 * the same order on every run.
 */
package androidx.paging

import android.graphics.RectF
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.`ButtonKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.DialogLayout
import androidx.compose.ui.window.PopupLayout
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.lifecycle.ViewModelKt
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.ViewModelKt__ViewModelKt
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHostKt
import coil.util._Lifecycles
import com.composables.core.androidx.compose.foundation.gestures.AnchoredDraggableNode
import com.composables.core.androidx.compose.foundation.gestures.DragEvent
import com.facebook.`FacebookSdk$$ExternalSyntheticLambda0`
import com.firebase.ui.auth.configuration.validators.FieldValidator
import com.firebase.ui.auth.mfa.MfaChallengeContentState
import com.firebase.ui.auth.ui.components.TopLevelDialogController
import com.firebase.ui.auth.ui.screens.FirebaseAuthScreenKt
import com.skydoves.balloon.compose.BalloonComposeView
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.baiker.BaikerChatRoute
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.data.model.TeamChallenge
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.core.data.repository.common.Success
import com.cyrolix.bikeapp.data.repository.RoutingProfile
import com.cyrolix.bikeapp.data.repository.RoutingProfiles
import com.cyrolix.bikeapp.location.`TrackingSession$5`
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatMessage
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatSheetKt
import com.cyrolix.bikeapp.routing.presentation.baiker.PlannerChatUiState
import com.cyrolix.bikeapp.support.`IntercomService$start$3`
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.`BralafenThemeKt$$ExternalSyntheticLambda0`
import com.cyrolix.bikeapp.ui.achievements.stats.StatsFragment
import com.cyrolix.bikeapp.ui.common.MainComponentsKt
import com.cyrolix.bikeapp.ui.games.challenges.`ChallengesViewModel$challengeResource$1`
import com.cyrolix.bikeapp.ui.games.challenges.detail.ChallengeDetailFragment
import com.cyrolix.bikeapp.ui.history.model.HeatmapViewModel
import com.cyrolix.bikeapp.ui.ingress.GpxImportFragment
import com.cyrolix.bikeapp.ui.ingress.GpxImportViewModel
import com.cyrolix.bikeapp.ui.intro.IntroActivity
import com.cyrolix.bikeapp.ui.intro.IntroFirstRideInputFlowKt
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginBlockedAction
import com.cyrolix.bikeapp.ui.intro.analytics.IntroLoginLegalLink
import com.cyrolix.bikeapp.ui.main.`MainActivity$onCreate$3$1`
import com.cyrolix.bikeapp.ui.main.explore.actions.`PlannerViewModel$special$$inlined$map$6`
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.HillinessFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerSettingsScreenKt
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SceneryFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SurfaceFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.TrafficFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileInfoBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.activitytype.RoutingProfileSelectorBottomSheetFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.popup.SelectorPopupItem
import com.cyrolix.bikeapp.ui.map.`GetMapStyleUseCase$special$$inlined$map$1`
import com.cyrolix.bikeapp.ui.ride.choice.ingress.`RoutePlanDetailScreenKt$$ExternalSyntheticLambda56`
import com.cyrolix.bikeapp.ui.user.team.`TeamFragment$leaveTeam$1`
import io.ktor.client.plugins.`HttpCallValidatorKt$HttpCallValidator$2$1`
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.collections.immutable.implementations.immutableList.SmallPersistentVector
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.AwaitKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.`FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`
import kotlinx.coroutines.flow.SafeFlow
import kotlinx.coroutines.flow.StateFlowKt
import kotlinx.serialization.json.JsonKt
import okio.`Buffer$$ExternalSyntheticBUOutline0`
import org.locationtech.jts.index.strtree.`STRtree$1`
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.routing.HillinessFactorSetting
import tech.bralafen.navigation.routing.RoutingFactorProfile
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/**
 * Two-argument callback shared by several call sites: [classId] selects the behaviour
 * and [captured] holds the value captured by that call site.
 */
class HintHandlerLambda(
    val captured: Any?,
    val classId: Byte,
) : Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that takes an extra Int and discards it; only captured and classId are
     * stored, so it behaves exactly like the primary constructor.
     */
    constructor(captured: Any?, ignored: Int, classId: Byte) : this(captured, classId)

    /**
     * Dispatches on classId and casts p1 and p2 to the types that branch expects, so wrong
     * arguments for a given classId fail with a ClassCastException. Most branches return Unit. The
     * rectangle test returns a Boolean, the modifier fold returns the combined Modifier and the
     * two analytics branches return the built action. A few branches return null early.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Read once and shared by several branches. The Modifier companion is the empty modifier
        // used as a base. EMPTY is the starting value for collected plus lists. Composer.Empty is
        // the sentinel rememberedValue returns for a slot that has never been written.
        val companion = Modifier
        val emptyVector = SmallPersistentVector.EMPTY
        val empty: Any = Composer.Empty
        val unit = Unit
        // Any classId outside 0 to 28 falls through to the routing profile selector branch, so
        // that branch is also the default.
        return when (classId.toInt()) {
            0 -> {
                // Applies one viewport hint to two hint holders. It is checked against p1 for
                // PREPEND and against p2 for APPEND. Each holder is replaced and re-emitted only
                // when shouldPrioritizeOver says the new hint wins for that load type, so the two
                // directions update independently.
                val hint = captured as ViewportHint
                val acc = p1 as HintHandler.HintFlow
                val hint1 = p2 as HintHandler.HintFlow

                if (FlowExtKt.shouldPrioritizeOver(hint, acc.value, LoadType.PREPEND)) {
                    acc.value = hint
                    // tryEmit does not suspend, which lets the emission run from this
                    // non-suspending callback.
                    acc._flow.tryEmit(hint)
                }
                if (FlowExtKt.shouldPrioritizeOver(hint, hint1.value, LoadType.APPEND)) {
                    hint1.value = hint
                    hint1._flow.tryEmit(hint)
                }
                unit
            }
            1 -> {
                // Fold step for materializing a modifier chain: p1 is the modifier built so far
                // and p2 the next element. The result is p1.then(element), so folding over the
                // chain rebuilds it in order.
                val composer = captured as GapComposer
                val then = p1 as Modifier
                var mod: Modifier = p2 as Modifier.Element

                // A ComposedModifier is replaced by what its factory produces, called with the
                // empty Modifier, this composer and 0. That output is passed through
                // materializeImpl again, so composed modifiers nested inside it are expanded too.
                if (mod is ComposedModifier) {
                    val factory = mod.factory as Function3<Any?, Any?, Any?, Any?>
                    mod = ZIndexModifierKt.materializeImpl(
                        composer,
                        factory.invoke(companion, composer, 0) as Modifier,
                    )
                }
                then.then(mod)
            }
            2 -> {
                // Composable body taking (composer, changed), where the two low bits of changed
                // feed shouldExecute. With changed = 2 the second argument is false and the
                // composer may skip; with 0, 1 or 3 it is true. On a skip, skipToGroupEnd moves
                // past the group so earlier output stays. Most later branches use this same gate.
                val abstractComposeView = captured as AbstractComposeView
                val composer = p1 as GapComposer
                val key1 = p2 as Int

                if (composer.shouldExecute((key1 and 3) != 2, key1 and 1)) {
                    // Content gets 0 as its changed flags, so it receives no hint that its inputs
                    // are unchanged.
                    abstractComposeView.Content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            3 -> {
                // Takes the composer from p1, ignores p2, and calls Content with the flags rebuilt
                // by updateChangedFlags(1). Classes 5, 6, 7, 10, 11, 12 and 21 follow the same
                // shape for other hosts.
                val composeView = captured as ComposeView
                val composer = p1 as GapComposer

                composeView.Content(Updater.updateChangedFlags(1), composer)
                unit
            }
            4 -> {
                // Rectangle test on two Android RectF values converted to Compose Rects; this
                // branch returns a Boolean rather than Unit.
                val flingLambda = captured as `DifferentialMotionFlingController$$ExternalSyntheticLambda0`
                val first = ColorKt.toComposeRect(p1 as RectF)
                val second = ColorKt.toComposeRect(p2 as RectF)

                // The captured lambda's variant picks between an overlap and a centre containment test
                val overlaps = when (flingLambda.`$r8$classId`.toInt()) {
                    // Variant 6 is true when the rectangles share any area. Any other variant is
                    // true only when the centre of the first lies inside the second. For example,
                    // first (0,0,10,10) has centre (5,5), which is inside (4,4,20,20) but not
                    // inside (6,6,20,20).
                    6 -> first.overlaps(second)
                    else -> second.contains_k_4lQ0M(first.getCenter_F1C5BW0())
                }
                overlaps
            }
            5 -> {
                // Same restart shape as classId 3, for a dialog layout.
                val dialogLayout = captured as DialogLayout
                val composer = p1 as GapComposer

                dialogLayout.Content(Updater.updateChangedFlags(1), composer)
                unit
            }
            6 -> {
                // Same restart shape as classId 3, for a popup layout.
                val popupLayout = captured as PopupLayout
                val composer = p1 as GapComposer

                popupLayout.Content(Updater.updateChangedFlags(1), composer)
                unit
            }
            7 -> {
                // Same restart shape, drawing the captured navigator's dialog destinations through
                // DialogHost, which takes the flags as its last argument.
                val navigator = captured as DialogNavigator
                val composer = p1 as GapComposer

                NavHostKt.DialogHost(navigator, composer, Updater.updateChangedFlags(1))
                unit
            }
            8 -> {
                // Pointer callback for an anchored-draggable node: p1 is the pointer change and p2
                // an offset. Nothing happens unless the node's canDrag predicate accepts the
                // change.
                val anchoredDraggableNode = captured as AnchoredDraggableNode
                val event = p1 as PointerInputChange
                val upEvent = p2 as Offset

                val position = event.position
                if (anchoredDraggableNode.canDrag.invoke(event) as Boolean) {
                    // The first accepted event sets things up once. The channel is created lazily,
                    // and isListeningForEvents is set before the launch so later events skip this
                    // block. A coroutine is then launched in the node's coroutine scope with the
                    // node passed to it.
                    if (!anchoredDraggableNode.isListeningForEvents) {
                        if (anchoredDraggableNode.channel == null) {
                            // A capacity of Int.MAX_VALUE with default arguments requests an
                            // unbounded channel, so trySend below is not refused for lack of room.
                            anchoredDraggableNode.channel = JsonKt.`Channel$default`(Int.MAX_VALUE, 6, null)
                        }
                        anchoredDraggableNode.isListeningForEvents = true
                        AwaitKt.`launch$default`(
                            anchoredDraggableNode.getCoroutineScope(),
                            null,
                            null,
                            `FlowExtKt$simpleScan$1`(anchoredDraggableNode, null, 11),
                            3,
                        )
                    }
                    // Scale the drag amount on each axis by the sign of the pointer position
                    val packedValue = upEvent.packedValue
                    // Offsets pack x as a float bit pattern in the high 32 bits and y in the low
                    // 32 bits. signum turns each coordinate of the pointer position into -1, 0 or
                    // 1.
                    val signX = Math.signum(Float.fromBits((position shr 32).toInt()))
                    val signY = Math.signum(Float.fromBits((position and 0xffffffffL).toInt()))
                    // Each axis of p2 is multiplied by the matching sign. For position (-5, 3) and
                    // p2 (2, 4), the signs are (-1, 1) and the scaled pair is (-2, 4). A zero
                    // coordinate gives sign 0, so that axis of p2 contributes nothing.
                    val x = Float.fromBits((packedValue shr 32).toInt()) * signX
                    val y = Float.fromBits((packedValue and 0xffffffffL).toInt()) * signY
                    // The scaled pair is repacked as x high and y low, then subtracted from the
                    // position: continuing the example, (-5, 3) minus (-2, 4) gives a start offset
                    // of (-3, -1).
                    val delta = Offset.minus_MK_Hz9U(
                        position,
                        (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32),
                    )
                    // trySend does not suspend, so the DragStarted event carrying the computed
                    // offset is queued directly from this callback.
                    anchoredDraggableNode.channel?.trySend_JP2dKIU(DragEvent.DragStarted(delta))
                }
                unit
            }
            9 -> {
                // Error line for a form field: uses the gate from classId 2, then shows
                // errorMessage only when a validator is present and reports hasError.
                val error = captured as FieldValidator?
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (error != null && error.hasError) {
                        // Both outcomes open a replace group with its own key and share the single
                        // end(false) below. Switching between error and no error therefore
                        // replaces this group instead of shifting later slots.
                        composer.startReplaceGroup(-1077742123)
                        TextKt.Text_Nvy7gAk(
                            error.errorMessage, null, 0L, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                        )
                    } else {
                        composer.startReplaceGroup(-1083324696)
                    }
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            10 -> {
                val topLevelDialogController = captured as TopLevelDialogController
                val composer = p1 as GapComposer

                topLevelDialogController.CurrentDialog(Updater.updateChangedFlags(1), composer)
                unit
            }
            11 -> {
                val mfaChallengeContentState = captured as MfaChallengeContentState
                val composer = p1 as GapComposer

                FirebaseAuthScreenKt.DefaultMfaChallengeContent(
                    mfaChallengeContentState,
                    composer,
                    Updater.updateChangedFlags(1),
                )
                unit
            }
            12 -> {
                val balloonComposeView = captured as BalloonComposeView
                val composer = p1 as GapComposer

                balloonComposeView.Content(Updater.updateChangedFlags(1), composer)
                unit
            }
            13 -> {
                // Location label that shows the acquiring string while isLocationAcquisitionActive
                // is true and the action string otherwise.
                val uiState = captured as PlannerChatUiState
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TextKt.Text_Nvy7gAk(
                        Util.stringResource(
                            if (uiState.isLocationAcquisitionActive) {
                                R.string.baiker_location_acquiring
                            } else {
                                R.string.baiker_location_action
                            },
                            composer,
                        ),
                        null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            14 -> {
                // Renders an assistant chat message. ifBlank maps empty or whitespace-only text to
                // null, which selects error_general instead; text "  " shows the general error,
                // while "Hi" is shown unchanged.
                val message = captured as PlannerChatMessage.Assistant
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val fallback = message.text.ifBlank { null }
                    val text = if (fallback == null) {
                        `Level$EnumUnboxingLocalUtility`.m(
                            composer,
                            -1790206468,
                            R.string.error_general,
                            composer,
                            false,
                        )
                    } else {
                        // An empty replace group with its own key is opened and closed here. This
                        // keeps this branch's group structure distinct from the error branch,
                        // whose helper call gets a key of its own.
                        composer.startReplaceGroup(-1790207801)
                        composer.end(false)
                        fallback
                    }
                    // The colour is the theme's primary text colour for the current surface. The
                    // style is the body style read from LocalBikeAppTextStyles, passed through
                    // copy with default arguments.
                    PlannerChatSheetKt.PlaceAnnotatedText_cf5BqRc(
                        text,
                        null,
                        CoreThemeKt.primaryTextColorForSurface(composer),
                        TextStyle.`copy_p1EtxEg$default`(
                            (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                            0L, 0L, null, null, 0L, null, 0, 0L, null, null, 66562, 14680063,
                        ),
                        composer,
                        0,
                        2,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            15 -> {
                // Shows the route's rank as plain text via toString, so a rank of 3 is displayed
                // as "3".
                val route = captured as BaikerChatRoute
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TextKt.Text_Nvy7gAk(
                        route.rank.toString(), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            16 -> {
                // Heatmap badge content: a plus badge 18 dp tall appears only while the state is
                // Collapsed or Expanded. Any other state, such as Preview, emits an empty group.
                val state = captured as State<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (state.value !is HeatmapViewModel.State.Collapsed &&
                        state.value !is HeatmapViewModel.State.Expanded
                    ) {
                        // Each outcome has its own group key, so Compose treats badge and no badge
                        // as different content when the state changes.
                        composer.startReplaceGroup(1680262843)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(1680185963)
                        MainComponentsKt.PlusFeatureBadge(SizeKt.height_3ABfNKs(companion, 18.0f), composer, 6)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            17 -> {
                // Stats screen content. It collects the heatmap view model's state, using Preview
                // until the first emission. The resulting State goes into a nested
                // HintHandlerLambda with classId 16, so the badge branch reads the current value
                // each time it runs.
                val statsFragment = captured as StatsFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val stateFlow = statsFragment.heatmapViewModel.state
                    val initialValue = HeatmapViewModel.State.Preview
                    val state = _Lifecycles.collectAsStateWithLifecycle(stateFlow, initialValue, composer, 48)
                    // rememberComposableLambda keeps one lambda instance under this key across
                    // recompositions, so FlavorTheme receives the same content object each time.
                    val composableLambda = Expect_jvmKt.rememberComposableLambda(
                        -817963961,
                        composer,
                        HintHandlerLambda(state, 16),
                    )
                    BralafenThemeKt.FlavorTheme(composableLambda, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            18 -> {
                // Challenge detail content. It builds a flow of the challenge resource from the
                // fragment's challengeId and isIndividual, drops leading values matched by a
                // predicate, and collects the result.
                val challengeDetailFragment = captured as ChallengeDetailFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val challengesViewModel = challengeDetailFragment.viewModel
                    val challengeDetailFragmentArgs = challengeDetailFragment.args
                    val args = challengeDetailFragmentArgs.challengeId
                    val isIndividual = challengeDetailFragmentArgs.isIndividual
                    val resourceFlow = SafeFlow(
                        `ChallengesViewModel$challengeResource$1`(isIndividual, challengesViewModel, args, false, null),
                        0,
                    )
                    // The predicate given to dropWhile decides which leading values are skipped;
                    // once one value passes, no later value is dropped.
                    val predicate = `HttpCallValidatorKt$HttpCallValidator$2$1`(2, null, 7)
                    // Resource.loading() is the value until the filtered flow emits, so the first
                    // composition always takes the non-Success path.
                    val uiState = _Lifecycles.collectAsStateWithLifecycle(
                        `FlowKt__LimitKt$dropWhile$$inlined$unsafeFlow$1`(predicate, resourceFlow),
                        Resource.loading(),
                        composer,
                        0,
                    )
                    // Only a Success whose data is a TeamChallenge renders the themed detail. Any
                    // other resource state or data type leaves the screen empty, each case behind
                    // its own group key.
                    if (uiState.value is Success) {
                        composer.startReplaceGroup(-111313313)
                        val data = (uiState.value as Resource<*>).data
                        if (data is TeamChallenge) {
                            composer.startReplaceGroup(-111223537)
                            BralafenThemeKt.FlavorTheme(
                                Expect_jvmKt.rememberComposableLambda(
                                    -628780475,
                                    composer,
                                    `BralafenThemeKt$$ExternalSyntheticLambda0`(data, challengeDetailFragment, 4),
                                ),
                                composer,
                                6,
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-110800697)
                            composer.end(false)
                        }
                        // Closes the outer Success group after the inner TeamChallenge group has
                        // been closed.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-110782841)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            19 -> {
                // GPX import content. It gets the view model from the nearest ViewModelStoreOwner
                // using the fragment's factory, starts the import effect for the file URI, then
                // renders the themed screen.
                val gpxImportFragment = captured as GpxImportFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val vmFactory = gpxImportFragment.factory

                    val localCurrent = LocalViewModelStoreOwner.getCurrent(composer)
                    // Without an owner in LocalViewModelStoreOwner, the error helper is called
                    // with the message and invoke returns null without composing the rest.
                    if (localCurrent == null) {
                        `Buffer$$ExternalSyntheticBUOutline0`.`m$3`("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        return null
                    }

                    val viewModel = ViewModelKt__ViewModelKt.viewModel(
                        GpxImportViewModel::class,
                        localCurrent,
                        null,
                        vmFactory,
                        ViewModelKt.getViewModelCreationExtras(localCurrent),
                        composer,
                    ) as GpxImportViewModel

                    val gpxImportFragmentArgs = gpxImportFragment.args
                    val gpxFileUri = gpxImportFragmentArgs.gpxFileUri

                    // The effect lambda is rebuilt when the view model or the fragment instance
                    // changes. Using `or` instead of `||` makes both changedInstance calls run, so
                    // each one consumes its composer slot in order on every pass.
                    val invalid = composer.changedInstance(viewModel) or composer.changedInstance(gpxImportFragment)
                    var effect = composer.rememberedValue()
                    // Composer.Empty marks a slot never written, so the lambda is also built on
                    // the first composition.
                    if (invalid || effect === empty) {
                        effect = `MainActivity$onCreate$3$1`(viewModel, gpxImportFragment, null, 11)
                        composer.updateRememberedValue(effect)
                    }
                    // Keyed on gpxFileUri, the coroutine is cancelled and relaunched when the URI
                    // changes, but not when only the remembered lambda is replaced.
                    Updater.LaunchedEffect(composer, gpxFileUri, effect as Function2<*, *, *>)
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -833825374,
                            composer,
                            `BralafenThemeKt$$ExternalSyntheticLambda0`(viewModel, gpxImportFragment, 6),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            20 -> {
                // Intro screen content. It collects the intro view model's uiState and route
                // choice button config as lifecycle-aware State and passes both into the themed
                // content. It then starts a launched effect keyed on the intro view model.
                val activity = captured as IntroActivity
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val uiState = _Lifecycles.collectAsStateWithLifecycle(activity.introViewModel.uiState, composer)
                    val buttonConfig = _Lifecycles.collectAsStateWithLifecycle(
                        activity.introViewModel.routeChoiceButtonConfig,
                        composer,
                    )
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -658537419,
                            composer,
                            `ButtonKt$$ExternalSyntheticLambda1`(activity, uiState, buttonConfig, 20),
                        ),
                        composer,
                        6,
                    )

                    val introViewModel = activity.introViewModel
                    // The remembered lambda is replaced when the activity instance changes. The
                    // effect itself restarts only when its key, introViewModel, changes.
                    val changedInstance = composer.changedInstance(activity)
                    var effect = composer.rememberedValue()
                    if (changedInstance || effect === empty) {
                        effect = `IntercomService$start$3`(activity, null, 26)
                        composer.updateRememberedValue(effect)
                    }
                    Updater.LaunchedEffect(composer, introViewModel, effect as Function2<*, *, *>)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            21 -> {
                // Same restart shape as classId 3 for the first-ride intent sheet, passing the
                // captured callback through unchanged.
                val onIntent = captured as Function1<*, *>
                val composer = p1 as GapComposer
                IntroFirstRideInputFlowKt.FirstRideIntentSheet(onIntent, composer, Updater.updateChangedFlags(1))
                unit
            }
            22 -> {
                // Builds a consent-blocked action from the captured value and the two Int
                // arguments and returns it instead of Unit; classId 23 does the same for a legal
                // link open.
                val intent = captured as IntroLoginBlockedAction
                val location = p1 as Int
                val durationMs = p2 as Int
                IntroLoginAction.ConsentBlockedAttempt(intent, location, durationMs)
            }
            23 -> {
                val intent = captured as IntroLoginLegalLink
                val location = p1 as Int
                val durationMs = p2 as Int
                IntroLoginAction.LegalLinkOpen(intent, location, durationMs)
            }
            24 -> {
                // Hilliness selector. It builds one SelectorPopupItem per setting in the listed
                // order, each with the climb icon, a title from hillinessFactorTitle and a
                // description chosen by ordinal. The items are then shown in the themed popup.
                val hillinessFactorPopupFragment = captured as HillinessFactorPopupFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Built on every run of this block; getString resolves through the fragment,
                    // so the fragment must be attached to a context when this runs.
                    val listOf = listOf(
                        HillinessFactorSetting.REQUIRE_FLAT,
                        HillinessFactorSetting.PREFER_FLAT,
                        HillinessFactorSetting.AVOID_STEEP_CLIMBS,
                        HillinessFactorSetting.PREFER_HILLS,
                    )
                    // map is inline, so the return in the else branch exits invoke itself with
                    // null rather than skipping one item.
                    val items = listOf.map {
                        val string = hillinessFactorPopupFragment.getString(PlannerSettingsScreenKt.hillinessFactorTitle(it))
                        // Descriptions are picked by ordinal: 0 to 3 give require flat, prefer
                        // flat, avoid steep climbs and prefer hills. Changing the enum's
                        // declaration order would change which text each item gets.
                        val str = when (it.ordinal) {
                            0 -> R.string.factor_hilliness_require_flat_description
                            1 -> R.string.factor_hilliness_prefer_flat_description
                            2 -> R.string.factor_hilliness_avoid_steep_climbs_description
                            3 -> R.string.factor_hilliness_prefer_hills_description
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                        val string2 = hillinessFactorPopupFragment.getString(str)
                        SelectorPopupItem(it, R.drawable.ic_climb, string, string2, false, false)
                    }.toPersistentList()

                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -1760437922,
                            composer,
                            `BralafenThemeKt$$ExternalSyntheticLambda0`(hillinessFactorPopupFragment, items, 9),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            25 -> {
                // Scenery selector built the same way as classId 24. Here both title and
                // description come from ordinal lookups, and every item uses the scenery icon.
                val sceneryFactorPopupFragment = captured as SceneryFactorPopupFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val listOf = listOf(
                        SceneryFactorSetting.NOT_CONSIDERED,
                        SceneryFactorSetting.PREFER_SCENIC,
                        SceneryFactorSetting.REQUIRE_SCENIC,
                    )
                    val items = listOf.map {
                        // Ordinals 0, 1 and 2 give not considered, prefer scenic and require
                        // scenic. An ordinal outside that range makes invoke return null at either
                        // lookup.
                        val titleRes = when (it.ordinal) {
                            0 -> R.string.factor_scenery_not_considered_title
                            1 -> R.string.factor_scenery_prefer_scenic_title
                            2 -> R.string.factor_scenery_require_scenic_title
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                        val stringResource = sceneryFactorPopupFragment.getString(titleRes)

                        val descriptionRes = when (it.ordinal) {
                            0 -> R.string.factor_scenery_not_considered_description
                            1 -> R.string.factor_scenery_prefer_scenic_description
                            2 -> R.string.factor_scenery_require_scenic_description
                            else -> {
                                `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                return null
                            }
                        }
                        val stringResource2 = sceneryFactorPopupFragment.getString(descriptionRes)

                        SelectorPopupItem(it, R.drawable.scenery, stringResource, stringResource2, false, false)
                    }.toPersistentList()

                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            -1666041530,
                            composer,
                            `BralafenThemeKt$$ExternalSyntheticLambda0`(sceneryFactorPopupFragment, items, 11),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            26 -> {
                // Surface selector built the same way, with five settings from require paved to
                // single track, the surface icon and titles from surfaceFactorTitle.
                val surfaceFactorPopupFragment = captured as SurfaceFactorPopupFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val items =
                        listOf(
                            SurfaceFactorSetting.REQUIRE_PAVED,
                            SurfaceFactorSetting.PREFER_PAVED,
                            SurfaceFactorSetting.NEUTRAL,
                            SurfaceFactorSetting.PREFER_UNPAVED,
                            SurfaceFactorSetting.SINGLE_TRACK,
                        )
                            .map {
                                val string = surfaceFactorPopupFragment.getString(PlannerSettingsScreenKt.surfaceFactorTitle(it))
                                // Ordinals 0 to 4 give require paved, prefer paved, neutral,
                                // prefer unpaved and single track descriptions in that order.
                                val str = when (it.ordinal) {
                                    0 -> R.string.factor_surface_require_paved_description
                                    1 -> R.string.factor_surface_prefer_paved_description
                                    2 -> R.string.factor_surface_neutral_description
                                    3 -> R.string.factor_surface_prefer_unpaved_description
                                    4 -> R.string.factor_surface_single_track_description
                                    else -> {
                                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                        return null
                                    }
                                }
                                val string2 = surfaceFactorPopupFragment.getString(str)
                                SelectorPopupItem(it, R.drawable.surface, string, string2, false, false)
                            }
                            .toPersistentList()

                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            846430074,
                            composer,
                            `BralafenThemeKt$$ExternalSyntheticLambda0`(surfaceFactorPopupFragment, items, 12),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            27 -> {
                // Traffic selector built the same way, with four settings from tolerate high to
                // traffic free, the traffic icon and titles from trafficFactorTitle.
                val trafficFactorPopupFragment = captured as TrafficFactorPopupFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val items =
                        listOf(
                            TrafficFactorSetting.TOLERATE_HIGH,
                            TrafficFactorSetting.PREFER_LOW,
                            TrafficFactorSetting.REQUIRE_LOW,
                            TrafficFactorSetting.TRAFFIC_FREE,
                        )
                            .map {
                                val string = trafficFactorPopupFragment.getString(PlannerSettingsScreenKt.trafficFactorTitle(it))
                                // Ordinals 0 to 3 give tolerate high, prefer low, require low and
                                // traffic free descriptions in that order.
                                val str = when (it.ordinal) {
                                    0 -> R.string.factor_traffic_tolerate_high_description
                                    1 -> R.string.factor_traffic_prefer_low_description
                                    2 -> R.string.factor_traffic_require_low_description
                                    3 -> R.string.factor_traffic_traffic_free_description
                                    else -> {
                                        `FacebookSdk$$ExternalSyntheticLambda0`.m()
                                        return null
                                    }
                                }
                                val string2 = trafficFactorPopupFragment.getString(str)
                                SelectorPopupItem(it, R.drawable.traffic_jam, string, string2, false, false)
                            }
                            .toPersistentList()

                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            686665242,
                            composer,
                            `BralafenThemeKt$$ExternalSyntheticLambda0`(trafficFactorPopupFragment, items, 13),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            28 -> {
                // Routing profile info sheet. It remembers the sorted profile keys, collects the
                // plus list starting from the empty vector, and passes both with the fragment into
                // the themed sheet.
                val routingProfileInfoBottomSheetFragment = captured as RoutingProfileInfoBottomSheetFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var remembered = composer.rememberedValue()
                    // With no remember keys, this runs only on the first composition, so the
                    // sorted list is kept for as long as this slot lives.
                    if (remembered === empty) {
                        val profiles = RoutingProfiles.profiles
                        // Entries are copied into a list sized to the map so they can be sorted;
                        // after sorting, only the keys are kept as a persistent list.
                        val entries = ArrayList<Map.Entry<RoutingFactorProfile, RoutingProfile>>(profiles.size)
                        for (entry in profiles.entries) {
                            entries.add(entry)
                        }
                        val comparator = `STRtree$1`(8) as Comparator<Map.Entry<RoutingFactorProfile, RoutingProfile>>
                        // sortedWith is stable, so entries the comparator treats as equal keep the
                        // map's iteration order.
                        remembered = entries.sortedWith(comparator)
                            .map { it.key }
                            .toPersistentList()
                        composer.updateRememberedValue(remembered)
                    }
                    // Reads the remembered value back as the persistent list stored above.
                    val list = remembered as AbstractPersistentList<*>
                    val plusRepository = routingProfileInfoBottomSheetFragment.plusRepository
                    val plusFlow = `TrackingSession$5`(plusRepository, null, 13)
                    // Until the plus flow emits, plusListState holds the empty vector, so the
                    // sheet first sees no plus entries.
                    val plusListState = _Lifecycles.collectAsStateWithLifecycle(
                        SafeFlow(plusFlow, 0),
                        emptyVector,
                        composer,
                        48,
                    )
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            147454485,
                            composer,
                            `ButtonKt$$ExternalSyntheticLambda1`(
                                list,
                                routingProfileInfoBottomSheetFragment,
                                plusListState,
                                22,
                            ),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Routing profile selector sheet, also the default branch. It keeps a nullable
                // electric flag in remembered state and hands it to a launched effect. It then
                // derives the filtered profile list and the access flags and renders the themed
                // selector.
                val routingProfileSelectorBottomSheetFragment = captured as RoutingProfileSelectorBottomSheetFragment
                val composer = p1 as GapComposer
                val changed = p2 as Int

                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Remembered values are read in a fixed order: state, effect, two unlocked
                    // flows, profile flow, profile list, scope. rememberedValue returns slots by
                    // position, so adding or reordering reads would give each one another's stored
                    // value.
                    var rememberedState = composer.rememberedValue()
                    if (rememberedState === empty) {
                        // null means the electric choice is not known yet.
                        rememberedState = mutableStateOf<Boolean?>(null)
                        composer.updateRememberedValue(rememberedState)
                    }
                    val mutableState = rememberedState as MutableState<Boolean?>

                    val invalid = composer.changedInstance(routingProfileSelectorBottomSheetFragment)
                    var effect = composer.rememberedValue()
                    if (invalid || effect === empty) {
                        effect = `TeamFragment$leaveTeam$1`(routingProfileSelectorBottomSheetFragment, mutableState, null, 11)
                        composer.updateRememberedValue(effect)
                    }
                    // Keyed on Unit, the effect starts once when this point enters the composition
                    // and is not relaunched on recomposition.
                    Updater.LaunchedEffect(composer, unit, effect as Function2<*, *, *>)

                    // True when the config flag ebike_profiles_unlocked reads false.
                    val ebikeProfilesLocked =
                        !routingProfileSelectorBottomSheetFragment.configManager.get_QibYraw("ebike_profiles_unlocked")

                    // The flows are created once and remembered, so collectAsStateWithLifecycle
                    // gets the same instance on each recomposition and keeps its running
                    // collection. Both unlocked states start at false until the first emission.
                    var firstUnlockedFlow = composer.rememberedValue()
                    if (firstUnlockedFlow === empty) {
                        val unlockedFeatures = routingProfileSelectorBottomSheetFragment.plusRepository.unlockedFeatures
                        firstUnlockedFlow = `GetMapStyleUseCase$special$$inlined$map$1`(unlockedFeatures, 6)
                        composer.updateRememberedValue(firstUnlockedFlow)
                    }
                    val firstUnlockedState =
                        _Lifecycles.collectAsStateWithLifecycle(firstUnlockedFlow as Flow<*>, false, composer, 48)

                    var secondUnlockedFlow = composer.rememberedValue()
                    if (secondUnlockedFlow === empty) {
                        val unlockedFeatures = routingProfileSelectorBottomSheetFragment.plusRepository.unlockedFeatures
                        secondUnlockedFlow = `GetMapStyleUseCase$special$$inlined$map$1`(unlockedFeatures, 7)
                        composer.updateRememberedValue(secondUnlockedFlow)
                    }
                    val secondUnlockedState =
                        _Lifecycles.collectAsStateWithLifecycle(secondUnlockedFlow as Flow<*>, false, composer, 48)

                    // distinctUntilChanged drops repeated profile values, and CASUAL_CYCLING is
                    // reported until the first value arrives.
                    var profileFlow = composer.rememberedValue()
                    if (profileFlow === empty) {
                        val routeModifiersDataStore = routingProfileSelectorBottomSheetFragment.routeModifiersDataStore
                        val routingProfileSettings = routeModifiersDataStore.routingProfileSettings
                        profileFlow = StateFlowKt.distinctUntilChanged(
                            `PlannerViewModel$special$$inlined$map$6`(routingProfileSettings, 1),
                        )
                        composer.updateRememberedValue(profileFlow)
                    }
                    val collectAsStateWithLifecycle = _Lifecycles.collectAsStateWithLifecycle(
                        profileFlow as Flow<*>,
                        RoutingFactorProfile.CASUAL_CYCLING,
                        composer,
                        48,
                    )

                    // Profiles whose electric flag matches the current selection
                    val electricChanged = composer.changed(mutableState.value as Boolean?)
                    // The filtered list is recomputed only when the flag differs from the value
                    // recorded on the last run or the slot is new. changed() runs first so its
                    // slot is consumed in order.
                    var rememberedProfiles = composer.rememberedValue()
                    if (electricChanged || rememberedProfiles === empty) {
                        val map = RoutingProfiles.profiles
                        val linkedHashMap = LinkedHashMap<RoutingFactorProfile, RoutingProfile>()
                        for (hh in map.entries) {
                            // An entry is kept only when isElectric() equals the flag, so while
                            // the flag is null no Boolean result matches and the list is empty.
                            // The LinkedHashMap keeps the source map's iteration order.
                            if (hh.value.modeOfTransport.isElectric() == (mutableState.value as Boolean?)) {
                                linkedHashMap[hh.key] = hh.value
                            }
                        }
                        rememberedProfiles = linkedHashMap.map { it.key }.toPersistentList()
                        composer.updateRememberedValue(rememberedProfiles)
                    }
                    val list = rememberedProfiles as AbstractPersistentList<*>

                    val plusRepository = routingProfileSelectorBottomSheetFragment.plusRepository
                    val plusFlow = `TrackingSession$5`(plusRepository, null, 13)
                    val plusListState = _Lifecycles.collectAsStateWithLifecycle(
                        SafeFlow(plusFlow, 0),
                        emptyVector,
                        composer,
                        48,
                    )

                    // The coroutine scope is created once for this point in the composition and
                    // reused on every recomposition.
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === empty) {
                        rememberedScope = Updater.createCompositionCoroutineScope(composer)
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as CoroutineScope

                    // True when the first flag is false, or when the second is false and the plus
                    // list is not empty. So (false, any, any) and (true, false, non-empty) give
                    // true, while (true, false, empty) and (true, true, any) give false.
                    val restricted = !(firstUnlockedState.value as Boolean) ||
                        (!(secondUnlockedState.value as Boolean) &&
                            !(plusListState.value as AbstractPersistentList<*>).isEmpty())

                    // Every derived state, the list, the scope and the fragment are handed to the
                    // themed selector content under one remembered lambda.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(
                            173332279,
                            composer,
                            `RoutePlanDetailScreenKt$$ExternalSyntheticLambda56`(
                                mutableState,
                                list,
                                secondUnlockedState,
                                plusListState,
                                scope,
                                routingProfileSelectorBottomSheetFragment,
                                ebikeProfilesLocked,
                                firstUnlockedState,
                                restricted,
                                collectAsStateWithLifecycle,
                                3,
                            ),
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
