/*
 * Renders a full-screen map whose camera follows a draggable bottom sheet, for the category map
 * state it is given. A single composable body remembers the sheet, the saved map viewport, the
 * saved map state, a manual location provider and an integer state holder. It then starts four
 * keyed effects that move the camera: to the user location, to fit the result locations above the
 * sheet, and as the sheet offset changes. It finally emits a Box holding the map layer, which
 * receives all of this state and the callbacks, with a navigation bar protection strip on top.
 */
package com.cyrolix.bikeapp.xoi.presentation

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density

import coil3.util.ContextsKt

import com.amplitude.android.internal.`ViewHierarchyScanner$findTarget$1$1`
import com.composables.core.BottomSheetKt
import com.composables.core.SheetDetent
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.common.MainComponentsKt
import com.cyrolix.bikeapp.ui.ingress.MapStateInit
import com.cyrolix.bikeapp.ui.map.ManualLocationProvider
import com.cyrolix.bikeapp.ui.map.MapStyleUri

import dev.chrisbanes.snapper.`LazyListSnapperLayoutInfo$currentItem$2`

import io.ktor.client.plugins.`HttpRequestRetryConfig$$ExternalSyntheticLambda1`
import io.ktor.http.`CodecsKt$$ExternalSyntheticLambda1`

import kotlinx.coroutines.`InterruptibleKt$runInterruptible$2`

/**
 * Composable lambda object; the constructor captures the screen's state, style and callbacks, and
 * invoke runs the body with the composer and the change bitmask.
 */
class CategoryMapScreenContent(
    val contentSlot: (Any?, Any?) -> Any?,
    val categoryMapState: CategoryMapState,
    val mapStyleUri: MapStyleUri,
    val selectedChipIndex: (Any?) -> Unit,
    val locationProvider: () -> Unit,
    val onSearchQueryClick: () -> Unit,
    val onPlaceSelected: (Any?) -> Unit,
    val onChipSelected: (Any?) -> Unit,
    val content: ComposableLambdaImpl,
) : Function2<Any?, Any?, Any?> {
  /**
   * The composer arrives as p1 and the change bitmask as p2, following the Compose lambda calling
   * convention; the body runs only when Compose decides it must.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    val changed = p2 as Int
    // The low two bits equal to 2 mean nothing changed, so the body may be skipped; any other
    // value forces execution.
    val skipping = changed and 3 != 2
    val composer = p1 as ComposerImpl
    if (composer.shouldExecute(skipping, changed and 1)) {
      val empty = Composer.Companion.Empty
      // A remember slot holds Composer.Empty only on the first composition, so the
      // collapsed-height function is created once and reused afterwards.
      var collapsedDetentHeight = composer.rememberedValue()
      if (collapsedDetentHeight == empty) {
        collapsedDetentHeight = `HttpRequestRetryConfig$$ExternalSyntheticLambda1`(26)
        composer.updateRememberedValue(collapsedDetentHeight)
      }
      // The sheet starts half expanded and can rest at three detents: collapsed, half expanded and
      // fully expanded. The collapsed height comes from the remembered function.
      val state =
          BottomSheetKt.rememberBottomSheetState(
              MainComponentsKt.HalfExpanded,
              ContextsKt.listOf(
                  SheetDetent("collapsed", collapsedDetentHeight as Function2<Any?, Any?, Any?>),
                  MainComponentsKt.HalfExpanded,
                  SheetDetent.FullyExpanded,
              ),
              null,
              null,
              null,
              null,
              null,
              composer,
              124,
          )
      val categoryMapState =
          this.categoryMapState
      // Initial viewport builder built from the category map state; it is only used when
      // rememberSaveable has nothing to restore.
      val viewportStateInit =
          `CodecsKt$$ExternalSyntheticLambda1`(
              categoryMapState,
              10,
          )
      composer.startReplaceableGroup(-135744814)
      // Restored through MapViewportState.Saver_2, so the camera position survives configuration
      // changes instead of resetting to the initial viewport.
      val mapViewportState =
          SaverKt.rememberSaveable(
              arrayOf<Any>(),
              MapViewportState.Saver_2,
              null,
              `LazyListSnapperLayoutInfo$currentItem$2`(
                  viewportStateInit,
                  25,
              ),
              composer,
              72,
              0,
          ) as MapViewportState
      // Closes the replaceable group so the saveable slot keeps a stable position in the slot
      // table.
      composer.end(false)
      composer.startReplaceableGroup(-231233878)
      val mapState =
          SaverKt.rememberSaveable(
              arrayOf<Any>(),
              MapState.Saver_2,
              null,
              MapStateInit(
                  0,
                  5,
              ),
              composer,
              72,
              0,
          ) as MapState
      composer.end(false)
      // One ManualLocationProvider per composition lifetime; the same instance is handed to the
      // user-location effect and the map layer.
      var locationProviderValue = composer.rememberedValue()
      if (locationProviderValue == empty) {
        locationProviderValue = ManualLocationProvider()
        composer.updateRememberedValue(locationProviderValue)
      }
      val manualLocationProvider = locationProviderValue as ManualLocationProvider
      val localDensity = CompositionLocalsKt.LocalDensity
      val density =
          composer.consume(localDensity) as Density
      var intStateValue = composer.rememberedValue()
      if (intStateValue == empty) {
        // Starts at 0; it is read during composition below, so writes to it from the effects or
        // the map layer trigger recomposition.
        intStateValue = ParcelableSnapshotMutableIntState(0)
        composer.updateRememberedValue(intStateValue)
      }
      val mutableIntState = intStateValue as MutableIntState
      val cameraState = mapViewportState.cameraState
      val intValue = (mutableIntState as ParcelableSnapshotMutableIntState).intValue
      // Non-short-circuit or makes every changed() call run, which keeps the slot table aligned
      // across compositions; short-circuiting would skip slots.
      val findTargetChanged =
          composer.changed(mapViewportState) or composer.changed(density) or composer.changed(
              contentSlot,
          )
      var findTargetEffect = composer.rememberedValue()
      // The effect block is rebuilt when the viewport state, density or content slot changes, so
      // it never captures stale values.
      if (findTargetChanged || findTargetEffect == empty) {
        findTargetEffect =
            `ViewHierarchyScanner$findTarget$1$1`(
                mapViewportState,
                density,
                contentSlot,
                mutableIntState,
                null,
                9,
            )
        composer.updateRememberedValue(findTargetEffect)
      }
      // Restarts whenever the camera state or the integer state changes, cancelling the previous
      // run.
      Updater.LaunchedEffect(cameraState, intValue, findTargetEffect as Function2<Any?, Any?, Any?>, composer)
      val userLocation = categoryMapState.userLocation
      // changedInstance compares by identity, so a new CategoryMapState object rebuilds the effect
      // even if it is equal to the old one.
      val userLocationChanged =
          composer.changedInstance(categoryMapState) or composer.changedInstance(
              manualLocationProvider,
          )
      var userLocationEffect = composer.rememberedValue()
      if (userLocationChanged || userLocationEffect == empty) {
        userLocationEffect =
            `InterruptibleKt$runInterruptible$2`(
                categoryMapState,
                manualLocationProvider,
                null,
                21,
            )
        composer.updateRememberedValue(userLocationEffect)
      }
      // Keyed on the user location only, so a new location restarts the move, while other state
      // changes reuse the running effect.
      Updater.LaunchedEffect(composer, userLocation, userLocationEffect as Function2<Any?, Any?, Any?>)
      val success =
          if (categoryMapState is CategoryMapSuccess) categoryMapState else null
      // Locations to fit exist only in the success state; for any other state the fit effect
      // receives null.
      val fitLocations = if (success != null) success.fitLocations else null
      // Equal camera padding of 26 dp on every side
      val insetPx =
          (composer.consume(localDensity) as Density).toPx_0680j_4(26.0f).toDouble()
      // Example: at density 2.0 the 26 dp padding becomes 52.0 px on each side.
      val insets = EdgeInsets(insetPx, insetPx, insetPx, insetPx)
      composer.startReplaceGroup(-1940740085)
      val currentDensity = composer.consume(localDensity) as Density
      val viewMap = WindowInsetsHolder.viewMap
      // System bar top inset plus 56 dp, in pixels
      val topOffsetPx =
          currentDensity.toPx_0680j_4(
              OffsetKt.asPaddingValues(
                  FlowRowOverflow.current(
                      composer,
                  ).systemBars,
                  composer,
              ).calculateTopPadding_D9Ej5fM() + 56.0f,
          )
      composer.end(false)
      val sheetOffset = state.offset
      // The fit effect object is rebuilt when any captured value changes; the sheet offset is not
      // captured, it is only a restart key below.
      val fitChanged =
          composer.changedInstance(fitLocations) or composer.changed(mapViewportState) or
              composer.changedInstance(state) or composer.changed(topOffsetPx) or
              composer.changedInstance(insets)
      var fitEffect = composer.rememberedValue()
      if (fitChanged || fitEffect == empty) {
        fitEffect =
            CategoryMapFitEffect(
                fitLocations,
                mapViewportState,
                state,
                topOffsetPx,
                insets,
                null,
            )
        composer.updateRememberedValue(fitEffect)
      }
      // Each sheet drag changes the offset key, so the fit is recomputed against the sheet's new
      // position.
      Updater.LaunchedEffect(fitLocations, sheetOffset, topOffsetPx, fitEffect as Function2<Any?, Any?, Any?>, composer)
      val currentSheetOffset = state.offset
      val sheetChanged =
          composer.changed(mapViewportState) or composer.changedInstance(
              state,
          )
      var sheetEffect = composer.rememberedValue()
      if (sheetChanged || sheetEffect == empty) {
        // Rebuilt only when the viewport or sheet state object changes; its restart key below is
        // the current sheet offset.
        sheetEffect =
            CategoryMapSheetEffect(
                mapViewportState,
                state,
                null,
            )
        composer.updateRememberedValue(sheetEffect)
      }
      Updater.LaunchedEffect(composer, currentSheetOffset, sheetEffect as Function2<Any?, Any?, Any?>)
      // Full-size box holding the map layer and the navigation bar protection
      val fillWholeMaxSize =
          SizeKt.FillWholeMaxSize
      // Children are stacked from the top-start corner; false means the minimum constraints are
      // not propagated to children.
      val boxMeasurePolicy =
          BoxKt.maybeCachedBoxMeasurePolicy(
              Alignment.Companion.TopStart,
              false,
          )
      val compositeKeyHash =
          composer.compositeKeyHashCode.hashCode()
      val currentCompositionLocalMap =
          composer.currentCompositionLocalScope()
      val materializedModifier =
          ZIndexModifierKt.materializeModifier(
              composer,
              fillWholeMaxSize,
          )
      val constructor = ComposeUiNode.Companion.Constructor
      // A new layout node is created on first insertion, while later compositions reuse the
      // existing node before its properties are updated.
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(constructor)
      } else {
        composer.useNode()
      }
      // Measure policy, composition locals, key hash and modifier are written to the node;
      // set_impl only applies a value when it differs from the stored one.
      Updater.set_impl(composer, boxMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
      Updater.set_impl(composer, currentCompositionLocalMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
      Updater.init_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
      Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
      Updater.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
      val localSurfaceBackground =
          CoreThemeKt.LocalSurfaceBackground
      val bikeAppColors =
          composer.consume(
              CoreThemeKt.LocalBikeAppColors,
          ) as BikeAppColors
      // Supplies the theme's surface color under LocalSurfaceBackground, so the map layer's
      // content reads it from there.
      Updater.CompositionLocalProvider(
          `Key$$ExternalSyntheticOutline0`.m(
              bikeAppColors.surface,
              localSurfaceBackground,
          ),
          Thread_jvmKt.rememberComposableLambda(
              -1189424990,
              composer,
              CategoryMapLayer(
                  categoryMapState,
                  mapStyleUri,
                  mapViewportState,
                  mapState,
                  mutableIntState,
                  selectedChipIndex,
                  manualLocationProvider,
                  locationProvider,
                  onSearchQueryClick,
                  state,
                  onPlaceSelected,
                  onChipSelected,
                  content,
              ),
          ),
          composer,
          56,
      )
      // Emitted after the map layer, so it draws above it, pinned to the bottom center of the Box.
      HtmlTextKt.BottomNavigationBarProtection(
          BoxScopeInstance.align(
              Modifier.Companion,
              Alignment.Companion.BottomCenter,
          ),
          composer,
          0,
      )
      // true closes the node group opened by startReusableNode.
      composer.end(true)
    } else {
      // Nothing changed, so the previous output is kept as it is.
      composer.skipToGroupEnd()
    }
    return Unit
  }
}
