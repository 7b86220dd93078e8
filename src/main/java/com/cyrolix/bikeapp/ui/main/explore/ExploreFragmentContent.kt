/*
 * Builds the explore screen's Compose overlay. Kind 0 wraps a second instance of this class with
 * kind 1 in the app theme, and any other kind draws the overlay itself. The overlay collects the
 * dynamic banner, the current user id, an unlocked-features flow and the premium discovery flag as
 * lifecycle-aware state. It then emits a full-screen box holding two columns. The first holds a
 * top inset spacer and a row with the banner and a constraint layout for the profile controls. The
 * second holds map controls aligned to the centre end. Click handlers and layout helpers are kept
 * in remembered slots so recompositions reuse them.
 */
package com.cyrolix.bikeapp.ui.main.explore

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material.`SurfaceKt$$ExternalSyntheticOutline0`
import androidx.compose.material3.`SliderDefaults$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.NeverEqualPolicy
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2
import androidx.room.TransactorKt
import coil.util._Lifecycles
import com.mapbox.turf.TurfMeta
import com.revenuecat.purchases.ui.revenuecatui.customercenter.views.`PurchaseHistoryViewKt$PurchaseHistoryView$2`
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintMeasurePolicy
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSemanticsLambda
import com.cyrolix.bikeapp.core.ChoiceRowsConstraintSetBuilder
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.cyclenow.FirebaseAuthProvider
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.preferences.UiDataStoreMappedFlow
import com.cyrolix.bikeapp.ui.BralafenThemeKt
import com.cyrolix.bikeapp.ui.main.MainActivityLaunchedEffect
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentAction
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentContent
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SafeFlow
import org.slf4j.helpers.Util

/**
 * Composable content of the explore screen overlay: kind 0 wraps the overlay (any other kind)
 * in the app theme.
 */
class ExploreFragmentContent(private val fragment: ExploreFragment, private val kind: Byte) : (Any?, Any?) -> Any? {
    /**
     * The composer passes itself and an Int of changed flags. shouldExecute gets whether bits 0–1
     * differ from 2, plus bit 0; when it returns false the whole body is skipped with
     * skipToGroupEnd. Both branches return Unit.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val unit = Unit
        when (kind.toInt()) {
            0 -> {
                val composer = composerArg as GapComposer
                val changedFlags = flagsArg as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The theme content is a remembered composable lambda under a fixed key, so
                    // recomposing the theme reuses the kind-1 content instead of allocating a new
                    // one each time.
                    BralafenThemeKt.FlavorTheme(
                        Expect_jvmKt.rememberComposableLambda(-2117070500, composer,
                            ExploreFragmentContent(fragment, 1.toByte())), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val composer = composerArg as GapComposer
                val changedFlags = flagsArg as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val getDynamicBanner = fragment.getDynamicBanner
                    // The cast throws if handlers is not a SafeFlow; the banner stays
                    // DynamicBanner.None until the flow emits, and collection follows the
                    // lifecycle.
                    val handlers = getDynamicBanner.handlers as SafeFlow<*>
                    val none = DynamicBanner.None
                    val banner = _Lifecycles.collectAsStateWithLifecycle(handlers, none,
                        composer, 48).value as DynamicBanner
                    // The user id state starts as null until the auth provider's flow emits; the
                    // cast assumes the provider is a FirebaseAuthProvider.
                    val currentUserId = _Lifecycles.collectAsStateWithLifecycle(
                        (fragment.exploreViewModel.authProvider as FirebaseAuthProvider).currentUserId,
                        null, composer, 48)
                    // Remembered slots are read by position, so every rememberedValue call in this
                    // body must run in the same order on each composition. Composer.Empty only
                    // appears on the first pass, which is when the mapped flow is built.
                    var rememberedFlow = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (rememberedFlow === empty) {
                        val plusRepository = fragment.plusRepository
                        val unlockedFeatures = plusRepository.unlockedFeatures
                        // Caching the mapped flow keeps one instance across recompositions; a new
                        // instance on every pass would restart its collection below.
                        val mappedFlow = UiDataStoreMappedFlow(unlockedFeatures, 28.toByte())
                        composer.updateRememberedValue(mappedFlow)
                        rememberedFlow = mappedFlow
                    }
                    val flow = rememberedFlow as Flow<*>
                    val initialFalse = false
                    // The unlocked state starts at false until the mapped flow emits, and is
                    // handed to the profile content lambda further down.
                    val unlockedState = _Lifecycles.collectAsStateWithLifecycle(flow, initialFalse, composer, 48)
                    // The effect is rebuilt whenever the banner or the fragment instance changes,
                    // so it never holds a stale banner.
                    val bannerChanged = composer.changedInstance(banner) or composer.changedInstance(fragment)
                    var bannerEffect = composer.rememberedValue()
                    if (bannerChanged || bannerEffect === empty) {
                        bannerEffect = MainActivityLaunchedEffect(banner, fragment, null, 17.toByte())
                        composer.updateRememberedValue(bannerEffect)
                    }
                    // LaunchedEffect keyed on the banner cancels the running effect and starts the
                    // remembered one each time the banner value changes; with an unchanged banner
                    // it keeps running.
                    Updater.LaunchedEffect(composer, banner, bannerEffect as Function2<*, *, *>)

                    // Outer box filling the screen
                    val fillElement = SizeKt.FillWholeMaxSize
                    // With TopStart alignment and FillWholeMaxSize, the box covers the whole
                    // screen and children without their own alignment sit at the top start.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                    val boxLocals = composer.currentCompositionLocalScope()
                    val boxModifier = ZIndexModifierKt.materializeModifier(composer, fillElement)
                    // Each node follows the same sequence. It starts a reusable node and creates a
                    // LayoutNode when inserting, or reuses the existing one otherwise. It then
                    // sets the measure policy, composition locals, key hash and modifier. Every
                    // startReusableNode here is closed by an end(true) further down, in reverse
                    // order.
                    composer.startReusableNode()
                    val inserting = composer.inserting
                    val createNode = LayoutNode.Constructor
                    if (inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, boxLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, boxKeyHash, setKeyHash)
                    Updater.reconcile_impl(composer)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, boxModifier, setModifier)

                    // Column below the top insets
                    val top = OffsetKt.Top
                    val start = Alignment.Start
                    // The column arranges from the top with start alignment and holds the inset
                    // spacer followed by the banner row.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalScope()
                    val companion: Modifier = Modifier
                    val columnModifier = ZIndexModifierKt.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocals, setLocals)
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, columnModifier, setModifier)
                    val viewMap = WindowInsetsHolder.viewMap
                    // The spacer's height equals the top safe-drawing inset, so the row below
                    // starts under the status bar or cutout.
                    OffsetKt.Spacer(composer,
                        OffsetKt.windowInsetsTopHeight(companion, OffsetKt.current(composer).safeDrawing))

                    // Row with the banner and the profile controls
                    val rowModifier = SizeKt.fillMaxWidth(OffsetKt.padding_VpY3zN4(companion, 12.0f, 8.0f), 1.0f)
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.End_2, Alignment.Top, composer, 6)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalScope()
                    val materializedRowModifier = ZIndexModifierKt.materializeModifier(composer, rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, rowLocals, setLocals)
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, materializedRowModifier, setModifier)
                    // The banner click handler is rebuilt when either the fragment or the banner
                    // changes, so a click always receives the banner currently shown.
                    val clickChanged = composer.changedInstance(fragment) or composer.changedInstance(banner)
                    var rememberedBannerClick = composer.rememberedValue()
                    if (clickChanged || rememberedBannerClick === empty) {
                        rememberedBannerClick = NavigationFragmentAction(fragment, banner, 9.toByte())
                        composer.updateRememberedValue(rememberedBannerClick)
                    }
                    val onBannerClick = rememberedBannerClick as Function0<*>
                    // The profile handler depends only on the fragment; kind 2 navigates to the
                    // profile through the activity's main host.
                    val profileChanged = composer.changedInstance(fragment)
                    var rememberedProfileClick = composer.rememberedValue()
                    if (profileChanged || rememberedProfileClick === empty) {
                        rememberedProfileClick = ExploreFragmentAction(fragment, 2.toByte())
                        composer.updateRememberedValue(rememberedProfileClick)
                    }
                    val onProfileClick = rememberedProfileClick as Function0<*>
                    // Weight 1 with fill true lets the banner take all row width left after the
                    // spacer and the profile layout; the same element goes to each banner variant.
                    val weightElement = LayoutWeightElement(1.0f, true)
                    // Each banner case opens its own replace group with a distinct key and closes
                    // it with end(false). Switching banner type therefore replaces that group's
                    // content instead of reusing another type's slots. None emits an empty group.
                    if (banner == none) {
                        composer.startReplaceGroup(1864759072)
                        composer.end(false)
                    } else if (banner == DynamicBanner.DefaultBanner) {
                        composer.startReplaceGroup(1973037606)
                        TurfMeta.PlusAdStatic(0, composer, weightElement,
                            Util.stringResource(R.string.hero_ad_heading, composer),
                            Util.stringResource(R.string.hero_ad_claim, composer), onBannerClick)
                        composer.end(false)
                    } else if (banner is DynamicBanner.PromotionBanner) {
                        composer.startReplaceGroup(1973557600)
                        val activePromotion = banner.activePromotion
                        // The countdown runs to activeUntil, and the banner only draws while the
                        // remaining Duration is positive. When the countdown reaches zero or
                        // below, an empty group takes its place and the promotion banner
                        // disappears.
                        val countdownState = TurfMeta.rememberCountdownTimerState(activePromotion.activeUntil, composer, 2)
                        if ((countdownState.value as Duration).isPositive()) {
                            composer.startReplaceGroup(1973769671)
                            TurfMeta.PromotionalPricingBanner_nRVORKE(activePromotion,
                                countdownState.value as Duration, weightElement, onBannerClick, composer, 0)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(1974144678)
                            composer.end(false)
                        }
                        composer.end(false)
                    } else {
                        // Any DynamicBanner other than the four handled types ends in an
                        // exception, so adding a banner type means adding a branch here.
                        if (banner !is DynamicBanner.PushTrialBanner) {
                            throw `SurfaceKt$$ExternalSyntheticOutline0`.m(1864758883, composer, false)
                        }
                        composer.startReplaceGroup(1974268089)
                        // Unlike the promotion branch, the trial countdown is drawn without
                        // checking that the remaining time is positive.
                        val countdownState = TurfMeta.rememberCountdownTimerState(banner.assignment.statusUntil, composer, 2)
                        val bannerHeadline = banner.bannerHeadline
                        val bannerText = banner.bannerText
                        val bannerImage = banner.bannerImage
                        TurfMeta.PushTrialCountdown_ocXqrfo(countdownState.value as Duration, bannerHeadline,
                            bannerText, bannerImage, weightElement, onBannerClick, composer, 0)
                        composer.end(false)
                    }
                    // A 12 dp gap separates the banner from the profile layout.
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 12.0f))

                    // Inlined ConstraintLayout
                    composer.startReplaceGroup(-1003410150)
                    composer.startReplaceGroup(212064437)
                    composer.end(false)
                    val localDensity = CompositionLocalsKt.LocalDensity
                    val density = composer.consume(localDensity) as Density
                    var rememberedMeasurer = composer.rememberedValue()
                    if (rememberedMeasurer === empty) {
                        // Measurer2 takes the density read on the first composition only; this
                        // slot has no key, so a later density change does not rebuild it.
                        rememberedMeasurer = Measurer2(density)
                        composer.updateRememberedValue(rememberedMeasurer)
                    }
                    val measurer = rememberedMeasurer as Measurer2
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === empty) {
                        rememberedScope = ConstraintLayoutScope()
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as ConstraintLayoutScope
                    var rememberedRemeasure = composer.rememberedValue()
                    if (rememberedRemeasure === empty) {
                        // The remeasure flag starts false and is shared by the measure policy and
                        // the set builder.
                        rememberedRemeasure = Updater.mutableStateOf(initialFalse)
                        composer.updateRememberedValue(rememberedRemeasure)
                    }
                    val remeasureRequester = rememberedRemeasure as MutableState<*>
                    var rememberedDsl = composer.rememberedValue()
                    if (rememberedDsl === empty) {
                        rememberedDsl = ConstraintSetForInlineDsl(scope)
                        composer.updateRememberedValue(rememberedDsl)
                    }
                    val dsl = rememberedDsl as ConstraintSetForInlineDsl
                    var rememberedTracker = composer.rememberedValue()
                    if (rememberedTracker === empty) {
                        // With NeverEqualPolicy, writing Unit again still counts as a change, so
                        // the tracker can notify its readers without its value ever differing.
                        val neverEqual = NeverEqualPolicy.INSTANCE
                        val tracker = ParcelableSnapshotMutableState(unit, neverEqual)
                        composer.updateRememberedValue(tracker)
                        rememberedTracker = tracker
                    }
                    val contentTracker = rememberedTracker as MutableState<*>
                    // The measure policy is rebuilt when the measurer instance changes or when the
                    // changed(257) check reports a change.
                    val measurerChanged = composer.changedInstance(measurer) or composer.changed(257)
                    var rememberedPolicy = composer.rememberedValue()
                    if (measurerChanged || rememberedPolicy === empty) {
                        rememberedPolicy = ChoiceRowsConstraintMeasurePolicy(contentTracker, measurer, dsl,
                            remeasureRequester, 2.toByte())
                        composer.updateRememberedValue(rememberedPolicy)
                    }
                    val constraintPolicy = rememberedPolicy as MeasurePolicy
                    var rememberedSetBuilder = composer.rememberedValue()
                    if (rememberedSetBuilder === empty) {
                        rememberedSetBuilder = ChoiceRowsConstraintSetBuilder(remeasureRequester, dsl, 3.toByte())
                        composer.updateRememberedValue(rememberedSetBuilder)
                    }
                    val setBuilder = rememberedSetBuilder as Function0<*>
                    // The semantics lambda depends only on the measurer and is rebuilt with it.
                    val semanticsChanged = composer.changedInstance(measurer)
                    var rememberedSemantics = composer.rememberedValue()
                    if (semanticsChanged || rememberedSemantics === empty) {
                        rememberedSemantics = ChoiceRowsConstraintSemanticsLambda(measurer, 2.toByte())
                        composer.updateRememberedValue(rememberedSemantics)
                    }
                    // The content lambda receives the tracker, scope, set builder, profile click
                    // handler, user id state and unlocked state. It is remembered under a fixed
                    // key, so recompositions reuse the same lambda instance.
                    RulerKt.MultiMeasureLayout(
                        SemanticsModifierKt.semantics(companion, false, rememberedSemantics as Function1<*, *>),
                        Expect_jvmKt.rememberComposableLambda(1200550679, composer,
                            `PurchaseHistoryViewKt$PurchaseHistoryView$2`(contentTracker, scope, setBuilder,
                                onProfileClick, currentUserId, unlockedState)), constraintPolicy, composer, 48)
                    // Closes the inline layout group, then the row node and the column node, in
                    // reverse of how they opened. The controls column that follows is a direct
                    // child of the outer box.
                    composer.end(false)
                    composer.end(true)
                    composer.end(true)

                    // Map controls aligned to the end of the screen
                    val premiumDiscovery = _Lifecycles.collectAsStateWithLifecycle(
                        fragment.featureDiscoveryRepository.premiumMapFeaturesDiscovery, initialFalse, composer, 48)
                    // Converts 8 dp with the current density, for example to 16 px at density 2.
                    // The value is a key of the position callback, so a density change rebuilds
                    // the callback.
                    val badgeOffsetPx = with(composer.consume(localDensity) as Density) { Dp(8.0f).toPx() }
                    val paddedModifier = OffsetKt.padding_VpY3zN4(companion, 12.0f, 8.0f)
                    val alignment = Alignment.CenterEnd
                    // CenterEnd alignment through the box scope places the controls column at the
                    // vertical centre of the screen's end edge, inside 12 by 8 dp padding.
                    val alignedModifier = with(BoxScopeInstance) { paddedModifier.align(alignment) }
                    val positionChanged = composer.changedInstance(fragment) or composer.changed(badgeOffsetPx)
                    var rememberedPositioned = composer.rememberedValue()
                    if (positionChanged || rememberedPositioned === empty) {
                        rememberedPositioned = ExploreFragmentPositionCallback(fragment, badgeOffsetPx)
                        composer.updateRememberedValue(rememberedPositioned)
                    }
                    // After each layout pass, the callback receives the column's layout
                    // coordinates; it was built with the fragment and the pixel offset.
                    val positionedModifier = RulerKt.onGloballyPositioned(alignedModifier,
                        rememberedPositioned as Function1<*, *>)
                    val controlsPolicy = ColumnKt.columnMeasurePolicy(top, start, composer, 0)
                    val controlsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val controlsLocals = composer.currentCompositionLocalScope()
                    val controlsModifier = ZIndexModifierKt.materializeModifier(composer, positionedModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, controlsPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, controlsLocals, setLocals)
                    `SurfaceKt$$ExternalSyntheticOutline0`.m(controlsKeyHash, composer, setKeyHash, composer)
                    Updater.set_impl(composer, controlsModifier, setModifier)
                    // BadgedBox receives two remembered composable lambdas, one built from the
                    // premium discovery state and one from the fragment.
                    HtmlTextKt.BadgedBox(
                        Expect_jvmKt.rememberComposableLambda(494445847, composer,
                            NavigationFragmentContent(premiumDiscovery, 1.toByte())), null,
                        Expect_jvmKt.rememberComposableLambda(-1336258859, composer,
                            `SliderDefaults$$ExternalSyntheticLambda3`(fragment, 6.toByte())), composer, 390, 2)
                    // An 8 dp gap separates the badged control from the location button.
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // The location button handler is ExploreFragmentAction with kind 4, which
                    // launches the fragment's centre-to-user-location launcher; it is rebuilt only
                    // when the fragment changes.
                    val locationChanged = composer.changedInstance(fragment)
                    var rememberedLocationClick = composer.rememberedValue()
                    if (locationChanged || rememberedLocationClick === empty) {
                        rememberedLocationClick = ExploreFragmentAction(fragment, 4.toByte())
                        composer.updateRememberedValue(rememberedLocationClick)
                    }
                    TransactorKt.MapButton_3GLzNTs(R.drawable.location_black_24dp, null, null, null, 0.0f, 0.0f,
                        rememberedLocationClick as Function0<*>, composer, 48, 60)
                    // Closes the controls column and then the outer box.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
