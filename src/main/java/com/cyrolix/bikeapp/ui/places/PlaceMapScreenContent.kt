/*
 * Draws a map-based place picker as scaffold content: a full-size root box holds a Mapbox map, an
 * overlay box inset by the scaffold padding, and a lettered marker fixed at the centre of the root
 * box. Compose calls invoke with the padding, a Composer and change flags, and the body runs only
 * when the composer says it must. The viewport state and map state are saved with rememberSaveable
 * and shared by the map, the effects and the zoom-style buttons. Side effects are launched for
 * location permission, camera changes, route points plus paddings, and the user location. Each
 * remembered block is rebuilt only when its own inputs change.
 */
package com.cyrolix.bikeapp.ui.places

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.datastore.core.`DataStoreImpl$writeData$2`
import coil.size.Dimension
import coil.util._Collections
import coil3.util.UtilsKt
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.pojos.PlanInputLocationType
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Destination
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Origin
import com.cyrolix.bikeapp.pojos.PlanInputLocationType.Waypoint
import com.cyrolix.bikeapp.preferences.HourInDay
import com.cyrolix.bikeapp.ui.main.explore.actions.`PlannerViewModel$4`
import com.cyrolix.bikeapp.ui.main.explore.actions.RoutePointAdapterKt
import com.cyrolix.bikeapp.ui.main.feed.`UserFragment$special$$inlined$viewModels$default$2`
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.map.feature.`MapDataLayer$$ExternalSyntheticLambda3`
import kotlinx.collections.immutable.ImmutableList
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.base.navigation.MarkerEvent

/**
 * Holds every screen input as an immutable property and implements Function3, so an instance can
 * be passed wherever a content lambda taking PaddingValues, a Composer and change flags is
 * expected. hourInDay, pair, markers and event reach only the map's marker content; type reaches
 * both the markers and the centre label.
 */
class PlaceMapScreenContent(val mapStyleUri: MapStyleUri?, val isLocationPermissionMissing: Boolean, val onLocationPermissionRequest: Function0<Unit>, val onLocationPermissionDenied: Function0<Unit>, val onCameraChange: Function1<MapViewportState, Unit>, val routePoints: ImmutableList<PlanViewModel.RoutePoint>, val location: LatLonLocation?, val onRecenter: Function0<Unit>, val type: PlanInputLocationType?, val snackbarHostState: SnackbarHostState, val hourInDay: HourInDay, val pair: Pair<MarkerEvent?, MarkerEvent>, val markers: ImmutableList<PlaceMapContent.Marker>, val event: MarkerEvent, val onBack: Function0<Unit>, val onSecondary: Function0<Unit>, val onPrimary: Function0<Unit>, val onOk: Function0<Unit>) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * values pads only the overlay box; the map and the centre marker sit in the unpadded root
     * box.
     */
    override fun invoke(values: PaddingValues, composer: Composer, changed: Int) {
        var dirty = changed
        // When the bits of 6 in changed are clear, the caller gave no verdict on values, so the
        // composer compares it itself and records 4 if it differs and 2 if not. The other
        // properties are not folded into dirty; they are checked one by one with changed()
        // wherever a remembered value depends on them.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changed(values)) 4 else 2
        }
        val impl = composer as ComposerImpl
        // If shouldExecute returns false, the whole body is passed over and skipToGroupEnd keeps
        // the previous output.
        if (impl.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Root box holding the map and the overlays
            val alignment = Alignment.TopStart
            // TopStart with no propagation of minimum constraints is used for the root box and for
            // each nested box, so a child without its own align stacks at the top-left corner.
            val policy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val hashCode = impl.compositeKeyHashCode.hashCode()
            val map = impl.currentCompositionLocalScope()
            val companion = Modifier.Companion
            val modifier = ZIndexModifierKt.materializeModifier(impl, companion)
            val constructor = ComposeUiNode.Companion.Constructor
            // Node emission pattern repeated for every box: reuse the existing layout node when
            // recomposing, create one only while inserting, then push the measure policy,
            // composition locals, key hash and modifier into it. Each such node is closed later by
            // end(true).
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            Updater.set_impl(impl, policy, setMeasurePolicy)
            val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(impl, map, setResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.init_impl(impl, hashCode, setCompositeKeyHash)
            val applyOnDeactivatedNodeAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(impl, applyOnDeactivatedNodeAssertion)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(impl, modifier, setModifier)
            val uri = mapStyleUri
            // Runs whether or not uri is null, so the status bar effect sees a null style as well.
            UtilsKt.MapThemeStatusBarEffect(uri, impl, 0)
            val viewportStateFactory = `MapDataLayer$$ExternalSyntheticLambda3`(22)
            impl.startReplaceableGroup(-135744814)
            // With an empty input array, the state is created once by the factory and afterwards
            // restored through MapViewportState.Saver. The same instance feeds the map, the camera
            // and location effects, and both viewport actions.
            val mapViewportState = SaverKt.rememberSaveable(arrayOf<Any>(), MapViewportState.Saver, null,
                    `UserFragment$special$$inlined$viewModels$default$2`(viewportStateFactory, 24), impl, 72, 0) as MapViewportState
            impl.end(false)
            // The strings are resolved on every composition and are part of the change check
            // below, so a new resource value produces a new effect block.
            val permissionMessage = _Collections.stringResource(impl, R.string.location_permission_missing)
            val permissionAction = _Collections.stringResource(impl, R.string.location_permission_missing_action)
            val permissionMissing = isLocationPermissionMissing
            // Uses a non-short-circuit or so that every changed() call runs and stores its value
            // on each pass. Skipping a call would leave the composer's slots out of step with the
            // next composition.
            val permissionEffectChanged = impl.changed(permissionMissing) or impl.changed(permissionMessage) or
                    impl.changed(permissionAction) or impl.changed(onLocationPermissionRequest) or
                    impl.changed(onLocationPermissionDenied)
            var permissionEffect = impl.rememberedValue()
            val empty = Composer.Companion.Empty
            // The block is rebuilt on first composition, when the slot still holds
            // Composer.Companion.Empty, or when any input differs. Otherwise the stored instance
            // is reused.
            if (permissionEffectChanged || permissionEffect === empty) {
                permissionEffect = `DataStoreImpl$writeData$2`(permissionMissing, snackbarHostState, permissionMessage,
                        permissionAction, onLocationPermissionRequest, onLocationPermissionDenied, null, 2)
                impl.updateRememberedValue(permissionEffect)
            }
            // Only permissionMissing is passed as the key. Changing the strings, the snackbar
            // state or the callbacks replaces the remembered block, but the key stays the same.
            Updater.LaunchedEffect(impl, permissionMissing, permissionEffect as Function2<*, *, *>)
            val type = this.type
            // The map and its effects exist only when a style is known; the overlays and the
            // marker below are drawn in both branches.
            if (uri != null) {
                // Distinct group keys for the two branches let the composer tell them apart when
                // uri switches between null and non-null.
                impl.startReplaceGroup(17108709)
                val mapStateFactory = `MapDataLayer$$ExternalSyntheticLambda3`(23)
                impl.startReplaceableGroup(-231233878)
                val mapState = SaverKt.rememberSaveable(arrayOf<Any>(), MapState.Saver, null,
                        `UserFragment$special$$inlined$viewModels$default$2`(mapStateFactory, 23), impl, 72, 0) as MapState
                impl.end(false)
                val viewportChanged = impl.changed(mapViewportState)
                var cameraSnapshot = impl.rememberedValue()
                // The snapshot block depends only on the viewport state, so it is rebuilt only if
                // that instance changes.
                if (viewportChanged || cameraSnapshot === empty) {
                    cameraSnapshot = `PlaceMapFragmentKt$$ExternalSyntheticLambda5`(mapViewportState, 0)
                    impl.updateRememberedValue(cameraSnapshot)
                }
                val flow = Updater.snapshotFlow(cameraSnapshot as Function0<*>)
                // The collecting block is rebuilt when the flow instance or onCameraChange
                // changes. It is launched with Unit as key, so the key itself never changes.
                val collectChanged = impl.changedInstance(flow) or impl.changed(onCameraChange)
                var collectEffect = impl.rememberedValue()
                if (collectChanged || collectEffect === empty) {
                    collectEffect = `PlannerViewModel$4`(flow, onCameraChange, null, 24)
                    impl.updateRememberedValue(collectEffect)
                }
                Updater.LaunchedEffect(impl, Unit, collectEffect as Function2<*, *, *>)
                val localDensity = CompositionLocalsKt.LocalDensity
                // Converts 40 dp to pixels. For example, at density 2.0 this gives 80 px.
                val basePadding = (impl.consume(localDensity) as Density).toPx_0680j_4(40.0f)
                impl.startReplaceGroup(-830719303)
                val density = impl.consume(localDensity) as Density
                val topBar = density.toPx_0680j_4(64.0f)
                WindowInsetsHolder.viewMap
                // Adds a 64 dp bar to the top safe-drawing inset. For example, at density 2.0 with
                // a 48 px inset: 128 + 48 = 176 px.
                val topInset = topBar + FlowRowOverflow.current(impl).safeDrawing.getTop(density)
                impl.end(false)
                // Continuing the example, 176 + 80 = 256 px. Only the top side adds basePadding.
                val topPadding = topInset + basePadding
                impl.startReplaceGroup(-830712397)
                val bottomDensity = impl.consume(localDensity) as Density
                // The bottom is 64 dp plus the bottom safe-drawing inset. For example, at density
                // 2.0 with a 32 px inset: 128 + 32 = 160 px. No basePadding is added here.
                val bottomPadding = bottomDensity.toPx_0680j_4(64.0f) +
                        FlowRowOverflow.current(impl).safeDrawing.getBottom(bottomDensity)
                impl.end(false)
                val location = this.location
                val list = routePoints
                // Any change in location, route points, viewport state or any of the three pixel
                // paddings yields a new block for the route-point effect.
                val boundsChanged = impl.changedInstance(location) or impl.changedInstance(list) or
                        impl.changed(mapViewportState) or impl.changed(topPadding) or impl.changed(bottomPadding) or
                        impl.changed(basePadding)
                var boundsEffect = impl.rememberedValue()
                if (boundsChanged || boundsEffect === empty) {
                    boundsEffect = `PlaceMapFragmentKt$PlaceMapScreen$2$1$3$1`(location, list, mapViewportState,
                            basePadding, topPadding, bottomPadding, null)
                    impl.updateRememberedValue(boundsEffect)
                }
                // Keyed on the route list, while its block also captures the location and the
                // paddings.
                Updater.LaunchedEffect(impl, list, boundsEffect as Function2<*, *, *>)
                val locationChanged = impl.changedInstance(location) or impl.changed(mapViewportState) or
                        impl.changed(onRecenter)
                var locationEffect = impl.rememberedValue()
                if (locationChanged || locationEffect === empty) {
                    locationEffect = `PlaceMapFragmentKt$PlaceMapScreen$2$1$4$1`(location, mapViewportState, onRecenter, null)
                    impl.updateRememberedValue(locationEffect)
                }
                // Keyed on location. The block also captures the viewport state and onRecenter,
                // and is rebuilt if either changes.
                Updater.LaunchedEffect(impl, location, locationEffect as Function2<*, *, *>)
                val fillMaxSize = SizeKt.FillWholeMaxSize
                // rememberComposableLambda with a fixed key returns the same composable instance
                // across recompositions, so the map sees stable content slots.
                val firstContent = Thread_jvmKt.rememberComposableLambda(1782022153, impl,
                        `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(0))
                val secondContent = Thread_jvmKt.rememberComposableLambda(-2027544714, impl,
                        `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(24))
                val thirdContent = Thread_jvmKt.rememberComposableLambda(-385213633, impl,
                        `PlaceMapFragmentKt$$ExternalSyntheticLambda6`(25))
                val styleContent = Thread_jvmKt.rememberComposableLambda(-653685426, impl,
                        `PlaceMapFragmentKt$$ExternalSyntheticLambda9`(uri, 0, 0.toByte()))
                // Only this content receives the marker data and the type together with the
                // viewport state; the other slots get no screen inputs except the style uri.
                val markersContent = Thread_jvmKt.rememberComposableLambda(1844932858, impl,
                        `PlaceMapFragmentKt$$ExternalSyntheticLambda10`(hourInDay, pair, markers, event, type,
                                mapViewportState, 0))
                // Fills the whole root box and is given both saved states plus the five content
                // lambdas.
                Dimension.MapboxMap(fillMaxSize, null, firstContent, PlaceChooserResultKt.`lambda$1138486839`,
                        secondContent, thirdContent, mapViewportState, mapState, null, styleContent, markersContent, impl,
                        224646, 770)
                impl.end(false)
            } else {
                // An empty group in the else branch keeps the group structure consistent with the
                // map branch.
                impl.startReplaceGroup(26158446)
                impl.end(false)
            }
            // Overlay box inside the scaffold padding
            val contentModifier = OffsetKt.padding(companion, values).then(SizeKt.FillWholeMaxSize)
            val overlayPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val overlayHashCode = impl.compositeKeyHashCode.hashCode()
            val overlayMap = impl.currentCompositionLocalScope()
            val overlayModifier = ZIndexModifierKt.materializeModifier(impl, contentModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, overlayPolicy, setMeasurePolicy)
            Updater.set_impl(impl, overlayMap, setResolvedCompositionLocals)
            Updater.init_impl(impl, overlayHashCode, setCompositeKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivatedNodeAssertion)
            Updater.set_impl(impl, overlayModifier, setModifier)
            val instance = BoxScopeInstance.INSTANCE
            // Padding comes before size, so the button takes a 64 dp square (8 + 48 + 8) while the
            // circle, shadow and background cover only the inner 48 dp.
            val backButtonModifier = SizeKt.size_3ABfNKs(OffsetKt.padding_3ABfNKs(instance.align(companion, alignment),
                    8.0f), 48.0f)
            val shape = RoundedCornerShapeKt.CircleShape
            // A 4 dp shadow is drawn in the circle shape, so it follows the round background.
            val shadowModifier = BlurKt.`shadow_s4CzXII$default`(backButtonModifier, 4.0f, shape, 0L, 0L, 28)
            val localColors = CoreThemeKt.LocalBikeAppColors
            val backgroundModifier = ImageKt.background_bw27NRU(shadowModifier,
                    (impl.consume(localColors) as BikeAppColors).surface, shape)
            // Back button box
            val backPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val backHashCode = impl.compositeKeyHashCode.hashCode()
            val backMap = impl.currentCompositionLocalScope()
            val backModifier = ZIndexModifierKt.materializeModifier(impl, backgroundModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, backPolicy, setMeasurePolicy)
            Updater.set_impl(impl, backMap, setResolvedCompositionLocals)
            Updater.init_impl(impl, backHashCode, setCompositeKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivatedNodeAssertion)
            Updater.set_impl(impl, backModifier, setModifier)
            val painter = Dimension.painterResource(R.drawable.arrow_left, impl, 0)
            val backDescription = _Collections.stringResource(impl, R.string.back)
            val surface = (impl.consume(localColors) as BikeAppColors).surface
            val colors = impl.consume(localColors) as BikeAppColors
            // If the surface colour equals primary, the icon switches to primaryTextInverse so it
            // still contrasts with its background; otherwise interactiveIcon is used.
            val iconColor = if (Color.equals_impl0(surface, colors.primary)) colors.primaryTextInverse else colors.interactiveIcon
            HtmlTextKt.ImageButton_yrwZFoE(painter, backDescription, onPrimary, null, iconColor, impl, 8, 8)
            // Closes the back button box; the following children go back into the overlay box.
            impl.end(true)
            // Two actions are built from the same viewport state with selectors 1 and 2. Each has
            // its own remembered slot and is rebuilt only if the viewport state instance changes.
            val firstActionChanged = impl.changed(mapViewportState)
            var firstAction = impl.rememberedValue()
            if (firstActionChanged || firstAction === empty) {
                firstAction = `PlaceMapFragmentKt$$ExternalSyntheticLambda5`(mapViewportState, 1)
                impl.updateRememberedValue(firstAction)
            }
            val firstViewportAction = firstAction as Function0<Unit>
            val secondActionChanged = impl.changed(mapViewportState)
            var secondAction = impl.rememberedValue()
            if (secondActionChanged || secondAction === empty) {
                secondAction = `PlaceMapFragmentKt$$ExternalSyntheticLambda5`(mapViewportState, 2)
                impl.updateRememberedValue(secondAction)
            }
            val secondViewportAction = secondAction as Function0<Unit>
            // Places the button column at the bottom-end corner, 12 dp in horizontally and 8 dp
            // vertically.
            val buttonsModifier = instance.align(OffsetKt.padding_VpY3zN4(companion, 12.0f, 8.0f), Alignment.BottomEnd)
            PlaceMapFragmentKt.MapButtons(onBack, onSecondary, firstViewportAction, secondViewportAction, buttonsModifier,
                    impl, 0)
            // All padding values are 0 except the bottom edge, which gets 8 dp, so the OK button
            // sits 8 dp above the bottom centre.
            val okBoxModifier = instance.align(OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, 8.0f, 7),
                    Alignment.BottomCenter)
            // Confirm button box
            val okPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val okHashCode = impl.compositeKeyHashCode.hashCode()
            val okMap = impl.currentCompositionLocalScope()
            val okModifier = ZIndexModifierKt.materializeModifier(impl, okBoxModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            Updater.set_impl(impl, okPolicy, setMeasurePolicy)
            Updater.set_impl(impl, okMap, setResolvedCompositionLocals)
            Updater.init_impl(impl, okHashCode, setCompositeKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivatedNodeAssertion)
            Updater.set_impl(impl, okModifier, setModifier)
            val okText = _Collections.stringResource(impl, R.string.ok)
            val okWidth = SizeKt.`requiredWidthIn_VpY3zN4$default`()
            val primary = (impl.consume(localColors) as BikeAppColors).primary
            // The OK button uses the theme primary colour and calls onOk.
            HtmlTextKt.MainButton_uDo3WH8(onOk, okText, okWidth, primary, false, impl, 384, 16)
            impl.end(true)
            // The first end closes the OK box and the second closes the overlay box. The marker
            // below is therefore placed in the unpadded root box.
            impl.end(true)
            // Marker label: A for origin, the waypoint index, B for destination
            val label = when (type) {
                Origin -> "A"
                is Waypoint -> type.index.toString()
                Destination -> "B"
                null -> "?"
            }
            val markerColor = (impl.consume(localColors) as BikeAppColors).primary
            val textColor = Color.White
            // A 40 dp marker centred in the root box and shifted up by 20 dp. Its bottom edge
            // therefore lies on the root box's centre point, the same point whatever the scaffold
            // padding.
            RoutePointAdapterKt.CharPointMarker_eaDK9VM(label,
                    OffsetKt.`offset_VpY3zN4$default`(instance.align(SizeKt.size_3ABfNKs(companion, 40.0f),
                    Alignment.Center), 0.0f, -20.0f, 1), markerColor, textColor, impl, 3072, 0)
            // Closes the root box opened at the start of the body.
            impl.end(true)
            return
        }
        // Reached only when shouldExecute returned false; the previously emitted content stays as
        // it was.
        impl.skipToGroupEnd()
    }
}
