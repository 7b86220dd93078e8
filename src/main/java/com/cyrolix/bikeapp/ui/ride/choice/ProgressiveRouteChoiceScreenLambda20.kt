/*
 * Draws one of two composable bodies behind a single Function3, picked by classId. Mode 0 keeps a
 * route-choice map adapter in step with routes, style, grey routes, coloring, token and map size
 * by remembering one effect per concern and handing each to StringUtil.MapEffect. Mode 1 lays out
 * the detour screen: a toolbar, then a box with a scrollable column that holds optional
 * call-to-action text and a themed sheet, and an optional find-route button on top. Both
 * constructors fill the same ten slots, and invoke casts them back according to classId, so the
 * slot each constructor writes must match what its branch reads.
 */
package com.cyrolix.bikeapp.ui.ride.choice

import androidx.collection.`ArraySet$$ExternalSyntheticBUOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.TextStyle
import androidx.room.util.StringUtil
import com.firebase.ui.auth.`FirebaseAuthUI$authStateFlow$1`
import com.firebase.ui.auth.ui.components.`CountrySelectorKt$$ExternalSyntheticLambda3`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.PaddingValuesHorizontal
import com.cyrolix.bikeapp.ui.map.MapStyleUri
import com.cyrolix.bikeapp.ui.ride.detour.presentation.AvoidSegmentInput
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState
import com.cyrolix.bikeapp.ui.ride.detour.presentation.DetourState.Filling
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import org.slf4j.helpers.Util
import tech.bralafen.navigation.base.LatLonLocation
import tech.bralafen.navigation.ui.mapadapter.ColoringMode
import tech.bralafen.navigation.ui.mapadapter.BralafenRouteChoiceAdapter

/**
 * invoke is called with a scope, a composer and an Int of flags. It ignores the scope and always
 * returns Unit, so only the composition side effects matter.
 */
class ProgressiveRouteChoiceScreenLambda20 : Function3<Any?, Any?, Any?, Any?> {

    // 0: map content effects, 1: detour sheet content
    private val classId: Int
    /**
     * Each slot holds one value per mode. The part of the name before "Or" is what classId 0
     * stores there, and the part after it is what classId 1 stores.
     */
    private val routesOrOnClose: Any?
    private val excludedRoutesOrPadding: Any?
    private val fromLocationOrAvoidInput: Any?
    private val coloringModeOrDetourState: Any?
    private val lightStyleOrOnRadiusChanged: Any?
    private val greyRoutesOrOnClearAnchor: Any?
    private val accessTokenOrOnRangeGroup: Any?
    private val adapterStateOrOnAnchorLocationChange: Any?
    private val mapWidthOrOnOpenDetailedSettings: Any?
    private val mapHeightOrOnFindRoute: Any?

    public constructor(
        function: () -> Unit,
        paddingValues: PaddingValues,
        avoidSegmentInput: AvoidSegmentInput?,
        detourState: DetourState,
        onAnchorLocationChange: Function1<*, *>,
        onRadiusChanged: Function1<*, *>,
        onClearAnchor: () -> Unit,
        onRangeGroup: Function1<*, *>,
        onOpenDetailedSettings: Function1<*, *>,
        onFindRoute: () -> Unit,
    ) {
        // Any classId other than 0 runs the detour branch of invoke, so this constructor must
        // store each callback in the slot that branch casts it from.
        this.classId = 1
        this.routesOrOnClose = function
        this.excludedRoutesOrPadding = paddingValues
        this.fromLocationOrAvoidInput = avoidSegmentInput
        this.coloringModeOrDetourState = detourState
        this.adapterStateOrOnAnchorLocationChange = onAnchorLocationChange
        this.lightStyleOrOnRadiusChanged = onRadiusChanged
        this.greyRoutesOrOnClearAnchor = onClearAnchor
        this.accessTokenOrOnRangeGroup = onRangeGroup
        this.mapWidthOrOnOpenDetailedSettings = onOpenDetailedSettings
        this.mapHeightOrOnFindRoute = onFindRoute
    }

    /**
     * Stores the map inputs for the effect branch. The MutableState and float-state objects
     * themselves are kept, not their values, so invoke reads fresh values on every composition.
     */
    public constructor(
        routes: ImmutableSet<*>,
        excludedRoutes: ImmutableSet<*>,
        fromLocation: LatLonLocation,
        coloringMode: MutableState<*>,
        lightStyle: MapStyleUri,
        greyRoutesFeature: ImmutableList<*>,
        accessToken: String,
        adapterState: MutableState<*>,
        mapWidth: ParcelableSnapshotMutableFloatState,
        mapHeight: ParcelableSnapshotMutableFloatState,
    ) {
        this.classId = 0
        this.routesOrOnClose = routes
        this.excludedRoutesOrPadding = excludedRoutes
        this.fromLocationOrAvoidInput = fromLocation
        this.coloringModeOrDetourState = coloringMode
        this.lightStyleOrOnRadiusChanged = lightStyle
        this.greyRoutesOrOnClearAnchor = greyRoutesFeature
        this.accessTokenOrOnRangeGroup = accessToken
        this.adapterStateOrOnAnchorLocationChange = adapterState
        this.mapWidthOrOnOpenDetailedSettings = mapWidth
        this.mapHeightOrOnFindRoute = mapHeight
    }

    /**
     * A composerArg that is not a GapComposer, or a flagsArg that is not an Int, throws
     * ClassCastException before anything is drawn.
     */
    public override fun invoke(
        scopeArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        when (classId) {
            0 -> {
                // Nullable casts accept null here, but coloringMode, adapterState, mapWidth and
                // mapHeight are cast as non-null and throw if the slot is null.
                val routes = routesOrOnClose as ImmutableSet<*>?
                val excludedRoutes = excludedRoutesOrPadding as ImmutableSet<*>?
                val fromLocation = fromLocationOrAvoidInput as LatLonLocation?
                val coloringMode = coloringModeOrDetourState as MutableState<*>
                val lightStyle = lightStyleOrOnRadiusChanged as MapStyleUri?
                val greyRoutesFeature = greyRoutesOrOnClearAnchor as ImmutableList<*>?
                val accessToken = accessTokenOrOnRangeGroup as String?
                val adapterState = adapterStateOrOnAnchorLocationChange as MutableState<*>
                val mapWidth = mapWidthOrOnOpenDetailedSettings as ParcelableSnapshotMutableFloatState
                val mapHeight = mapHeightOrOnFindRoute as ParcelableSnapshotMutableFloatState
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                // The first argument is false only when the masked flags equal 16. For example,
                // flags 0x10 gives false and 0x11 gives true. When shouldExecute returns false,
                // the else branch skips the whole group and keeps the previous output.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // Plain or rather than || makes all four changed checks run on every pass.
                    // Each check reads and writes its own slot, so short-circuiting would shift
                    // the slot order on the next composition.
                    val routesInvalid = composer.changedInstance(fromLocation) or composer.changed(routes) or
                        composer.changed(excludedRoutes) or composer.changed(coloringMode)
                    // rememberedValue gives back the effect stored at this position, or
                    // Composer.Empty on the first pass. The effect is rebuilt only then or when a
                    // key changed. The five rememberedValue calls must keep their order, because
                    // slots are matched by position.
                    var routesEffect = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (routesInvalid || routesEffect === empty) {
                        // The effect captures the adapterState object, not its value, plus the
                        // route inputs and a trailing null.
                        routesEffect = `ProgressiveRouteChoiceScreenKt$ProgressiveRouteChoiceScreen$11$4$1$1`(
                            fromLocation,
                            routes,
                            excludedRoutes,
                            coloringMode,
                            adapterState,
                            null,
                        )
                        composer.updateRememberedValue(routesEffect)
                    }
                    // Unlike the four MapEffect calls below, this one is keyed on Unit, not on the
                    // adapter and a value.
                    StringUtil.MapEffect(Unit, routesEffect as Function3<*, *, *, *>, composer, 6)

                    // Reading adapterState.value during composition subscribes this scope to it,
                    // so a new adapter recomposes and reaches every MapEffect below as a fresh
                    // key.
                    val styleAdapter = adapterState.value as BralafenRouteChoiceAdapter?
                    val styleChanged = composer.changed(lightStyle)
                    var styleEffect = composer.rememberedValue()
                    if (styleChanged || styleEffect === empty) {
                        // Rebuilt only when lightStyle changes. Because it holds adapterState
                        // rather than an adapter, the same effect instance still applies after the
                        // adapter is replaced.
                        styleEffect = `FirebaseAuthUI$authStateFlow$1`(lightStyle, adapterState, null, 14.toByte())
                        composer.updateRememberedValue(styleEffect)
                    }
                    StringUtil.MapEffect(styleAdapter, lightStyle, styleEffect as Function3<*, *, *, *>, composer, 0)

                    val greyRoutesAdapter = adapterState.value as BralafenRouteChoiceAdapter?
                    val greyRoutesChanged = composer.changedInstance(greyRoutesFeature)
                    var greyRoutesEffect = composer.rememberedValue()
                    if (greyRoutesChanged || greyRoutesEffect === empty) {
                        greyRoutesEffect = `FirebaseAuthUI$authStateFlow$1`(adapterState, greyRoutesFeature, null, 15.toByte())
                        composer.updateRememberedValue(greyRoutesEffect)
                    }
                    StringUtil.MapEffect(
                        greyRoutesAdapter,
                        greyRoutesFeature,
                        greyRoutesEffect as Function3<*, *, *, *>,
                        composer,
                        0,
                    )

                    val coloringAdapter = adapterState.value as BralafenRouteChoiceAdapter?
                    val coloringValue = coloringMode.value as ColoringMode?
                    val coloringChanged = composer.changed(coloringMode)
                    var coloringEffect = composer.rememberedValue()
                    if (coloringChanged || coloringEffect === empty) {
                        coloringEffect = `FirebaseAuthUI$authStateFlow$1`(adapterState, coloringMode, null, 16.toByte())
                        composer.updateRememberedValue(coloringEffect)
                    }
                    StringUtil.MapEffect(coloringAdapter, coloringValue, coloringEffect as Function3<*, *, *, *>, composer, 0)

                    val tokenAdapter = adapterState.value as BralafenRouteChoiceAdapter?
                    val tokenChanged = composer.changed(accessToken)
                    var tokenEffect = composer.rememberedValue()
                    if (tokenChanged || tokenEffect === empty) {
                        tokenEffect = `FirebaseAuthUI$authStateFlow$1`(accessToken, adapterState, null, 17.toByte())
                        composer.updateRememberedValue(tokenEffect)
                    }
                    StringUtil.MapEffect(tokenAdapter, accessToken, tokenEffect as Function3<*, *, *, *>, composer, 0)

                    // Runs after the four adapter effects. Reading floatValue subscribes to both
                    // sizes, so a resize recomposes and passes the new dimensions with the current
                    // adapter.
                    ProgressiveRouteChoiceScreenKt.ProgressiveRouteChoiceMapInsetsEffect(
                        adapterState.value as BralafenRouteChoiceAdapter?,
                        mapWidth.floatValue,
                        mapHeight.floatValue,
                        composer,
                        0,
                    )
                } else {
                    // Leaves every remembered effect in place without re-running any of the keys
                    // above.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // function, paddingValues and onFindRoute are cast as non-null. The other
                // callbacks and detourState may be null and are passed on as they are.
                val function = routesOrOnClose as () -> Unit
                val paddingValues = excludedRoutesOrPadding as PaddingValues
                val avoidSegmentInput = fromLocationOrAvoidInput as AvoidSegmentInput?
                val detourState = coloringModeOrDetourState as DetourState?
                val onAnchorLocationChange = adapterStateOrOnAnchorLocationChange as Function1<*, *>?
                val onRadiusChanged = lightStyleOrOnRadiusChanged as Function1<*, *>?
                val onClearAnchor = greyRoutesOrOnClearAnchor as (() -> Unit)?
                val onRangeGroup = accessTokenOrOnRangeGroup as Function1<*, *>?
                val onOpenDetailedSettings = mapWidthOrOnOpenDetailedSettings as Function1<*, *>?
                val onFindRoute = mapHeightOrOnFindRoute as () -> Unit
                val composer = composerArg as GapComposer
                val flags = flagsArg as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    // The toolbar is emitted before the box, as a sibling, with function as its
                    // close action.
                    HtmlTextKt.CloseToolbar("", function, false, composer, 390, 0)
                    // The bottom inset is not applied to the box. It only reaches the sheet and
                    // the find-route button through bottomPaddingModifier, while the box takes the
                    // horizontal padding alone.
                    val bottomPadding = paddingValues.calculateBottomPadding_D9Ej5fM()
                    val companion = Modifier.Companion
                    val bottomPaddingModifier = OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
                    val boxModifier = OffsetKt.padding(SizeKt.FillWholeMaxSize, PaddingValuesHorizontal(paddingValues, 0.toByte()))
                    val topStart = Alignment.TopStart
                    // Outer box node. Its policy, locals, key hash and materialized modifier are
                    // gathered first, then written to the node in a fixed order, with
                    // reconcile_impl run before the modifier is set.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                    val boxHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxMaterialized = ZIndexModifierKt.materializeModifier(composer, boxModifier)
                    composer.startReusableNode()
                    val nodeFactory = LayoutNode.Constructor
                    // inserting is true on the first composition, so a LayoutNode is created.
                    // Later passes reuse the existing node.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, boxHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, boxMaterialized, setModifier)

                    // The column fills the box, pads itself for the IME insets and scrolls
                    // vertically. rememberScrollState keeps the scroll position across
                    // recompositions.
                    val columnModifier = ImageKt.`scroll$default`(
                        OffsetKt.windowInsetsPadding(
                            SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(companion, 1.0f), 1.0f),
                            OffsetKt.imeLambda,
                        ),
                        ImageKt.rememberScrollState(composer),
                        true,
                        true,
                    )
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val columnMaterialized = ZIndexModifierKt.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    Updater.set_impl(composer, columnHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // A spacer with weight 1 comes first in the column, before the optional text
                    // and the sheet.
                    OffsetKt.Spacer(
                        composer,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                    )
                    // Both branches open a replace group, each with its own key, so the composer
                    // can tell the Filling content from its absence when detourState switches.
                    if (detourState is Filling) {
                        composer.startReplaceGroup(145476951)
                        val callToAction = Util.stringResource(R.string.detour_call_to_action, composer)
                        val textColor = CoreThemeKt.primaryTextColorForSurface(composer)
                        // Built from the themed body style, with the sp values 32 and 42
                        // overriding two of its fields.
                        val textStyle = TextStyle.`copy_p1EtxEg$default`(
                            (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                            0L,
                            StringUtil.getSp(32),
                            null,
                            null,
                            0L,
                            null,
                            0,
                            StringUtil.getSp(42),
                            null,
                            null,
                            0,
                            16646141,
                        )
                        // The text gets 32 of horizontal padding and 8 of vertical padding, using
                        // the theme's primary text color for surfaces.
                        TextKt.Text_Nvy7gAk(
                            callToAction,
                            OffsetKt.padding_VpY3zN4(companion, 32.0f, 8.0f),
                            textColor,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            textStyle,
                            composer,
                            48,
                            0,
                            131064,
                        )
                        if (!(1.0f > 0.0)) {
                            InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                        }
                        // A second weight-1 spacer follows the text, so in the Filling state the
                        // text sits between two spacers of equal weight.
                        OffsetKt.Spacer(
                            composer,
                            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(145930543)
                        composer.end(false)
                    }
                    // The sheet takes the full width plus the bottom inset, then adds 8 more
                    // below. With a bottom inset of 24, for example, it ends 32 above the box
                    // edge.
                    val sheetModifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f).then(bottomPaddingModifier),
                        0.0f,
                        0.0f,
                        0.0f,
                        8.0f,
                        7,
                    )
                    // The sheet's color and top shape come from the theme locals, so a theme
                    // change recomposes this block.
                    val cardSheet = (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
                    val sheetTop = (composer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop
                    composer.consume(CoreThemeKt.LocalBikeAppDimensions)
                    // The sheet spaces its children 12 apart. Its content lambda is remembered
                    // under a fixed key and captures the avoid input, detourState and five
                    // callbacks. onFindRoute and function are not passed into it.
                    HtmlTextKt.SurfaceColumn_jb_40ds(
                        sheetModifier,
                        sheetTop,
                        cardSheet,
                        0.0f,
                        Arrangement.SpacedAligned(12.0f, true, `ArraySet$$ExternalSyntheticBUOutline0`(11.toByte())),
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            -1343588687,
                            composer,
                            `CountrySelectorKt$$ExternalSyntheticLambda3`(
                                avoidSegmentInput,
                                detourState,
                                onAnchorLocationChange,
                                onRadiusChanged,
                                onClearAnchor,
                                onRangeGroup,
                                onOpenDetailedSettings,
                                4.toByte(),
                            ),
                        ),
                        composer,
                        1572864,
                        40,
                    )
                    // Closes the column node. The outer box is still open, so the button below
                    // becomes a second child of the box.
                    composer.end(true)
                    // The button exists only while avoidSegmentInput is non-null. It sits
                    // bottom-center in the box, with the same inset-plus-8 bottom offset as the
                    // sheet, drawn above the column.
                    if (avoidSegmentInput != null) {
                        composer.startReplaceGroup(-39716927)
                        val buttonPadding = OffsetKt.`padding_qDBjuR0$default`(bottomPaddingModifier, 0.0f, 0.0f, 0.0f, 8.0f, 7)
                        val align = BoxScopeInstance.align(buttonPadding, Alignment.BottomCenter)
                        val buttonBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false)
                        val buttonBoxHash = composer.compositeKeyHashCode.hashCode()
                        val buttonBoxLocals = composer.currentCompositionLocalScope()
                        val buttonBoxMaterialized = ZIndexModifierKt.materializeModifier(composer, align)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updater.set_impl(composer, buttonBoxPolicy, setMeasurePolicy)
                        Updater.set_impl(composer, buttonBoxLocals, setLocals)
                        Updater.set_impl(composer, buttonBoxHash, setKeyHash)
                        Updater.reconcile_impl(composer)
                        Updater.set_impl(composer, buttonBoxMaterialized, setModifier)
                        // Tapping the button calls onFindRoute, labelled with the detour search
                        // string.
                        HtmlTextKt.MainButton_uDo3WH8(
                            onFindRoute,
                            Util.stringResource(R.string.detour_search_action, composer),
                            null,
                            0L,
                            false,
                            composer,
                            0,
                            28,
                        )
                        // First closes the button's box node, then its replace group. This mirrors
                        // the start order in reverse.
                        composer.end(true)
                        composer.end(false)
                    } else {
                        // The empty group keeps the slot structure matching the non-null branch
                        // when the input is absent.
                        composer.startReplaceGroup(-39294087)
                        composer.end(false)
                    }
                    // Closes the outer box node opened at the top of this branch. Every
                    // startReusableNode here is paired with an end(true).
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both modes end here, so callers always receive Unit.
        return Unit
    }
}
