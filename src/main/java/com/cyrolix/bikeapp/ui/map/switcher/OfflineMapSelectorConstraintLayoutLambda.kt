/*
 * Composes the content of a constraint layout that places a map above a sheet for choosing an
 * offline map area. Each pass that isn't skipped first writes the content tracker, saves the
 * scope's helper hash and resets the scope. It then remembers saveable map and viewport state and
 * starts a camera effect for the initial location. Next it builds two refs and constrains the map
 * and then the sheet with them. It ends by comparing the helper hash with the saved one and
 * calling onHelpersChanged after composition if they differ.
 */
package com.cyrolix.bikeapp.ui.map.switcher

import androidx.compose.material3.`DefaultBasicAlertDialogOverride$BasicAlertDialog$1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import coil.compose.`SubcomposeAsyncImageKt$contentOf$1`
import coil.size.Dimension
import coil.util._Collections
import com.mapbox.geojson.Polygon
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.ingress.`GpxImportFragmentKt$MapComposable$$inlined$rememberMapViewportState$1`
import com.cyrolix.bikeapp.ui.ingress.`GpxImportFragmentKt$Success$2$1$1`
import com.cyrolix.bikeapp.ui.main.`MainActivity$onCreate$5$1`
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import kotlinx.coroutines.CoroutineScope
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import tech.bralafen.navigation.base.LatLonLocation
import kotlin.jvm.internal.Lambda

/**
 * Every constructor value is read fresh inside invoke, so a new instance with new values takes
 * effect on the next composition of this lambda.
 */
class OfflineMapSelectorConstraintLayoutLambda(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,

    val initialLocation: LatLonLocation?,
    val mapStyleUri: MapStyleUri?,
    val downloadEstimate: String?,
    val locationProvider: ManualLocationProvider,
    val onMapCornersChange: (area: List<LatLonLocation>?) -> Unit,
    val name: String,
    val onNameChange: (String) -> Unit,
    val area: Polygon,
    val onDownloadClick: () -> Unit,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {


    override fun invoke(composer: Composer, changed: Int) {
        // Nothing to recompose when the parameters are unchanged
        if ((changed and 0b0011) == 0b0010 && (composer as ComposerImpl).skipping) {
            // Skipping must still close the group, so the slot table stays aligned with what an
            // unskipped pass would have written.
            composer.skipToGroupEnd()
            return
        }

        // Written on every pass that isn't skipped, before any constraint is declared.
        contentTracker.value = Unit
        // Saved before reset, so the check at the end can tell whether this pass declared
        // different helpers than the last one.
        val helpersHashCode = scope.helpersHashCode
        // Clears the previous pass's refs and helpers so the refs created below start from a clean
        // scope.
        scope.reset()
        val composerImpl = composer as ComposerImpl

        composerImpl.startReplaceGroup(-1962855795)
        composerImpl.startReplaceableGroup(-231233878)
        // Empty inputs mean no key ever resets this MapState; the Saver restores it after
        // saved-state recreation, and the init lambda runs only when nothing is saved.
        val mapState =
            SaverKt.rememberSaveable(
                emptyArray(),
                MapState.Saver_2,
                null,
                `GpxImportFragmentKt$MapComposable$$inlined$rememberMapViewportState$1`(0, 1),
                composerImpl,
                72,
                0,
            ) as MapState
        composerImpl.end(false)

        composerImpl.startReplaceableGroup(-135744814)
        // Same pattern as the map state; both values are later passed to the map so it keeps
        // camera and map state across recreation.
        val mapViewportState =
            SaverKt.rememberSaveable(
                emptyArray(),
                MapViewportState.Saver_2,
                null,
                `GpxImportFragmentKt$MapComposable$$inlined$rememberMapViewportState$1`(0, 2),
                composerImpl,
                72,
                0,
            ) as MapViewportState
        composerImpl.end(false)
        val initialLocationValue = initialLocation

        // A non-short-circuit or makes both comparisons run on every pass; each one reads and
        // updates its own slot, so skipping the second would shift later slots.
        val cameraEffectChanged =
            composerImpl.changedInstance(initialLocationValue) or composerImpl.changed(mapViewportState)
        // The effect block is rebuilt only when the location instance or the viewport state
        // changes; otherwise the cached block is reused.
        var cameraEffect = composerImpl.rememberedValue()
        if (cameraEffectChanged || cameraEffect == Composer.Companion.Empty) {
            cameraEffect = `MainActivity$onCreate$5$1`(initialLocationValue, mapViewportState, null, 23)
            composerImpl.updateRememberedValue(cameraEffect)
        }
        // The key is only whether a location exists, so a change from one non-null location to
        // another (A to B) keeps the running effect and does not restart it with B.
        Updater.LaunchedEffect(
            composerImpl,
            initialLocationValue != null,
            cameraEffect as suspend CoroutineScope.() -> Unit,
        )
        // The map's constraints are built from sheetRef, so the map is placed relative to the
        // sheet.
        val refs = scope.createRefs().job as ConstraintLayoutScope
        val mapRef = refs.createRef()
        val sheetRef = refs.createRef()
        val mapStyleUriValue = mapStyleUri
        when {
            // The map is composed only when a style URI is present.
            mapStyleUriValue != null -> {
                composerImpl.startReplaceGroup(-1962246739)
                val sheetRefChanged = composerImpl.changed(sheetRef)
                var mapConstraints = composerImpl.rememberedValue()
                if (sheetRefChanged || mapConstraints == Composer.Companion.Empty) {
                    // Rebuilt only when sheetRef changes, so the modifier is not rebuilt on every
                    // pass.
                    mapConstraints = `GpxImportFragmentKt$Success$2$1$1`(sheetRef, 3)
                    composerImpl.updateRememberedValue(mapConstraints)
                }
                // The map gets a modifier bound to mapRef, the remembered viewport and map state,
                // a lambda built from the style URI and one that receives the location provider,
                // the corner callback and the map state.
                Dimension.MapboxMap(
                    ConstraintLayoutScope.constrainAs(
                        Modifier.Companion,
                        mapRef,
                        mapConstraints as Function1<ConstrainScope, Unit>,
                    ),
                    null,
                    LayerSwitchScreenKt.`lambda$2051563975`,
                    null,
                    LayerSwitchScreenKt.`_lambda$_1676334028`,
                    LayerSwitchScreenKt.`lambda$1317279485`,
                    mapViewportState,
                    mapState,
                    null,
                    Thread_jvmKt.rememberComposableLambda(
                        -1617690100,
                        composerImpl,
                        `DefaultBasicAlertDialogOverride$BasicAlertDialog$1`(mapStyleUriValue, 5),
                    ),
                    Thread_jvmKt.rememberComposableLambda(
                        2038225336,
                        composerImpl,
                        `SubcomposeAsyncImageKt$contentOf$1`(locationProvider, onMapCornersChange, mapState, 2),
                    ),
                    composerImpl,
                    221568,
                    778,
                )
                composerImpl.end(
                    false,
                )
            }

            else -> {
                // An empty group keeps the group structure the same in both branches, so later
                // slots line up whether or not a style URI is set.
                composerImpl.startReplaceGroup(-1959677552)
                composerImpl.end(
                    false,
                )
            }
        }

        val action: String
        val downloadEstimateValue = downloadEstimate

        // With an estimate, the label and estimate are joined by one space, e.g. label "Download"
        // and estimate "12 MB" give "Download 12 MB".
        when {
            downloadEstimateValue != null -> {
                composerImpl.startReplaceGroup(-1959612669)
                val actionLabel = _Collections.stringResource(composerImpl, R.string.offline_map_selector_action)
                action = "$actionLabel $downloadEstimateValue"
                composerImpl.end(
                    false,
                )
            }

            else -> {
                // Without an estimate, the label comes from a helper given the same string
                // resource and its own group key.
                action = `Level$EnumUnboxingLocalUtility`.m(
                    composerImpl,
                    -1959499364,
                    R.string.offline_map_selector_action,
                    composerImpl,
                    false,
                )
            }
        }
        // No key is checked, so the sheet constraints are stored once and reused for the life of
        // this slot.
        var sheetConstraints = composerImpl.rememberedValue()
        if (sheetConstraints == Composer.Companion.Empty) {
            sheetConstraints = `OfflineMapSelectorComponentsKt$OfflineMapSelector$2$1$5$1`.INSTANCE
            composerImpl.updateRememberedValue(sheetConstraints)
        }
        // The sheet uses the sheetTop shape from the theme, and its content receives the name, its
        // change callback, the area, the download callback and the action label built above.
        HtmlTextKt.SurfaceColumn_FU0evQE(
            ConstraintLayoutScope.constrainAs(
                Modifier.Companion,
                sheetRef,
                sheetConstraints as Function1<ConstrainScope, Unit>,
            ),
            (composerImpl.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop,
            0L,
            null,
            null,
            Thread_jvmKt.rememberComposableLambda(
                -269634417,
                composerImpl,
                `OfflineMapSelectorComponentsKt$OfflineMapSelector$2$1$6`(
                    name,
                    onNameChange,
                    area,
                    onDownloadClick,
                    action,
                ),
            ),
            composerImpl,
            196608,
            28,
        )
        // Closes the replace group opened before the saveable state was remembered.
        composerImpl.end(
            false,
        )
        // Constraint helpers changed during this pass, so let the layout re-measure
        if (scope.helpersHashCode != helpersHashCode) {
            // SideEffect defers the callback until this composition is applied, so
            // onHelpersChanged never runs in the middle of composing.
            Updater.SideEffect(onHelpersChanged, composerImpl)
        }
    }
}
