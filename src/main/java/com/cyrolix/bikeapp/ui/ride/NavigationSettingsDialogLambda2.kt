/*
 * Builds one of three column bodies as a single Compose function object over a column scope, and
 * classId picks the body. Each of the three constructors sets classId to 0, 1 or 2 and stores its
 * arguments into the same thirteen shared slots in its own arrangement. invoke casts those slots
 * back to the types its branch expects, so a slot's meaning depends entirely on classId. Body 0
 * emits a settings list with a header row, optional ambient-mode rows, a zoom row and an optional
 * tilted-map toggle with a plus popup. Body 1 emits map-layer toggles and layer groups, and body 2
 * emits a fixed-height constraint layout followed by navigation or tracking metrics. Every body
 * drives the ComposerImpl directly and ends each group or node it starts before returning.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.animation.`CrossfadeKt$Crossfade$5$1`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.room.Room
import coil.size.Dimension
import coil.util._Collections
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppDimensions
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.core.MultiChoiceRowConstraintLayoutInvalidation
import com.cyrolix.bikeapp.core.MultiChoiceRowConstraintLayoutMeasurePolicy
import com.cyrolix.bikeapp.core.MultiChoiceRowConstraintLayoutSemantics
import com.cyrolix.bikeapp.core.data.repository.common.Resource
import com.cyrolix.bikeapp.preferences.UiDataStore.Toggles
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchViewModel.LockedFeatures
import com.cyrolix.bikeapp.ui.map.switcher.MapLayerGroup
import com.cyrolix.bikeapp.ui.ride.dimming.AmbientNavigationMode
import com.cyrolix.bikeapp.ui.ride.inride.InRideSheetComponentsKt
import com.cyrolix.bikeapp.ui.ride.progress.NavigationComponentsLambda17
import kotlin.math.MathKt
import kotlin.random.RandomKt
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import tech.bralafen.navigation.android.utils.DistanceFormatter
import tech.bralafen.navigation.android.utils.DistanceRounding
import tech.bralafen.navigation.android.utils.DurationFormat
import tech.bralafen.navigation.android.utils.DurationFormatter
import tech.bralafen.navigation.android.utils.ValueAndUnit
import tech.bralafen.navigation.base.navigation.InstructionEvent

/**
 * Shared composable body for three screens; [classId] selects the body and decides
 * how each captured slot is read.
 */
class NavigationSettingsDialogLambda2 : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Set to 0, 1 or 2 by whichever constructor ran. invoke treats 0 and 1 as their own bodies and
     * sends any other value, including 2, to the metrics body.
     */
    @JvmField val classId: Int
    /**
     * Each slot below holds a different value per classId, as its name lists. The Any? slots lose
     * their static types on storage, and invoke restores them by casting, so the constructor and
     * branch for one classId must agree slot by slot.
     */
    @JvmField val modifierTogglesOrTitle: Any?
    @JvmField val modeAirPollutionToggleOrEvent: Any?
    @JvmField val ambientModeClickGlobalUpsellOrPagerState: Any?
    @JvmField val itemModifierLocksOrFirstMetric: Any?
    @JvmField val ambientSettingsClickPersonalUpsellOrTrackingTitle: Any?
    @JvmField val zoomLevelLayerCallbackOrClock: Any?
    @JvmField val zoomClickAirPollutionClickOrSecondMetric: Any?
    @JvmField val tiltedMapGlobalHeatmapOrNavigating: Boolean
    /**
     * Holds a one-argument callback in bodies 0 and 1 but the DistanceFormatter in body 2, and
     * invoke casts it to Function1 or DistanceFormatter to match.
     */
    @JvmField val tiltedMapToggleGlobalToggleOrDistanceFormatter: Any?
    @JvmField val toggleModifierPersonalToggleOrDurationFormatter: Any?
    @JvmField val plusBadgeAirPollutionOrTitleShown: Boolean
    /**
     * Holds a callback in body 0, the layer-group Resource in body 1 and the third metric in body
     * 2.
     */
    @JvmField val learnMoreResourceOrThirdMetric: Any?
    @JvmField val dismissBadgeLayerToggleOrLayoutText: Any?

    constructor(
        modifier: Modifier,
        ambientMode: AmbientNavigationMode,
        switchToAlways: Function0<*>,
        itemModifier: Modifier,
        openAmbientSettings: Function0<*>,
        level: ZoomLevel,
        onZoomTapped: Function0<*>,
        showTiltedMap: Boolean,
        onToggleTiltedMap: Function1<*, *>,
        toggleModifier: Modifier,
        showTiltedMapPlusBadge: Boolean,
        onLearnMoreTiltedMap: Function0<*>,
        onDismissTiltedMapPlusBadge: Function0<*>,
    ) {
        // Settings body. modifier is applied only to the header row, itemModifier to the ambient,
        // settings and zoom rows, and toggleModifier to the tilted-map toggle.
        this.classId = 0
        this.modifierTogglesOrTitle = modifier
        this.modeAirPollutionToggleOrEvent = ambientMode
        this.ambientModeClickGlobalUpsellOrPagerState = switchToAlways
        this.itemModifierLocksOrFirstMetric = itemModifier
        this.ambientSettingsClickPersonalUpsellOrTrackingTitle = openAmbientSettings
        this.zoomLevelLayerCallbackOrClock = level
        this.zoomClickAirPollutionClickOrSecondMetric = onZoomTapped
        this.tiltedMapGlobalHeatmapOrNavigating = showTiltedMap
        this.tiltedMapToggleGlobalToggleOrDistanceFormatter = onToggleTiltedMap
        this.toggleModifierPersonalToggleOrDurationFormatter = toggleModifier
        this.plusBadgeAirPollutionOrTitleShown = showTiltedMapPlusBadge
        this.learnMoreResourceOrThirdMetric = onLearnMoreTiltedMap
        this.dismissBadgeLayerToggleOrLayoutText = onDismissTiltedMapPlusBadge
    }

    /**
     * Map-layer body. The two lock callbacks and the air-pollution click go into slots that body 0
     * uses for plain click handlers, and the layer groups arrive wrapped in a Resource whose data
     * may be null.
     */
    constructor(
        showGlobalHeatmap: Boolean,
        toggles: Toggles,
        onGlobalHeatmapToggle: Function1<*, *>,
        lockedFeatures: LockedFeatures,
        onGlobalHeatmapLocked: Function0<*>,
        onPersonalHeatmapToggle: Function1<*, *>,
        onPersonalHeatmapLocked: Function0<*>,
        showAirPollution: Boolean,
        onAirPollutionToggle: Function1<*, *>,
        onAirPollutionClick: Function0<*>,
        layerGroups: Resource<*>,
        onLayerToggle: Function2<*, *, *>,
        onLayerGroupAction: Function1<*, *>,
    ) {
        this.classId = 1
        this.tiltedMapGlobalHeatmapOrNavigating = showGlobalHeatmap
        this.modifierTogglesOrTitle = toggles
        this.tiltedMapToggleGlobalToggleOrDistanceFormatter = onGlobalHeatmapToggle
        this.itemModifierLocksOrFirstMetric = lockedFeatures
        this.ambientModeClickGlobalUpsellOrPagerState = onGlobalHeatmapLocked
        this.toggleModifierPersonalToggleOrDurationFormatter = onPersonalHeatmapToggle
        this.ambientSettingsClickPersonalUpsellOrTrackingTitle = onPersonalHeatmapLocked
        this.plusBadgeAirPollutionOrTitleShown = showAirPollution
        this.modeAirPollutionToggleOrEvent = onAirPollutionToggle
        this.zoomClickAirPollutionClickOrSecondMetric = onAirPollutionClick
        this.learnMoreResourceOrThirdMetric = layerGroups
        this.dismissBadgeLayerToggleOrLayoutText = onLayerToggle
        this.zoomLevelLayerCallbackOrClock = onLayerGroupAction
    }

    /**
     * Metrics body. isNavigating chooses navigation metrics over tracking metrics, showTitle
     * decides whether a section title comes first, and currentEvent may be null.
     */
    constructor(
        isNavigating: Boolean,
        showTitle: Boolean,
        navigationTitle: String,
        firstMetric: ValueAndUnit,
        durationFormatter: DurationFormatter,
        currentEvent: InstructionEvent?,
        pagerState: DefaultPagerState,
        trackingTitle: String,
        secondMetric: ValueAndUnit,
        thirdMetric: ValueAndUnit,
        layoutText: String,
        clock: Clock,
        distanceFormatter: DistanceFormatter,
    ) {
        this.classId = 2
        this.tiltedMapGlobalHeatmapOrNavigating = isNavigating
        this.plusBadgeAirPollutionOrTitleShown = showTitle
        this.modifierTogglesOrTitle = navigationTitle
        this.itemModifierLocksOrFirstMetric = firstMetric
        this.toggleModifierPersonalToggleOrDurationFormatter = durationFormatter
        this.modeAirPollutionToggleOrEvent = currentEvent
        this.ambientModeClickGlobalUpsellOrPagerState = pagerState
        this.ambientSettingsClickPersonalUpsellOrTrackingTitle = trackingTitle
        this.zoomClickAirPollutionClickOrSecondMetric = secondMetric
        this.learnMoreResourceOrThirdMetric = thirdMetric
        this.dismissBadgeLayerToggleOrLayoutText = layoutText
        this.zoomLevelLayerCallbackOrClock = clock
        this.tiltedMapToggleGlobalToggleOrDistanceFormatter = distanceFormatter
    }

    /**
     * Runs as the content of a column. Only body 1 reads scope, to align its section title, and
     * changed carries the caller's change bits, which each body tests before doing any work.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Dispatches on the constructor's choice. Each branch first casts the shared slots back to
        // its own types, so a branch must read exactly the slots its constructor filled.
        when (classId) {
            0 -> {
                val modifier = modifierTogglesOrTitle as Modifier
                val ambientMode = modeAirPollutionToggleOrEvent as AmbientNavigationMode
                val switchToAlways = ambientModeClickGlobalUpsellOrPagerState as Function0<*>
                val itemModifier = itemModifierLocksOrFirstMetric as Modifier
                val openAmbientSettings = ambientSettingsClickPersonalUpsellOrTrackingTitle as Function0<*>
                val level = zoomLevelLayerCallbackOrClock as ZoomLevel
                val onZoomTapped = zoomClickAirPollutionClickOrSecondMetric as Function0<*>
                val onToggleTiltedMap = tiltedMapToggleGlobalToggleOrDistanceFormatter as Function1<*, *>
                val toggleModifier = toggleModifierPersonalToggleOrDurationFormatter as Modifier
                val onLearnMoreTiltedMap = learnMoreResourceOrThirdMetric as Function0<*>
                val onDismissTiltedMapPlusBadge = dismissBadgeLayerToggleOrLayoutText as Function0<*>
                // shouldRun is false only when bit 4 of changed is set and bit 0 is clear. Changed
                // 16 masks to 16, so shouldExecute may skip the body; changed 17 masks to 17, so
                // the body runs.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    val vertical = Alignment.Companion.CenterVertically
                    val arrangement = OffsetKt.Start_2
                    // The header row centres its children vertically and packs them from the
                    // start. The same arrangement and alignment are reused for the
                    // ambient-settings row below.
                    val measurePolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composerImpl, 48)
                    val hash = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalScope()
                    val materializedModifier = ZIndexModifierKt.materializeModifier(composerImpl, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Opens the header row's layout node. The node is created on first composition
                    // (inserting) and reused on recomposition. The Updater calls below then push
                    // the measure policy, locals, key hash and modifier onto it, and end(true)
                    // after the badge closes it.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(composerImpl, measurePolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(composerImpl, localMap, setLocals)
                    val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    // Uses init_impl rather than set_impl, so the key hash is applied when the
                    // node is first created, while the set_impl values are updated whenever they
                    // change.
                    Updater.init_impl(composerImpl, hash, setCompositeKeyHash)
                    val applyOnDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composerImpl, applyOnDeactivated)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(composerImpl, materializedModifier, setModifier)
                    // Only the section title and the plus-feature badge sit inside the header row.
                    // Every row after end(true) is emitted straight into the caller's column.
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        _Collections.stringResource(composerImpl, R.string.navigation_settings_visual_section),
                        null, 0L, composerImpl, 0, 6
                    )
                    TrackingSettingsDialogKt.TitlePlusFeatureBadge(composerImpl, 0)
                    composerImpl.end(true)
                    // The ambient-mode rows exist only with the BATTERY_SAVER flag. Each outcome
                    // opens its own keyed group, the else branch an empty one, so the composer can
                    // tell which branch ran in the previous composition.
                    if (UcFeatureFlags.BATTERY_SAVER) {
                        composerImpl.startReplaceGroup(-507966048)
                        val title = _Collections.stringResource(composerImpl, R.string.ambient_mode_toggle_title)
                        // Picks the label by the mode's ordinal: 0 gives the disabled text, 1
                        // enabled and 2 wake-up. Any other ordinal throws
                        // NoWhenBranchMatchedException during composition.
                        val modeRes = when (ambientMode.ordinal) {
                            0 -> R.string.ambient_mode_disabled
                            1 -> R.string.ambient_mode_enabled
                            2 -> R.string.ambient_mode_wakeup
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // The row shows the title with the current mode label as its value, and
                        // its tap handler is switchToAlways.
                        HtmlTextKt.MultiChoiceRow(
                            null, title, _Collections.stringResource(composerImpl, modeRes), switchToAlways,
                            itemModifier, 0.4f, composerImpl, 196614, 0
                        )
                        // The link to the ambient ride settings appears for every mode except
                        // StandardMap.
                        if (ambientMode != AmbientNavigationMode.StandardMap) {
                            composerImpl.startReplaceGroup(-507487904)
                            // clickable comes before itemModifier in the chain, so the click area
                            // spans whatever size and padding itemModifier adds.
                            val settingsRowModifier = ImageKt.`clickable_oSLSa3U$default`(
                                Modifier, false, null, null, openAmbientSettings, 15
                            ).then(itemModifier)
                            val rowPolicy = RowKt.rowMeasurePolicy(arrangement, vertical, composerImpl, 48)
                            val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                            val rowLocalMap = composerImpl.currentCompositionLocalScope()
                            val rowModifier = ZIndexModifierKt.materializeModifier(composerImpl, settingsRowModifier)
                            // Second row node, built with the same start, create-or-reuse and
                            // update sequence as the header row. end(true) after the chevron
                            // closes the node, and the following end(false) closes the replace
                            // group.
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(constructor)
                            } else {
                                composerImpl.useNode()
                            }
                            Updater.set_impl(composerImpl, rowPolicy, setMeasurePolicy)
                            Updater.set_impl(composerImpl, rowLocalMap, setLocals)
                            Updater.init_impl(composerImpl, rowHash, setCompositeKeyHash)
                            Updater.reconcile_impl(composerImpl, applyOnDeactivated)
                            Updater.set_impl(composerImpl, rowModifier, setModifier)
                            TextKt.Text_Nvy7gAk(
                                _Collections.stringResource(composerImpl, R.string.ambient_ride_settings_button),
                                null, CoreThemeKt.primaryTextColorForSurface(composerImpl), 0L, null, null, null,
                                0L, null, null, 0L, 0, false, 0, 0, null,
                                (composerImpl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                                composerImpl, 0, 0, 131066
                            )
                            // A weight-1 spacer takes the leftover width, which pushes the chevron
                            // to the row's end.
                            OffsetKt.Spacer(composerImpl, LayoutWeightElement(1.0f, true))
                            val painter = Dimension.painterResource(R.drawable.chevron_right_24, composerImpl, 0)
                            val interactiveIcon =
                                (composerImpl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
                            // The chevron is tinted with the theme's interactiveIcon colour
                            // through a blend-mode filter and has no content description.
                            ImageKt.Image(
                                painter, null, null, null, null, 0.0f,
                                BlendModeColorFilter(interactiveIcon, 5), composerImpl, 56, 60
                            )
                            composerImpl.end(true)
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(-506593213)
                            composerImpl.end(false)
                        }
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-506579325)
                        composerImpl.end(false)
                    }
                    // The zoom row shows under every flag setting. Its value label comes from
                    // toTitleRes(level), and tapping it calls onZoomTapped.
                    val string = _Collections.stringResource(composerImpl, R.string.navigation_settings_zoom_title)
                    val string2 = _Collections.stringResource(composerImpl, TrackingSettingsDialogKt.toTitleRes(level))
                    HtmlTextKt.MultiChoiceRow(
                        null, string, string2, onZoomTapped, itemModifier, 0.4f, composerImpl, 196614, 0
                    )
                    // With the tiltedMap flag, the toggle and the plus popup are both children of
                    // one TopStart box, which stacks its children instead of placing them one
                    // after another.
                    if (UcFeatureFlags.tiltedMap) {
                        composerImpl.startReplaceGroup(-506144209)
                        val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                        val boxHash = composerImpl.compositeKeyHashCode.hashCode()
                        val boxLocalMap = composerImpl.currentCompositionLocalScope()
                        val boxModifier = ZIndexModifierKt.materializeModifier(composerImpl, Modifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(constructor)
                        } else {
                            composerImpl.useNode()
                        }
                        Updater.set_impl(composerImpl, boxPolicy, setMeasurePolicy)
                        Updater.set_impl(composerImpl, boxLocalMap, setLocals)
                        Updater.init_impl(composerImpl, boxHash, setCompositeKeyHash)
                        Updater.reconcile_impl(composerImpl, applyOnDeactivated)
                        Updater.set_impl(composerImpl, boxModifier, setModifier)
                        // The toggle shows the showTiltedMap value and reports changes through
                        // onToggleTiltedMap.
                        HtmlTextKt.ToggleRow(
                            null, _Collections.stringResource(composerImpl, R.string.pref_tilted_map_title),
                            tiltedMapGlobalHeatmapOrNavigating, onToggleTiltedMap, toggleModifier, null,
                            composerImpl, 6, 32
                        )
                        val bannerText = _Collections.stringResource(composerImpl, R.string.bralafen_plus_banner_tilted_map)
                        // Receives the badge flag, the learn-more and dismiss callbacks and the
                        // banner text; whether anything shows is decided inside PlusPopup.
                        Room.PlusPopup(
                            plusBadgeAirPollutionOrTitleShown, onLearnMoreTiltedMap, bannerText,
                            onDismissTiltedMapPlusBadge, composerImpl, 0
                        )
                        composerImpl.end(true)
                        composerImpl.end(false)
                        // Returns right after closing the box node and its group, so the empty
                        // fallback group below runs only when the flag is off.
                        return
                    }
                    composerImpl.startReplaceGroup(-505479197)
                    composerImpl.end(false)
                } else {
                    // Skip path: nothing is emitted, and the composer keeps the previous output
                    // for this group.
                    composerImpl.skipToGroupEnd()
                }
            }
            1 -> {
                val toggles = modifierTogglesOrTitle as Toggles
                val onGlobalHeatmapToggle = tiltedMapToggleGlobalToggleOrDistanceFormatter as Function1<*, *>
                val lockedFeatures = itemModifierLocksOrFirstMetric as LockedFeatures
                val onGlobalHeatmapLocked = ambientModeClickGlobalUpsellOrPagerState as Function0<*>
                val onPersonalHeatmapToggle = toggleModifierPersonalToggleOrDurationFormatter as Function1<*, *>
                val onPersonalHeatmapLocked = ambientSettingsClickPersonalUpsellOrTrackingTitle as Function0<*>
                val onAirPollutionToggle = modeAirPollutionToggleOrEvent as Function1<*, *>
                val onAirPollutionClick = zoomClickAirPollutionClickOrSecondMetric as Function0<*>
                val layerGroups = learnMoreResourceOrThirdMetric as Resource<*>
                val onLayerToggle = dismissBadgeLayerToggleOrLayoutText as Function2<*, *, *>
                val onLayerGroupAction = zoomLevelLayerCallbackOrClock as Function1<*, *>
                // When the caller left bits 1 and 2 unset, dirty gets the scope's change state: 4
                // if the composer reports scope changed, 2 if not.
                var dirty = changed
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                }
                // The body may skip only when the masked bits equal 18. Changed 16 with an
                // unchanged scope gives dirty 18, which may skip. Changed 0 gives dirty 2, which
                // runs. A changed scope adds 4 instead of 2, leaving bit 1 clear, so the body
                // runs.
                val shouldRun = (dirty and 0x13) != 18
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRun, dirty and 1)) {
                    // One modifier with 20 of horizontal padding is shared by every toggle and
                    // layer group. Only the section title also gets start alignment, through
                    // scope.align.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier, 20.0f, 0.0f, 2)
                    HtmlTextKt.SectionTitle_FNF3uiM(
                        _Collections.stringResource(composerImpl, R.string.map_layer_section_title),
                        scope.align(modifier, Alignment.Companion.Start), 0L, composerImpl, 0, 4
                    )
                    // The global heatmap toggle is emitted only when showGlobalHeatmap is true.
                    // Its locked state comes from lockedFeatures, and taps while locked go to
                    // onGlobalHeatmapLocked.
                    if (tiltedMapGlobalHeatmapOrNavigating) {
                        composerImpl.startReplaceGroup(1303202391)
                        LayerSwitchScreenKt.PlusFeatureToggle(
                            R.drawable.layer_group_heatmap, R.string.global_heatmap_toggle_title,
                            R.string.global_heatmap_toggle_description, R.string.bralafen_plus_banner_global_heatmap,
                            toggles.globalHeatmapVisible, onGlobalHeatmapToggle, modifier,
                            lockedFeatures.globalHeatmapLocked, onGlobalHeatmapLocked, composerImpl, 1572864
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1303492613)
                        composerImpl.end(false)
                    }
                    // The personal heatmap toggle has no condition but still sits in its own keyed
                    // group. Its lock state and lock callback are separate from the global one.
                    composerImpl.startReplaceGroup(1303548909)
                    LayerSwitchScreenKt.PlusFeatureToggle(
                        R.drawable.rides_24, R.string.personal_heatmap_toggle_title,
                        R.string.personal_heatmap_toggle_description, R.string.go_hero_heatmap,
                        toggles.personalHeatmapVisible, onPersonalHeatmapToggle, modifier,
                        lockedFeatures.personalHeatmapLocked, onPersonalHeatmapLocked, composerImpl, 1572864
                    )
                    composerImpl.end(false)
                    // The air-pollution toggle is emitted only when showAirPollution is true. It
                    // receives both the visibility flag and the stored hour from toggles.
                    if (plusBadgeAirPollutionOrTitleShown) {
                        composerImpl.startReplaceGroup(1303901534)
                        LayerSwitchScreenKt.AirPollutionToggle(
                            toggles.airPollutionVisible, toggles.airPollutionHour, onAirPollutionToggle,
                            onAirPollutionClick, modifier, composerImpl, 24576
                        )
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(1304185029)
                        composerImpl.end(false)
                    }
                    // Resource.data is read as a nullable list. Null emits an empty group; an
                    // empty list emits a group with no children; any entry that is not a
                    // MapLayerGroup fails the cast during composition.
                    val list = layerGroups.data as List<*>?
                    if (list == null) {
                        composerImpl.startReplaceGroup(1304218849)
                        composerImpl.end(false)
                    } else {
                        // The keys for the null and list cases differ, so the composer treats them
                        // as separate groups when data appears or disappears.
                        composerImpl.startReplaceGroup(1304218850)
                        // Groups are emitted in list order without a per-item key, so on
                        // recomposition each is matched to earlier output by its position.
                        for (item in list) {
                            val group = item as MapLayerGroup
                            LayerSwitchScreenKt.MapLayerGroup(
                                group, onLayerToggle, onLayerGroupAction, modifier, composerImpl, 3072
                            )
                        }
                        composerImpl.end(false)
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                // Metrics body. currentEvent is the only slot cast as nullable, and every later
                // use of it checks for null first.
                val navigationTitle = modifierTogglesOrTitle as String
                val firstMetric = itemModifierLocksOrFirstMetric as ValueAndUnit
                val durationFormatter = toggleModifierPersonalToggleOrDurationFormatter as DurationFormatter
                val currentEvent = modeAirPollutionToggleOrEvent as InstructionEvent?
                val pagerState = ambientModeClickGlobalUpsellOrPagerState as DefaultPagerState
                val trackingTitle = ambientSettingsClickPersonalUpsellOrTrackingTitle as String
                val secondMetric = zoomClickAirPollutionClickOrSecondMetric as ValueAndUnit
                val thirdMetric = learnMoreResourceOrThirdMetric as ValueAndUnit
                val layoutText = dismissBadgeLayerToggleOrLayoutText as String
                val clock = zoomLevelLayerCallbackOrClock as Clock
                val distanceFormatter = tiltedMapToggleGlobalToggleOrDistanceFormatter as DistanceFormatter
                // Same skip test as the settings body: only changed values masking to 16 let
                // shouldExecute skip.
                val shouldRun = (changed and 0x11) != 16
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
                    // A full-width strip held at exactly 20 in height by requiredHeight, whatever
                    // height constraints the column passes.
                    val layoutModifier = SizeKt.requiredHeight_3ABfNKs(SizeKt.fillMaxWidth(Modifier, 1.0f), 20.0f)
                    // Outer group for the constraint layout, closed by the end(false) after
                    // MultiMeasureLayout. The empty group opened and closed just after it still
                    // takes its place in the group structure.
                    composerImpl.startReplaceGroup(-1003410150)
                    composerImpl.startReplaceGroup(212064437)
                    composerImpl.end(false)
                    val density = composerImpl.consume(CompositionLocalsKt.LocalDensity) as Density
                    // The remembered values below are read in a fixed order, each rememberedValue
                    // call returning the next stored slot, so reordering them would hand stored
                    // objects to the wrong casts on recomposition. Composer.Empty marks a slot
                    // with no value yet, so each object is created once and then kept.
                    var measurerValue = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (measurerValue === empty) {
                        // The measurer is built with the density read at first composition.
                        measurerValue = Measurer2(density)
                        composerImpl.updateRememberedValue(measurerValue)
                    }
                    val measurer = measurerValue as Measurer2
                    var layoutScopeValue = composerImpl.rememberedValue()
                    if (layoutScopeValue === empty) {
                        layoutScopeValue = ConstraintLayoutScope()
                        composerImpl.updateRememberedValue(layoutScopeValue)
                    }
                    val layoutScope = layoutScopeValue as ConstraintLayoutScope
                    var invalidatedValue = composerImpl.rememberedValue()
                    if (invalidatedValue === empty) {
                        // The invalidation flag starts false and is shared by the measure policy
                        // and the invalidation callback created below.
                        invalidatedValue = Updater.`mutableStateOf$default`(false)
                        composerImpl.updateRememberedValue(invalidatedValue)
                    }
                    val invalidatedState = invalidatedValue as MutableState<*>
                    var constraintSetValue = composerImpl.rememberedValue()
                    if (constraintSetValue === empty) {
                        constraintSetValue = ConstraintSetForInlineDsl(layoutScope)
                        composerImpl.updateRememberedValue(constraintSetValue)
                    }
                    val constraintSet = constraintSetValue as ConstraintSetForInlineDsl
                    var contentTriggerValue = composerImpl.rememberedValue()
                    if (contentTriggerValue === empty) {
                        // NeverEqualPolicy makes every write count as a change, so writing Unit
                        // again still notifies whoever reads this trigger.
                        val triggerState = ParcelableSnapshotMutableState(Unit, NeverEqualPolicy)
                        composerImpl.updateRememberedValue(triggerState)
                        contentTriggerValue = triggerState
                    }
                    val contentTrigger = contentTriggerValue as MutableState<*>
                    // The measure policy is rebuilt when the measurer instance differs or
                    // changed(257) reports a change; otherwise the stored policy is reused.
                    val measurerChanged = composerImpl.changedInstance(measurer) or composerImpl.changed(257)
                    var policyValue = composerImpl.rememberedValue()
                    if (measurerChanged || policyValue === empty) {
                        policyValue = MultiChoiceRowConstraintLayoutMeasurePolicy(
                            contentTrigger, measurer, constraintSet, invalidatedState, 6
                        )
                        composerImpl.updateRememberedValue(policyValue)
                    }
                    val layoutPolicy = policyValue as MeasurePolicy
                    var invalidationValue = composerImpl.rememberedValue()
                    if (invalidationValue === empty) {
                        // The invalidation callback is created once and tied to the flag and the
                        // constraint set.
                        invalidationValue = MultiChoiceRowConstraintLayoutInvalidation(invalidatedState, constraintSet, 6)
                        composerImpl.updateRememberedValue(invalidationValue)
                    }
                    val onInvalidate = invalidationValue as Function0<*>
                    val instanceChanged = composerImpl.changedInstance(measurer)
                    var semanticsValue = composerImpl.rememberedValue()
                    // The semantics block is rebuilt only when the measurer instance changes.
                    if (instanceChanged || semanticsValue === empty) {
                        semanticsValue = MultiChoiceRowConstraintLayoutSemantics(measurer, 6)
                        composerImpl.updateRememberedValue(semanticsValue)
                    }
                    // Lays out the strip with the remembered policy. The content lambda gets the
                    // content trigger, layout scope, invalidation callback and layoutText, and the
                    // semantics block sits on the strip's modifier.
                    RulerKt.MultiMeasureLayout(
                        SemanticsModifierKt.semantics(layoutModifier, false, semanticsValue as Function1<*, *>),
                        Thread_jvmKt.rememberComposableLambda(
                            1200550679, composerImpl,
                            `CrossfadeKt$Crossfade$5$1`(contentTrigger, layoutScope, onInvalidate, layoutText, 5)
                        ),
                        layoutPolicy, composerImpl, 48
                    )
                    composerImpl.end(false)
                    // After the strip, navigation or tracking metrics follow, each in its own
                    // keyed group.
                    if (tiltedMapGlobalHeatmapOrNavigating) {
                        composerImpl.startReplaceGroup(531098718)
                        // With a title, a static view shows the duration, arrival and next
                        // distance for currentEvent. Without one, a pager over the metrics is
                        // shown instead.
                        if (plusBadgeAirPollutionOrTitleShown) {
                            composerImpl.startReplaceGroup(531096827)
                            composerImpl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                            HtmlTextKt.SectionTitle_FNF3uiM(
                                navigationTitle, OffsetKt.`padding_VpY3zN4$default`(Modifier, 16.0f, 0.0f, 2),
                                0L, composerImpl, 0, 4
                            )
                            // The duration comes from currentEvent, with -1 passed when there is
                            // none, and is formatted as COMPOUND.
                            val formattedDuration = durationFormatter.formatDurationSingleValue(
                                if (currentEvent != null) currentEvent.duration else -1, DurationFormat.COMPOUND
                            )
                            // Arrival is the clock's now plus the event's duration in seconds, so
                            // a duration of 90 gives now plus 90 s. Without an event, arrival
                            // stays null.
                            val arrival: Instant?
                            if (currentEvent != null) {
                                val duration = currentEvent.duration
                                val now = clock.now()
                                val second = DateTimeUnit.SECOND
                                arrival = RandomKt.plus(now, duration, second)
                            } else {
                                arrival = null
                            }
                            // The next-step distance uses the unit the formatter picks as best.
                            // When there is no event, or formatting returns null, a dash with an
                            // empty unit is shown.
                            var formattedNext: ValueAndUnit? = if (currentEvent != null) {
                                distanceFormatter.distance(currentEvent.distance, DistanceRounding.BEST_UNIT)
                            } else {
                                null
                            }
                            if (formattedNext == null) {
                                formattedNext = ValueAndUnit("-", "")
                            }
                            // firstMetric is passed through as given, next to the values computed
                            // above.
                            InRideSheetComponentsKt.NavigationPrimaryMetrics(
                                firstMetric, formattedDuration, arrival, formattedNext, null, composerImpl, 0
                            )
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(531915258)
                            // The pager is driven by the caller's pagerState. Its pages come from
                            // NavigationComponentsLambda17, built with the event, all three
                            // metrics, both formatters and the clock.
                            MathKt.HorizontalPager__8jOkeI(
                                pagerState, null, null, null, 0, 0.0f, null, null, false, null, null, null, null,
                                Thread_jvmKt.rememberComposableLambda(
                                    -1429382146, composerImpl,
                                    NavigationComponentsLambda17(
                                        firstMetric, durationFormatter, currentEvent, secondMetric, thirdMetric,
                                        clock, distanceFormatter
                                    )
                                ),
                                composerImpl, 0, 24576, 16382
                            )
                            composerImpl.end(false)
                        }
                        composerImpl.end(false)
                    } else {
                        // Tracking case: an optional trackingTitle, then the three metrics, which
                        // always show.
                        composerImpl.startReplaceGroup(533030545)
                        if (plusBadgeAirPollutionOrTitleShown) {
                            composerImpl.startReplaceGroup(533057918)
                            composerImpl.consume(CoreThemeKt.LocalBikeAppDimensions) as BikeAppDimensions
                            HtmlTextKt.SectionTitle_FNF3uiM(
                                trackingTitle, OffsetKt.`padding_VpY3zN4$default`(Modifier, 16.0f, 0.0f, 2),
                                0L, composerImpl, 0, 4
                            )
                            composerImpl.end(false)
                        } else {
                            composerImpl.startReplaceGroup(533248196)
                            composerImpl.end(false)
                        }
                        // TrackingOnlyMetrics gets the three metrics and no event, formatter or
                        // clock.
                        InRideSheetComponentsKt.TrackingOnlyMetrics(
                            firstMetric, secondMetric, thirdMetric, null, composerImpl, 0
                        )
                        composerImpl.end(false)
                    }
                } else {
                    // Skip path for the metrics body, leaving the previous output in place.
                    composerImpl.skipToGroupEnd()
                }
            }
        }
    }
}
