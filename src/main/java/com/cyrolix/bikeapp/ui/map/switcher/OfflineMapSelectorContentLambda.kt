/*
 * Composes the body of a ConstraintLayout: an optional Mapbox map tied to one ref, and a surface
 * sheet pinned to the parent's bottom through a second ref. After an optional skip, invoke resets
 * the layout scope and remembers saveable map and viewport state. It then launches a remembered
 * effect built from the initial location and composes the map only when a style is present. Last
 * it builds the sheet, whose content lambda gets the name, its callback, the download click, the
 * action label and the area. The scope's helper hash is read before the reset and compared at the
 * end.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.material3.`BadgeKt$Badge$1$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.`AsyncImageKt$Content$$inlined$Layout$1`
import coil.compose.`SubcomposeAsyncImageKt$SubcomposeAsyncImage$2`
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.ingress.GpxImportSuccessLambda
import com.cyrolix.bikeapp.ui.main.MainActivityOnCreateLambda
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import io.intercom.android.sdk.m5.home.ui.`HomeScreenKt$HomeScreen$3$1`
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.base.LatLonLocation

/** ConstraintLayout content of the offline map selector: the map on top and the download sheet below. */
class OfflineMapSelectorContentLambda(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: Function0<Unit>,
    initialLocation: LatLonLocation?,
    mapStyleUri: MapStyleUri?,
    downloadEstimate: String?,
    locationProvider: ManualLocationProvider,
    onMapCornersChange: Function1<List<Point>, Unit>,
    name: String?,
    onNameChange: Function1<String, Unit>,
    onDownloadClick: Function0<Unit>,
    area: Polygon?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    /**
     * Set to Unit at the start of every pass that is not skipped, so each such pass writes this
     * state.
     */
    val contentTracker: MutableState<Unit> = contentTracker
    val scope: ConstraintLayoutScope = scope
    val onDownloadClick: Function0<Unit> = onDownloadClick
    val area: Polygon? = area
    val mapStyleUri: MapStyleUri? = mapStyleUri
    val downloadEstimate: String? = downloadEstimate
    val locationProvider: ManualLocationProvider = locationProvider
    val onMapCornersChange: Function1<List<Point>, Unit> = onMapCornersChange
    val name: String? = name
    val onNameChange: Function1<String, Unit> = onNameChange
    val initialLocation: LatLonLocation? = initialLocation
    /**
     * Run through SideEffect only when the helper hash differs after layout. Passes that declare
     * the same constraints do not call it.
     */
    val onHelpersChanged: Function0<Unit> = onHelpersChanged

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?, o1: Any?): Any? {
        val composer = o as GapComposer
        // Only the low two bits count. An incoming 6 gives 2, which ends the pass at once if the
        // composer is skipping. An incoming 7 gives 3 and always composes.
        val changed = (o1 as Number).toInt() and 3
        val unit = Unit
        if (changed == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return unit
        }
        contentTracker.value = unit
        val scope = scope
        // Read before reset so the end of invoke can tell whether this pass declared different
        // constraints from the last one.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        // Each group started below is ended before return, in both branches of each if, so slot
        // positions stay aligned between passes. An early return inside would break that pairing.
        composer.startReplaceGroup(-1962857872)
        composer.startReplaceableGroup(-231233878)
        val mapStateSaver = MapState.Saver_2
        // The saver keeps map state across recreation. The empty key array means no input ever
        // resets it.
        val mapState = SaverKt.rememberSaveable(
            arrayOfNulls<Any>(0), mapStateSaver, null,
            `AsyncImageKt$Content$$inlined$Layout$1`(0, 3.toByte()), composer, 72, 0
        ) as MapState
        composer.end(false)
        composer.startReplaceableGroup(-135744814)
        val viewportSaver = MapViewportState.Saver_2
        val viewportState = SaverKt.rememberSaveable(
            arrayOfNulls<Any>(0), viewportSaver, null,
            `AsyncImageKt$Content$$inlined$Layout$1`(0, 4.toByte()), composer, 72, 0
        ) as MapViewportState
        composer.end(false)
        val location = initialLocation
        val hasLocation: Boolean = location != null
        // The effect lambda is rebuilt when the location instance or the viewport state changes,
        // or on the first pass while the slot still holds Empty.
        val relaunch = composer.changedInstance(location) or composer.changed(viewportState)
        var launchEffect = composer.rememberedValue()
        val policy = Composer.Companion.Empty
        if (relaunch || launchEffect === policy) {
            launchEffect = MainActivityOnCreateLambda(location, viewportState, null, 25.toByte())
            composer.updateRememberedValue(launchEffect)
        }
        // Keyed only on whether a location exists. The effect restarts when the location turns
        // from null to non-null or back, not when one non-null location replaces another.
        Updater.LaunchedEffect(
            composer, hasLocation,
            launchEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>
        )
        // Both refs come from the returned scope: mapRef constrains the map and sheetRef the
        // sheet. The map's constraint function is built from sheetRef.
        val refScope = scope.createRefs().uri as ConstraintLayoutScope
        val mapRef = refScope.createRef()
        val sheetRef = refScope.createRef()
        val companion = Modifier.Companion
        val mapStyle = mapStyleUri
        // Without a style no map is composed. The else branch opens and closes an empty group so
        // both outcomes keep the same group structure.
        if (mapStyle != null) {
            composer.startReplaceGroup(-1962246739)
            val sheetChanged = composer.changed(sheetRef)
            var mapConstraints = composer.rememberedValue()
            // The remembered map constraints are rebuilt only when sheetRef changes, because they
            // are built from it.
            if (sheetChanged || mapConstraints === policy) {
                mapConstraints = GpxImportSuccessLambda(sheetRef, 3.toByte())
                composer.updateRememberedValue(mapConstraints)
            }
            val mapModifier = ConstraintLayoutScope.constrainAs(
                companion, mapRef, mapConstraints as Function1<ConstrainScope, Unit>
            )
            val scaleBar = LayerSwitchScreenKt.`lambda$2051563975`
            val compass = LayerSwitchScreenKt.`_lambda$_1676334028`
            val attribution = LayerSwitchScreenKt.`lambda$1317279485`
            val styleContent = Expect_jvmKt.rememberComposableLambda(
                -1617690100, composer, `BadgeKt$Badge$1$1`(mapStyle, 7.toByte())
            )
            val provider = locationProvider
            val cornersCallback = onMapCornersChange
            // The map gets the modifier, three ornament lambdas, the saved viewport and map states
            // and the style content. It also gets a content lambda that holds the location
            // provider, the corner callback and the map state.
            Util.MapboxMap(
                mapModifier, null, scaleBar, null, compass, attribution, viewportState, mapState, null, styleContent,
                Expect_jvmKt.rememberComposableLambda(
                    2038225336, composer,
                    `HomeScreenKt$HomeScreen$3$1`(provider, cornersCallback, mapState, 2.toByte())
                ),
                composer, 221568, 778
            )
            composer.end(false)
        } else {
            composer.startReplaceGroup(-1959677552)
            composer.end(false)
        }
        val estimate = downloadEstimate
        val actionLabel: String
        if (estimate != null) {
            composer.startReplaceGroup(-1959612669)
            // With an estimate of "12 MB" the label is the resource text, a space, then "12 MB".
            // Without an estimate it is the resource text alone.
            actionLabel = Util.stringResource(R.string.offline_map_selector_action, composer) + " " + estimate
            composer.end(false)
        } else {
            actionLabel = `Level$EnumUnboxingLocalUtility`.m(
                composer, -1959499364, R.string.offline_map_selector_action, composer, false
            )
        }
        var sheetConstraints = composer.rememberedValue()
        // OfflineMapSelectorBottomConstraints holds no state, so it is stored once and never
        // replaced.
        if (sheetConstraints === policy) {
            sheetConstraints = OfflineMapSelectorBottomConstraints
            composer.updateRememberedValue(sheetConstraints)
        }
        val sheetModifier = ConstraintLayoutScope.constrainAs(
            companion, sheetRef, sheetConstraints as Function1<ConstrainScope, Unit>
        )
        // The sheet uses the sheetTop shape of whatever LocalBikeAppShapes the theme provides at
        // this point.
        val sheetTop = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop
        val downloadClick = onDownloadClick
        val polygon = area
        val currentName = name
        val nameCallback = onNameChange
        HtmlTextKt.SurfaceColumn_jb_40ds(
            sheetModifier, sheetTop, 0L, 0.0f, null, null,
            Expect_jvmKt.rememberComposableLambda(
                -251207664, composer,
                `SubcomposeAsyncImageKt$SubcomposeAsyncImage$2`(currentName, nameCallback, downloadClick, actionLabel, polygon)
            ),
            composer, 1572864, 60
        )
        composer.end(false)
        if (scope.helpersHashCode != helpersHashCode) {
            Updater.SideEffect(onHelpersChanged, composer)
        }
        return unit
    }
}
