/*
 * Implements one two-argument function whose numeric class id, fixed at construction, picks which
 * of several unrelated bodies runs on the two captured values `f$0` and `f$1`. Id 0 copies
 * coroutine context elements into an array. Ids 1 and 13 react to a pick in a list sheet, update a
 * view model and dismiss the sheet. The other ids are Compose content: p1 is the composer and,
 * where used, p2 is the change-flag integer. Most of them forward straight to one composable, and
 * ids 2 to 4 build route-factor selector popups from datastore state and remembered callbacks.
 */
package kotlin.coroutines

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import coil.size.Dimension
import coil.util.stringResource
import coil3.util.collectAsStateWithLifecycle
import com.melvaro.`EscapeHandler_androidKt$$ExternalSyntheticLambda0`
import com.mapbox.geojson.Point
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.api.backend.AreaWire
import com.cyrolix.bikeapp.core.LocalBikeAppColors
import com.cyrolix.bikeapp.core.buttonTextColorForSurface
import com.cyrolix.bikeapp.core.SimpleUiState
import com.cyrolix.bikeapp.data.repository.PlusRepository
import com.cyrolix.bikeapp.ops.analytics.generated.RouteSearchSettingSelectorShowSettingId
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PointTarget
import com.cyrolix.bikeapp.pojos.TypedRouteTarget
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStore
import com.cyrolix.bikeapp.preferences.RouteModifiersDataStoreSpecialMap
import com.cyrolix.bikeapp.ui.main.explore.actions.PlannerViewModel4
import com.cyrolix.bikeapp.ui.main.explore.actions.CharPointMarker
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.PlannerMapFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SceneryFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SceneryFactorPopupFragmentLambda2
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SurfaceFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.SurfaceFactorPopupFragmentLambda2
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.TrafficFactorPopupFragment
import com.cyrolix.bikeapp.ui.main.explore.actions.planner.TrafficFactorPopupFragmentLambda2
import com.cyrolix.bikeapp.ui.map.ActionableComment
import com.cyrolix.bikeapp.ui.ride.ambient.AmbientRideStatsLayout
import com.cyrolix.bikeapp.ui.ride.ambient.model.AmbientRideLayout
import com.cyrolix.bikeapp.ui.ride.choice.ingress.BikeSharingLegInfo
import com.cyrolix.bikeapp.ui.ride.choice.ingress.GenericLegInfo
import com.cyrolix.bikeapp.ui.ride.choice.ingress.BikeSharingLeg
import com.cyrolix.bikeapp.ui.ride.choice.ingress.GenericLeg
import com.cyrolix.bikeapp.ui.ride.choice.ingress.GamePointRow
import com.cyrolix.bikeapp.ui.ride.choice.ingress.PublicTransportLeg
import com.cyrolix.bikeapp.ui.ride.choice.ingress.PtLegInfo
import com.cyrolix.bikeapp.ui.ride.inride.DisplayableInstruction
import com.cyrolix.bikeapp.ui.ride.inride.InstructionComponent
import com.cyrolix.bikeapp.ui.ride.stats.DisplayableGamePoint
import com.cyrolix.bikeapp.ui.user.trips.ListSheetDialog
import com.cyrolix.bikeapp.ui.user.trips.TripFilter
import com.cyrolix.bikeapp.ui.user.trips.TripsViewModel
import com.cyrolix.bikeapp.xoi.presentation.CommentCard
import kotlin.jvm.internal.Ref
import kotlin.math.PlusSelectorPopupContent
import kotlin.text.GamePoint
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.coroutines.flow.Flow
import tech.bralafen.navigation.routing.SceneryFactorSetting
import tech.bralafen.navigation.routing.SurfaceFactorSetting
import tech.bralafen.navigation.routing.TrafficFactorSetting

/**
 * Shared two-argument lambda; the class id selects which body runs on the two captured values.
 */
class `CombinedContext$$ExternalSyntheticLambda0`(
    @JvmField val `$r8$classId`: Int,
    @JvmField val `f$0`: Any?,
    @JvmField val `f$1`: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the primary constructor as (classId, captured0, captured1). The
     * Int named unused is dropped, and the second captured value is typed as a Modifier here.
     */
    constructor(captured0: Any?, captured1: Modifier, unused: Int, classId: Int) : this(classId, captured0, captured1)

    /**
     * Runs the body chosen by `$r8$classId`, casting the captured values and both arguments to the
     * types that body expects. A wrong pairing of id and values fails with a ClassCastException
     * rather than a wrong result. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Composer.Empty is the marker rememberedValue returns for a slot that has not been filled
        // yet, so each remember block below compares against it by identity.
        val empty = Composer.Empty

        // Only ids 0 to 15 have their own branch. Any other id falls through to the send-icon body
        // in the else branch rather than failing here.
        when (`$r8$classId`) {
            0 -> {
                val elements = `f$0` as Array<CoroutineContext>
                val acc = `f$1` as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // Post-increment hands out consecutive slots. If acc starts at 0, the first call
                // writes slot 0 and leaves acc at 1, the next writes slot 1. The array must have
                // room for every element folded in, or the write throws an index error. p1 is not
                // used.
                val index = acc.element++
                elements[index] = element
                return Unit
            }
            1 -> {
                val clicked = `f$0` as Point
                val map = `f$1` as PlannerMapFragment
                val dialog = p1 as ListSheetDialog
                val which = p2 as PlannerMapFragment.Pin
                // The tapped point becomes a target built from its latitude and longitude, with
                // null as the third argument.
                val target = PointTarget(clicked.latitude(), clicked.longitude(), null)
                // Pin ordinal 0 sets the origin, 1 sets the destination and 2 adds a waypoint
                // slot. Any other ordinal throws, and the sheet then stays open.
                when (which.ordinal) {
                    0 -> map.plannerViewModel.setOriginTarget(target)
                    1 -> map.plannerViewModel.setDestinationTarget(target)
                    2 -> map.plannerViewModel.addNewWaypointSlot(target)
                    else -> throw NoWhenBranchMatchedException()
                }
                // The sheet is dismissed only after the view model has been updated.
                dialog.dismiss()
                return Unit
            }
            2 -> {
                val fragment = `f$0` as SceneryFactorPopupFragment
                val selectorEntries = `f$1` as AbstractPersistentList<SceneryFactorSetting>
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // The low two bits of params equal to 2 mean the caller reports nothing changed.
                // In that case the composer may skip, and skipToGroupEnd keeps the earlier output.
                // For example, params 2 gives false as the first argument, while params 3 or 0
                // gives true.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    val routeModifiersDataStore: RouteModifiersDataStore = fragment.routeModifiersDataStore
                    val context: Context = routeModifiersDataStore.context
                    // The setting is read from the route-modifiers datastore flow of the
                    // fragment's own store and context. The flow is mapped before it is collected.
                    val data: Flow<*> = routeModifiersDataStore.getDataStore(context).data
                    // Until the mapped flow emits, the collected state holds PREFER_SCENIC, so the
                    // popup first draws with that choice even if another one is stored.
                    val sceneryState: State<*> = collectAsStateWithLifecycle(
                        RouteModifiersDataStoreSpecialMap(data, routeModifiersDataStore, 4),
                        SceneryFactorSetting.PREFER_SCENIC,
                        composer,
                        48
                    )
                    val plusRepository: PlusRepository = fragment.plusRepository
                    val label = stringResource(composer, R.string.factor_scenery_label)
                    // The cast assumes the mapper built with 4 emits SceneryFactorSetting values.
                    val selected = sceneryState.value as SceneryFactorSetting
                    // Each rememberedValue call reads the next slot in order. The three remember
                    // blocks must keep this order on every recomposition, or callbacks would be
                    // read from the wrong slots.
                    val changedInstance = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    // A new handler is built only when the fragment instance changed or the slot
                    // is still empty. Otherwise the stored one is reused, so
                    // PlusSelectorPopupContent receives a stable instance across recompositions.
                    if (changedInstance || onSelect === empty) {
                        onSelect = PlannerViewModel4(fragment, null, 10)
                        composer.updateRememberedValue(onSelect)
                    }
                    // Both values come from the fragment's args and are read on every execution of
                    // this body; they are not remembered.
                    val sourceIsRoundTrip = fragment.args.sourceIsRoundTrip
                    val sourceScreen = fragment.args.sourceScreen
                    val changedInstance1 = composer.changedInstance(fragment)
                    var firstCallback = composer.rememberedValue()
                    if (changedInstance1 || firstCallback === empty) {
                        // The two callbacks differ only by the second argument, 0 or 1. Each is
                        // remembered in its own slot under the same fragment-instance key.
                        firstCallback = SceneryFactorPopupFragmentLambda2(fragment, 0)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val changedInstance2 = composer.changedInstance(fragment)
                    var secondCallback = composer.rememberedValue()
                    if (changedInstance2 || secondCallback === empty) {
                        secondCallback = SceneryFactorPopupFragmentLambda2(fragment, 1)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // The entries, current choice and callbacks all go to one shared popup. The
                    // Scenery setting id tells the popup which of the three factors it shows.
                    PlusSelectorPopupContent(
                        plusRepository,
                        label,
                        selectorEntries,
                        selected,
                        onSelect as Function2<*, *, *>,
                        sourceIsRoundTrip,
                        RouteSearchSettingSelectorShowSettingId.Scenery,
                        sourceScreen,
                        firstCallback as () -> Unit,
                        secondCallback as () -> Unit,
                        composer,
                        114819072
                    )
                } else {
                    // Skipping leaves the remembered callbacks untouched, so the same slots are
                    // read again on the next execution.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val fragment = `f$0` as SurfaceFactorPopupFragment
                val selectorEntries = `f$1` as AbstractPersistentList<SurfaceFactorSetting>
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // Same skip rule as the scenery popup: params with low bits equal to 2 may be
                // skipped.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    val routeModifiersDataStore: RouteModifiersDataStore = fragment.routeModifiersDataStore
                    val context: Context = routeModifiersDataStore.context
                    val data: Flow<*> = routeModifiersDataStore.getDataStore(context).data
                    // For surface, the mapper is built with 2 and the state starts at PREFER_PAVED
                    // until the datastore emits.
                    val surfaceState: State<*> = collectAsStateWithLifecycle(
                        RouteModifiersDataStoreSpecialMap(data, routeModifiersDataStore, 2),
                        SurfaceFactorSetting.PREFER_PAVED,
                        composer,
                        48
                    )
                    val plusRepository: PlusRepository = fragment.plusRepository
                    val label = stringResource(composer, R.string.surface_label)
                    // The cast assumes the surface mapper emits SurfaceFactorSetting values.
                    val selected = surfaceState.value as SurfaceFactorSetting
                    // The slot order and fragment-instance keys match the scenery branch, here
                    // with PlannerViewModel4 id 11 and the surface callbacks.
                    val changedInstance = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    if (changedInstance || onSelect === empty) {
                        onSelect = PlannerViewModel4(fragment, null, 11)
                        composer.updateRememberedValue(onSelect)
                    }
                    val sourceIsRoundTrip = fragment.args.sourceIsRoundTrip
                    val sourceScreen = fragment.args.sourceScreen
                    val changedInstance1 = composer.changedInstance(fragment)
                    var firstCallback = composer.rememberedValue()
                    if (changedInstance1 || firstCallback === empty) {
                        firstCallback = SurfaceFactorPopupFragmentLambda2(fragment, 0)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val changedInstance2 = composer.changedInstance(fragment)
                    var secondCallback = composer.rememberedValue()
                    if (changedInstance2 || secondCallback === empty) {
                        secondCallback = SurfaceFactorPopupFragmentLambda2(fragment, 1)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // Same popup call as the other factors; only the label, entries, choice and
                    // the Surface setting id differ.
                    PlusSelectorPopupContent(
                        plusRepository,
                        label,
                        selectorEntries,
                        selected,
                        onSelect as Function2<*, *, *>,
                        sourceIsRoundTrip,
                        RouteSearchSettingSelectorShowSettingId.Surface,
                        sourceScreen,
                        firstCallback as () -> Unit,
                        secondCallback as () -> Unit,
                        composer,
                        114819072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val fragment = `f$0` as TrafficFactorPopupFragment
                val selectorEntries = `f$1` as AbstractPersistentList<TrafficFactorSetting>
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // Same skip rule as the scenery popup.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    val routeModifiersDataStore: RouteModifiersDataStore = fragment.routeModifiersDataStore
                    val context: Context = routeModifiersDataStore.context
                    val data: Flow<*> = routeModifiersDataStore.getDataStore(context).data
                    // For traffic, the mapper is built with 1 and the state starts at PREFER_LOW
                    // until the datastore emits.
                    val trafficState: State<*> = collectAsStateWithLifecycle(
                        RouteModifiersDataStoreSpecialMap(data, routeModifiersDataStore, 1),
                        TrafficFactorSetting.PREFER_LOW,
                        composer,
                        48
                    )
                    val plusRepository: PlusRepository = fragment.plusRepository
                    val label = stringResource(composer, R.string.traffic_label)
                    // The cast assumes the traffic mapper emits TrafficFactorSetting values.
                    val selected = trafficState.value as TrafficFactorSetting
                    // The slot order and keys match the other factor branches, here with
                    // PlannerViewModel4 id 12 and the traffic callbacks.
                    val changedInstance = composer.changedInstance(fragment)
                    var onSelect = composer.rememberedValue()
                    if (changedInstance || onSelect === empty) {
                        onSelect = PlannerViewModel4(fragment, null, 12)
                        composer.updateRememberedValue(onSelect)
                    }
                    val sourceIsRoundTrip = fragment.args.sourceIsRoundTrip
                    val sourceScreen = fragment.args.sourceScreen
                    val changedInstance1 = composer.changedInstance(fragment)
                    var firstCallback = composer.rememberedValue()
                    if (changedInstance1 || firstCallback === empty) {
                        firstCallback = TrafficFactorPopupFragmentLambda2(fragment, 0)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val changedInstance2 = composer.changedInstance(fragment)
                    var secondCallback = composer.rememberedValue()
                    if (changedInstance2 || secondCallback === empty) {
                        secondCallback = TrafficFactorPopupFragmentLambda2(fragment, 1)
                        composer.updateRememberedValue(secondCallback)
                    }
                    // The Traffic setting id selects this factor inside the shared popup.
                    PlusSelectorPopupContent(
                        plusRepository,
                        label,
                        selectorEntries,
                        selected,
                        onSelect as Function2<*, *, *>,
                        sourceIsRoundTrip,
                        RouteSearchSettingSelectorShowSettingId.Traffic,
                        sourceScreen,
                        firstCallback as () -> Unit,
                        secondCallback as () -> Unit,
                        composer,
                        114819072
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val target = `f$0` as TypedRouteTarget
                val selectedLabel = `f$1` as PlanInputLocationType
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // Same skip rule: unchanged params with low bits 2 may skip drawing the marker.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    val type = target.type
                    // The origin shows "A" and the destination shows "B". A waypoint shows its
                    // index as text, so a waypoint with index 2 shows "2". Any other type throws.
                    val label: String = when (type) {
                        PlanInputLocationType.Origin -> "A"
                        is PlanInputLocationType.Waypoint -> type.index.toString()
                        PlanInputLocationType.Destination -> "B"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The marker fill is the primary colour read from the composition-local app
                    // colours, drawn with white as the other colour.
                    val primary = composer.consume(LocalBikeAppColors).primary
                    val modifier = Modifier
                    // The marker is drawn at half opacity when its type equals selectedLabel. For
                    // waypoints, this depends on how PlanInputLocationType implements equality.
                    CharPointMarker(
                        label,
                        if (type == selectedLabel) modifier.alpha(0.5f) else modifier,
                        primary,
                        Color.White,
                        composer,
                        3072,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val ambientRideLayout = `f$0` as AmbientRideLayout
                val modifier = `f$1` as Modifier
                // p2 is ignored here. The composable gets fixed flags run through
                // updateChangedFlags instead of the caller's flags.
                val composer = p1 as Composer

                // Each call builds the flags anew from the constant, so no state from an earlier
                // call is carried over.
                AmbientRideStatsLayout(ambientRideLayout, modifier, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            7 -> {
                val leg = `f$0` as BikeSharingLegInfo
                val modifier = `f$1` as Modifier
                // The same forwarding pattern is used for ids 7 to 12 and 15: captured item,
                // captured modifier, composer, and flags built from a constant.
                val composer = p1 as Composer

                BikeSharingLeg(leg, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                val leg = `f$0` as PtLegInfo
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                // Uses the same forwarding as the bike-sharing leg, with the public-transport leg
                // composable.
                PublicTransportLeg(leg, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                val leg = `f$0` as GenericLegInfo
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                // The generic leg uses the same constant flags as the other leg rows.
                GenericLeg(leg, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            10 -> {
                val item = `f$0` as SimpleUiState
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                // Only the first captured value's type differs from the leg rows; it must be a
                // SimpleUiState.
                GamePointRow(item, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            11 -> {
                val instruction = `f$0` as DisplayableInstruction
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                // Like id 6, this passes flags derived from 49 rather than 1.
                InstructionComponent(instruction, modifier, composer, Updater.updateChangedFlags(49))
                return Unit
            }
            12 -> {
                val gamePoint = `f$0` as DisplayableGamePoint
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                // Draws a single game point with the captured modifier.
                GamePoint(gamePoint, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            13 -> {
                val filter = `f$0` as TripFilter
                val selectedArea = `f$1` as AreaWire
                val dialog = p1 as ListSheetDialog
                val clickedArea = p2 as AreaWire
                // Areas are compared by id only, so two AreaWire objects with the same id count as
                // the same area.
                val tripViewModel: TripsViewModel = filter.viewModel
                // Clicking the already selected area clears the area filter.
                val area = if (clickedArea.id == selectedArea.id) null else clickedArea
                // The filter is updated through compareAndSet on the view model's filter holder
                // rather than a plain assignment.
                val f = tripViewModel.filter
                // If another writer replaces the filter between the read and the write,
                // compareAndSet fails. The loop then re-reads the new value and applies the area
                // again, so neither change is lost.
                while (true) {
                    val fInput = f.value
                    val updatedInput = fInput.copy(area = area)
                    if (f.compareAndSet(fInput, updatedInput)) break
                }
                // The sheet closes after the filter holds the new area.
                dialog.dismiss()
                return Unit
            }
            14 -> {
                val backgroundContent = `f$0` as ComposableLambdaImpl
                val containerSize = `f$1` as BoxScope
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // When skipped, the background lambda is not invoked, and the composer keeps what
                // it drew before.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    // The captured BoxScope is passed as the receiver of the background content,
                    // with 0 as its flags.
                    backgroundContent.invoke(containerSize, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val comment = `f$0` as ActionableComment
                val modifier = `f$1` as Modifier
                val composer = p1 as Composer

                CommentCard(comment, modifier, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                val isTextFilled = `f$0` as State<*>
                val onSendMessage = `f$1` as () -> Unit
                val composer = p1 as ComposerImpl
                val params = p2 as Int

                // Same skip rule: unchanged params with low bits 2 leave the existing icon in
                // place.
                if (composer.shouldExecute((params and 3) != 2, params and 1)) {
                    val icon: Painter = Dimension.painterResource(R.drawable.send_32, composer, 0)
                    val contentDescription = stringResource(composer, R.string.send)
                    // SrcIn blending tints the icon with the button text colour for the current
                    // surface.
                    val tint = BlendModeColorFilter(buttonTextColorForSurface(composer), BlendMode.SrcIn)
                    // Sending is only possible once some non-blank text is entered.
                    val enabled = !(isTextFilled.value as CharSequence).isBlank()
                    // This block is keyed with changed on onSendMessage, which compares by
                    // equality, unlike the instance checks in the factor branches.
                    val changed = composer.changed(onSendMessage)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        // The remembered click handler is the shared lambda with id 28 capturing
                        // onSendMessage. It is rebuilt only when onSendMessage changes or the slot
                        // is empty.
                        onClick = `EscapeHandler_androidKt$$ExternalSyntheticLambda0`(28, onSendMessage)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon is clickable only while enabled. Both the content description and
                    // the tint apply whether or not it is enabled.
                    Image(
                        icon,
                        contentDescription,
                        Modifier.clickable(enabled = enabled, onClick = onClick as () -> Unit),
                        null,
                        null,
                        0.0f,
                        tint,
                        composer,
                        8,
                        56
                    )
                } else {
                    // Skipping keeps the remembered click handler in its slot for the next
                    // execution.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
