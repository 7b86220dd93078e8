/*
 * Turns one callable object into several behaviours, picked by classId: a fragment-result handler
 * and five composable bodies for a navigation screen. Case 0 takes a result key and a Bundle, and
 * finishes the host activity when the bundle says the ride is finished. Every other case takes a
 * GapComposer and a changed-bits Int. Cases 1, 2 and the else branch each wrap a new instance of
 * this class (ids 5, 4 and 3) in FlavorTheme. Those inner instances build the bottom-sheet
 * scaffold, the floating map-button column and the map. The composable cases read flows from the
 * fragment and its navigationViewModel as lifecycle-aware state, keep callbacks and state in
 * remembered composer slots and emit layout nodes, so on each recomposition the remembered slots
 * must be read in the same order.
 */
package com.cyrolix.bikeapp.ui.ride

import android.app.Activity
import android.os.Bundle
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ExcludeInsets
import androidx.compose.foundation.layout.LimitInsets
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.PagerStateKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.CardKt
import androidx.compose.material3.ModalBottomSheetKt
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.TransactorKt
import coil.compose.`AsyncImageKt$Content$$inlined$Layout$1`
import coil.util._FileSystems
import coil.util._Lifecycles
import coil3.util.DrawableUtils
import com.firebase.ui.auth.ui.screens.email.`SignUpUIKt$$ExternalSyntheticLambda3`
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import com.singular.sdk.internal.`SingularDataStore$dataStore$1`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ucapp.UcFlavorConfig
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.map.feature.MapDataLayerLambda3
import com.cyrolix.bikeapp.ui.ride.choice.grouprides.UserLocationWrapper
import dev.chrisbanes.haze.`BlurEffectKt$$ExternalSyntheticLambda1`
import dev.chrisbanes.haze.`HazeSourceNode$launchPreDraw$1`
import io.ktor.http.QueryKt
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda1`
import kotlinx.coroutines.flow.SafeFlow
import org.slf4j.event.`Level$EnumUnboxingLocalUtility`
import org.slf4j.helpers.Util
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.tracking.RecordingState

/**
 * classId picks the branch in invoke. Values 0 to 5 have their own cases, and any other value
 * falls to the else branch, which themes the map body. The fragment is shared with every nested
 * lambda that a branch creates, so all of them read the same view model and the same fragment
 * flows.
 */
class NavigationFragmentLambda6(private val fragment: NavigationFragment, private val classId: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // The node setters and the Empty sentinel are fetched on every call, even when case 0
        // needs none of them. Only cases 4 and 5 use the setters, when they emit a layout node.
        // Empty marks a remembered slot that has not been filled yet.
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val constructor = LayoutNode.Constructor
        val empty = Composer.Companion.Empty
        when (classId.toInt()) {
            0 -> {
                obj as String
                val bundle = obj2 as Bundle
                // The default is false, so a bundle without this key leaves the activity open.
                if (bundle.getBoolean("finish-dialog-result-is-finished", false)) {
                    // getActivity returns null once the fragment is detached, and in that case the
                    // result is ignored.
                    val activity: Activity? = fragment.getActivity()
                    if (activity != null) {
                        activity.finish()
                    }
                }
                return Unit
            }
            1 -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                // The first argument is false only when the low two bits of changed equal 2, which
                // lets the composer skip this body and keep its previous output. For example,
                // changed = 6 gives 6 and 3 = 2, so a skip is possible, while changed = 1 gives 1
                // and the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Themes the case 5 body, the sheet scaffold. The fixed integer is the key of
                    // the remembered composable lambda, so it must stay stable between
                    // compositions.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(-1063622722, composer, NavigationFragmentLambda6(fragment, 5)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Themes the case 4 body, the map-button column, under the same FlavorTheme as
                    // the other entries.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(793712295, composer, NavigationFragmentLambda6(fragment, 4)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navigationFragment = this.fragment
                    // This is the same sheetPeekHeight flow that case 5 uses to size the sheet, so
                    // the state passed into the map lambdas follows the sheet's peek height.
                    val collectAsStateWithLifecycle = _Lifecycles.collectAsStateWithLifecycle(navigationFragment.sheetPeekHeight, composer)
                    val safeDrawing = OffsetKt.current(composer).safeDrawing
                    val localDensity = CompositionLocalsKt.LocalDensity
                    // The bottom safe-drawing inset is taken in pixels through the current
                    // Density. The padding on the next line is the same inset as a Dp value.
                    val bottom = safeDrawing.getBottom(composer.consume(localDensity) as Density)
                    val bottomPadding = OffsetKt.asPaddingValues(OffsetKt.current(composer).safeDrawing, composer).calculateBottomPadding_D9Ej5fM()
                    // The left inset needs the layout direction as well as the density, so in
                    // right-to-left layouts it can differ from the start inset.
                    val left = OffsetKt.current(composer).safeDrawing.getLeft(
                        composer.consume(localDensity) as Density,
                        composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
                    )
                    // The instructionDodgeY and instructionDodgeX flows are collected as state and
                    // are only passed on to the map content lambda below.
                    val collectAsStateWithLifecycle2 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment.instructionDodgeY, composer)
                    val top = OffsetKt.current(composer).safeDrawing.getTop(composer.consume(localDensity) as Density)
                    val collectAsStateWithLifecycle3 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment.instructionDodgeX, composer)
                    val mapDataLayer9 = MapDataLayerLambda3(23)
                    composer.startReplaceableGroup(-231233878)
                    // rememberSaveable with an empty inputs array creates the state once, through
                    // the init lambda, and restores it through the Saver after recreation, so
                    // camera and map state survive configuration changes. The replaceable group
                    // around it keeps its slot apart from the ones that follow.
                    val mapState = SaverKt.rememberSaveable(arrayOf<Any?>(), MapState.Saver_2, null, `SingularDataStore$dataStore$1`(mapDataLayer9, 9), composer, 72, 0) as MapState
                    composer.end(false)
                    composer.startReplaceableGroup(-135744814)
                    val viewportState = SaverKt.rememberSaveable(arrayOf<Any?>(), MapViewportState.Saver_2, null, `AsyncImageKt$Content$$inlined$Layout$1`(0, 5), composer, 72, 0) as MapViewportState
                    composer.end(false)
                    // Holds a nullable value that starts at null and lives for this composition.
                    // Only the map content lambda below reads and writes it.
                    var rememberedValue = composer.rememberedValue()
                    if (rememberedValue == empty) {
                        rememberedValue = Updater.mutableStateOf(null)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    val rememberedState = rememberedValue as MutableState<Any?>
                    val collectAsStateWithLifecycle4 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment.debugPolygon, composer)
                    // Both NavigationFragmentLambda31 instances capture the same bottom padding,
                    // left inset and peek-height state and differ only in their last argument, 0
                    // or 1. The last composable gets the fragment, both map states, the insets and
                    // every collected flow, so that the map content can use them.
                    Util.MapboxMap(
                        null,
                        null,
                        FirstRidePromptSheetKt.`lambda$697637948`,
                        FirstRidePromptSheetKt.`_lambda$_1741692850`,
                        Expect_jvmKt.rememberComposableLambda(618767151, composer, NavigationFragmentLambda31(bottomPadding, left, collectAsStateWithLifecycle, 0)),
                        Expect_jvmKt.rememberComposableLambda(-668519866, composer, NavigationFragmentLambda31(bottomPadding, left, collectAsStateWithLifecycle, 1)),
                        viewportState,
                        mapState,
                        null,
                        FirstRidePromptSheetKt.`lambda$341105239`,
                        Expect_jvmKt.rememberComposableLambda(
                            65515819,
                            composer,
                            NavigationFragmentLambda33(navigationFragment, viewportState, collectAsStateWithLifecycle, bottom, top, mapState, collectAsStateWithLifecycle2, collectAsStateWithLifecycle3, rememberedState, collectAsStateWithLifecycle4)
                        ),
                        composer,
                        224640,
                        771
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val navigationFragment2 = this.fragment
                    // isNavigating is read twice below: once to decide whether the button group
                    // appears at all, and once to decide whether the coloring menu is added.
                    val isNavigating = _Lifecycles.collectAsStateWithLifecycle(navigationFragment2.navigationViewModel.isNavigating, composer)
                    val collectAsStateWithLifecycle5 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment2.navigationViewModel.shouldShowAmbientNavigationDiscovery, false, composer, 48)
                    val collectAsStateWithLifecycle6 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment2.navigationViewModel.coloringMode, composer)
                    val collectAsStateWithLifecycle7 = _Lifecycles.collectAsStateWithLifecycle(navigationFragment2.navigationViewModel.airPollutionColoringEnabled, composer)
                    // Remembered Boolean that starts false. It goes to ColoringMenu as its third
                    // argument and is captured by both menu callbacks, so it is the only state
                    // those callbacks share.
                    var rememberedValue3 = composer.rememberedValue()
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = Updater.mutableStateOf(false)
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    val mutableState = rememberedValue3 as MutableState<Boolean>
                    // minHeightDp and minWidthDp are the lower bounds of the window's size class.
                    // For example, minHeightDp 0 and minWidthDp 600 give i = 0 and i2 = 1, so
                    // dpMultiplier is 48.
                    val windowsSize = DrawableUtils.currentWindowAdaptiveInfo(true, composer).windowSizeClass
                    val i = if (windowsSize.minHeightDp >= 480) 1 else 0
                    val i2 = if (windowsSize.minWidthDp >= 600) 1 else 0
                    // Larger buttons unless the window is compact in both dimensions
                    val dpMultiplier = if (i == 0 && i2 == 0) 40f else 48f
                    val endAlignment = Alignment.Companion.End
                    // Opens a Column node with 8 dp padding, top arrangement and end alignment.
                    // The startReusableNode call below is matched by the end(true) at the close of
                    // this case.
                    val padding = OffsetKt.padding_3ABfNKs(Modifier, 8f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, endAlignment, composer, 48)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = ZIndexModifierKt.materializeModifier(composer, padding)
                    composer.startReusableNode()
                    // While the composer is inserting, a new LayoutNode is created; otherwise the
                    // existing node is reused, and the setters below only apply values that
                    // changed.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 8f))
                    // The buttons appear only with the battery-saver flavor, the tilted-map flag
                    // or active navigation. The empty replace group in the other branch keeps the
                    // slot table's shape the same in both branches.
                    if (!UcFlavorConfig.BATTERY_SAVER && !UcFeatureFlags.tiltedMap && !(isNavigating.value as Boolean)) {
                        composer.startReplaceGroup(-1691325627)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1694651648)
                        // The badge content is built from the ambient-discovery state. The main
                        // content is built from dpMultiplier, the fragment and isNavigating, so it
                        // sizes itself like the other map buttons.
                        HtmlTextKt.BadgedBox(
                            Expect_jvmKt.rememberComposableLambda(-558699968, composer, NavigationFragmentLambda42(collectAsStateWithLifecycle5, 0)),
                            null,
                            Expect_jvmKt.rememberComposableLambda(1637523326, composer, NavigationFragmentLambda43(dpMultiplier, navigationFragment2, isNavigating)),
                            composer,
                            390,
                            2
                        )
                        val layersLabel = `Level$EnumUnboxingLocalUtility`.m(Modifier, 8f, composer, R.string.layers, composer)
                        val circleShape = RoundedCornerShapeKt.CircleShape
                        // The click lambda is rebuilt when the fragment instance changes, so it
                        // never keeps a reference to an old fragment.
                        val changedInstance = composer.changedInstance(navigationFragment2)
                        var onLayersClick = composer.rememberedValue()
                        if (changedInstance || onLayersClick == empty) {
                            onLayersClick = NavigationFragmentLambda0(navigationFragment2, 5)
                            composer.updateRememberedValue(onLayersClick)
                        }
                        // The layers button uses the same dpMultiplier size and circle shape as
                        // the other map buttons, so all of them scale together with the window
                        // class.
                        TransactorKt.MapButton_3GLzNTs(R.drawable.layers_24, layersLabel, null, circleShape, dpMultiplier, 10f, onLayersClick as Function0<Unit>, composer, 196608, 4)
                        // The coloring-mode menu is shown only during navigation, even when the
                        // button group is shown for the flavor or tilted-map reasons.
                        if (isNavigating.value as Boolean) {
                            composer.startReplaceGroup(-1693082056)
                            OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(Modifier, 8f))
                            val booleanValue = collectAsStateWithLifecycle7.value as Boolean
                            // POLLUTION is offered only when air-pollution coloring is on. For
                            // example, false gives five modes: IS_MATCH, TRAFFIC, SURFACE,
                            // STEEPNESS and PEEK.
                            val modesLong = if (booleanValue) {
                                QueryKt.persistentListOf(ColoringMode.IS_MATCH, ColoringMode.TRAFFIC, ColoringMode.SURFACE, ColoringMode.STEEPNESS, ColoringMode.POLLUTION, ColoringMode.PEEK)
                            } else {
                                QueryKt.persistentListOf(ColoringMode.IS_MATCH, ColoringMode.TRAFFIC, ColoringMode.SURFACE, ColoringMode.STEEPNESS, ColoringMode.PEEK)
                            }
                            val value2 = collectAsStateWithLifecycle6.value as ColoringMode
                            val booleanValue2 = mutableState.value
                            val changedInstance1 = composer.changedInstance(navigationFragment2)
                            var onModeSelected = composer.rememberedValue()
                            // The selection callback captures the fragment and the menu state, so
                            // it is rebuilt when the fragment instance changes.
                            if (changedInstance1 || onModeSelected == empty) {
                                onModeSelected = `BlurEffectKt$$ExternalSyntheticLambda1`(navigationFragment2, mutableState, 6)
                                composer.updateRememberedValue(onModeSelected)
                            }
                            var onMenuToggle = composer.rememberedValue()
                            // The toggle callback is remembered only once, because it captures
                            // nothing but the remembered Boolean state, which never changes
                            // identity.
                            if (onMenuToggle == empty) {
                                onMenuToggle = NavigationFragmentLambda46(mutableState, 0)
                                composer.updateRememberedValue(onMenuToggle)
                            }
                            // The menu gets the mode list, the current mode from the view model,
                            // the open flag, both callbacks, IS_MATCH as a further mode argument,
                            // true, and the shared button size.
                            _FileSystems.ColoringMenu_eKw1uXw(
                                modesLong,
                                value2,
                                booleanValue2,
                                onModeSelected as Function1<ColoringMode, Unit>,
                                onMenuToggle as Function0<Unit>,
                                null,
                                ColoringMode.IS_MATCH,
                                true,
                                dpMultiplier,
                                composer,
                                14180352,
                                32
                            )
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-1691347451)
                            composer.end(false)
                        }
                        composer.end(false)
                    }
                    // end(true) closes the Column node opened by startReusableNode. Passing false
                    // here would unbalance the node tree.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The coroutine scope is remembered once, so the sheet content gets the same
                    // scope on every recomposition.
                    var rememberedValue6 = composer.rememberedValue()
                    if (rememberedValue6 == empty) {
                        rememberedValue6 = Updater.createCompositionCoroutineScope(composer)
                        composer.updateRememberedValue(rememberedValue6)
                    }
                    val coroutineScope2 = rememberedValue6 as CoroutineScope
                    val navigationFragment3 = this.fragment
                    // Each flow gets an explicit initial value, such as null, RUNNING or false,
                    // which the UI shows until the flow first emits.
                    val speed = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.speed, null, composer, 48)
                    val history = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.history, null, composer, 48)
                    val isNavigating = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.isNavigating, composer)
                    val status = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.status, RecordingState.RUNNING, composer, 48)
                    val instruction = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.instruction, null, composer, 48)
                    val navigationPanelDiscovery = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.shouldShowNavigationPanelDiscovery, false, composer, 48)
                    val rideEditDiscovery = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.shouldShowRideEditDiscovery, false, composer, 48)
                    val textInstructionsAvailable = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.hasTextInstructionsAvailable, false, composer, 48)
                    val navigationBanners = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.navigationViewModel.hasNavigationBanners, false, composer, 48)
                    // The datastore's location-sharing value is wrapped in a SafeFlow and
                    // collected with a null initial value.
                    val currentLocationSharing = navigationFragment3.navigationViewModel.locationSharingManager.datastore.getCurrentLocationSharing()
                    val locationSharing = _Lifecycles.collectAsStateWithLifecycle(SafeFlow(currentLocationSharing, 13), null, composer, 48)
                    val sheetPeekHeight = _Lifecycles.collectAsStateWithLifecycle(navigationFragment3.sheetPeekHeight, composer)
                    // The sheet-value callback is remembered once and passed as the first argument
                    // of rememberStandardBottomSheetState.
                    var frameLambda3 = composer.rememberedValue()
                    if (frameLambda3 == empty) {
                        frameLambda3 = MapDataLayerLambda3(24)
                        composer.updateRememberedValue(frameLambda3)
                    }
                    var standardBottomSheetState = CardKt.rememberStandardBottomSheetState(frameLambda3 as Function1<SheetValue, Boolean>, composer, 48, 5)
                    if ((2 and 1) != 0) {
                        standardBottomSheetState = CardKt.rememberStandardBottomSheetState(null, composer, 0, 7)
                    }
                    // One SnackbarHostState per composition. It is paired with the sheet state in
                    // the scaffold state below.
                    var composable5 = composer.rememberedValue()
                    if (composable5 == empty) {
                        composable5 = SnackbarHostState()
                        composer.updateRememberedValue(composable5)
                    }
                    val snackbarHostState2 = composable5 as SnackbarHostState
                    // The scaffold state is rebuilt only when the sheet state or the snackbar host
                    // changes identity; otherwise the remembered instance is reused.
                    val statesChanged = composer.changed(standardBottomSheetState) or composer.changed(snackbarHostState2)
                    var rememberedValue15 = composer.rememberedValue()
                    if (statesChanged || rememberedValue15 == empty) {
                        rememberedValue15 = BottomSheetScaffoldState(standardBottomSheetState, snackbarHostState2)
                        composer.updateRememberedValue(rememberedValue15)
                    }
                    val bottomSheetScaffoldState3 = rememberedValue15 as BottomSheetScaffoldState
                    // The check uses targetValue, not currentValue, so isSheetExpanded becomes
                    // true as soon as a drag or animation heads for Expanded, before the sheet
                    // settles.
                    val isSheetExpanded = bottomSheetScaffoldState3.bottomSheetState.anchoredDraggableState.targetValue == SheetValue.Expanded
                    val rememberScrollState = ImageKt.rememberScrollState(composer)
                    var requester = composer.rememberedValue()
                    if (requester == empty) {
                        requester = NavigationFragmentLambda37(0)
                        composer.updateRememberedValue(requester)
                    }
                    // The pager starts on page 0 and gets its page count from the remembered
                    // requester lambda.
                    val rememberPagerState = PagerStateKt.rememberPagerState(0, requester as Function0<Int>, composer, 384, 3)
                    // Starts as null. It is shared by the setup effect and the sheet content, so
                    // both see the same value.
                    var mutableStateOf3 = composer.rememberedValue()
                    if (mutableStateOf3 == empty) {
                        mutableStateOf3 = Updater.mutableStateOf(null)
                        composer.updateRememberedValue(mutableStateOf3)
                    }
                    val panelState = mutableStateOf3 as MutableState<Any?>
                    val changedInstance = composer.changedInstance(navigationFragment3)
                    var startEffect = composer.rememberedValue()
                    if (changedInstance || startEffect == empty) {
                        startEffect = NavigationFragmentOnStart1(navigationFragment3, null, 18)
                        composer.updateRememberedValue(startEffect)
                    }
                    // Because the key is Unit, this effect starts once when the body enters
                    // composition and is not restarted when a new lambda is remembered after the
                    // fragment changes.
                    Updater.LaunchedEffect(composer, Unit, startEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
                    val expandedChanged = composer.changed(isSheetExpanded) or composer.changedInstance(navigationFragment3)
                    var expandedEffect = composer.rememberedValue()
                    if (expandedChanged || expandedEffect == empty) {
                        expandedEffect = NavigationFragmentOnStart1(isSheetExpanded, navigationFragment3, null)
                        composer.updateRememberedValue(expandedEffect)
                    }
                    // Restarts each time isSheetExpanded changes, which cancels the run that was
                    // started for the previous value.
                    Updater.LaunchedEffect(composer, isSheetExpanded, expandedEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
                    val stringResource = Util.stringResource(R.string.navigation_panel_label, composer)
                    val stringResource2 = Util.stringResource(R.string.tracking_panel_label, composer)
                    val integer = rememberPagerState.targetPage
                    val booleanValue4 = isNavigating.value as Boolean
                    // The remembered lambda is rebuilt when either label string changes, but the
                    // effect below is keyed only on target page, expansion and navigation, so a
                    // change of labels alone does not restart it.
                    val setupChanged = composer.changed(isSheetExpanded) or composer.changed(rememberPagerState) or
                        composer.changed(isNavigating) or composer.changed(stringResource) or composer.changed(stringResource2)
                    var setupEffect = composer.rememberedValue()
                    if (setupChanged || setupEffect == empty) {
                        setupEffect = NavigationFragmentSetupCompose(isSheetExpanded, rememberPagerState, stringResource, stringResource2, panelState, isNavigating, null)
                        composer.updateRememberedValue(setupEffect)
                    }
                    // Restarts whenever the pager's target page, the sheet expansion or the
                    // navigating flag changes.
                    Updater.LaunchedEffect(integer, isSheetExpanded, booleanValue4, setupEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>, composer)
                    val pagerChanged = composer.changed(rememberPagerState)
                    var pagerEffect = composer.rememberedValue()
                    if (pagerChanged || pagerEffect == empty) {
                        pagerEffect = `HazeSourceNode$launchPreDraw$1`(rememberPagerState, null, 11)
                        composer.updateRememberedValue(pagerEffect)
                    }
                    // Keyed on the pager state object, so it starts once per pager state.
                    Updater.LaunchedEffect(composer, rememberPagerState, pagerEffect as Function2<CoroutineScope, Continuation<Unit>, Any?>)
                    val safeDrawing = OffsetKt.current(composer).safeDrawing
                    // Stacks two window-inset paddings: first safeDrawing limited to one set of
                    // sides, then safeDrawing with a second limited set excluded. The Box below
                    // gets the combined modifier.
                    val horizontalPadding = OffsetKt.windowInsetsPadding(Modifier, LimitInsets(safeDrawing, 15))
                    val safeDrawing1 = OffsetKt.current(composer).safeDrawing
                    val safeDrawing2 = OffsetKt.current(composer).safeDrawing
                    val topInsets = LimitInsets(safeDrawing2, 32)
                    val insetsPadding = OffsetKt.windowInsetsPadding(horizontalPadding, ExcludeInsets(safeDrawing1, topInsets))
                    // A TopStart Box that does not propagate minimum constraints. The
                    // startReusableNode call below is matched by the end(true) at the close of
                    // this case.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = ZIndexModifierKt.materializeModifier(composer, insetsPadding)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Updater.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Updater.set_impl(composer, compositeKeyHash, setCompositeKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, materializedModifier, setModifier)
                    composer.startReplaceGroup(1664152805)
                    val localDensity = CompositionLocalsKt.LocalDensity
                    val density = composer.consume(localDensity) as Density
                    // The sheet's peek height is the bottom inset plus the fragment's peek height,
                    // both in pixels, converted to Dp. For example, at density 2.0 a 48 px inset
                    // and a peek of 300 give 348 px, which is 174 dp.
                    val peekHeight = (sheetPeekHeight.value as Number).toInt()
                    val sheetPeekDp = density.toDp_u2uoSUM(OffsetKt.current(composer).safeDrawing.getBottom(composer.consume(localDensity) as Density) + peekHeight)
                    composer.end(false)
                    // The sheet container color comes from the app's LocalBikeAppColors theme
                    // values.
                    val cardSheet = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
                    // The sheet content gets the pager, the scroll state, the scope, the scaffold
                    // state and every collected flow. The main content gets the fragment and the
                    // instruction and banner states. The body color is Color.Transparent.
                    CardKt.BottomSheetScaffold_sdMYb0k(
                        Expect_jvmKt.rememberComposableLambda(
                            -2087861869,
                            composer,
                            `SignUpUIKt$$ExternalSyntheticLambda3`(
                                navigationFragment3, rememberPagerState, rememberScrollState, coroutineScope2,
                                bottomSheetScaffoldState3, isSheetExpanded, stringResource, stringResource2, isNavigating,
                                status, speed, history, panelState, instruction, textInstructionsAvailable,
                                navigationBanners, navigationPanelDiscovery, rideEditDiscovery, locationSharing
                            )
                        ),
                        null,
                        bottomSheetScaffoldState3,
                        sheetPeekDp,
                        0f,
                        null,
                        cardSheet,
                        0L,
                        0f,
                        FirstRidePromptSheetKt.`lambda$1076870188`,
                        false,
                        null,
                        Color.Transparent,
                        0L,
                        Expect_jvmKt.rememberComposableLambda(
                            -1505539735,
                            composer,
                            NavigationFragmentLambda39(navigationFragment3, isNavigating, textInstructionsAvailable, instruction, navigationBanners, 0)
                        ),
                        composer,
                        6
                    )
                    // The modal sheet is composed only while a user location is selected. The two
                    // group keys differ by one so that each branch keeps its own slots.
                    val selectedUserLocation = navigationFragment3.navigationViewModel.selectedUserLocation as UserLocationWrapper?
                    if (selectedUserLocation == null) {
                        composer.startReplaceGroup(56330239)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(56330240)
                        val changedInstance1 = composer.changedInstance(navigationFragment3)
                        var onDismiss = composer.rememberedValue()
                        // The dismiss callback is rebuilt when the fragment instance changes, so
                        // it never keeps a reference to an old fragment.
                        if (changedInstance1 || onDismiss == empty) {
                            onDismiss = NavigationFragmentLambda0(navigationFragment3, 4)
                            composer.updateRememberedValue(onDismiss)
                        }
                        // The modal's content is built from the selected location and the
                        // fragment. Dismissing it runs the callback remembered above.
                        ModalBottomSheetKt.ModalBottomSheet_YbuCTN8(
                            onDismiss as Function0<Unit>,
                            null,
                            null,
                            0f,
                            false,
                            null,
                            0L,
                            0L,
                            0L,
                            FirstRidePromptSheetKt.`_lambda$_655984803`,
                            null,
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -1714324144,
                                composer,
                                `BufferedChannel$$ExternalSyntheticLambda1`(selectedUserLocation, navigationFragment3, 16)
                            ),
                            composer,
                            0,
                            3078,
                            7166
                        )
                        composer.end(false)
                    }
                    // end(true) closes the Box node opened by startReusableNode, after the
                    // scaffold and the optional modal have been placed inside it.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = obj as GapComposer
                val changed = obj2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The else branch themes the case 3 map body. Any classId outside 0 to 5 ends
                    // up here.
                    BralafenThemeKt.FlavorTheme(Expect_jvmKt.rememberComposableLambda(364194956, composer, NavigationFragmentLambda6(fragment, 3)), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
