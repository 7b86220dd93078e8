/*
 * Draws the planner intro screen inside a ConstraintLayout: a column with a top-inset spacer, an
 * optional back toolbar, an optional countdown banner and a title centred between two weighted
 * spacers, plus a scrollable sheet of plan actions pinned to the parent's bottom. invoke snapshots
 * scope.helpersHashCode, resets the scope, creates two refs and composes everything under a
 * CompositionLocalProvider built from background. After composing, it compares the hash again and
 * schedules onHelpersChanged only if it differs. The banner chooses which countdown, if any, is
 * shown. The close and plan callbacks are handed to the toolbar and the sheet content, and
 * onBannerClick goes to the countdown.
 */
package com.cyrolix.bikeapp.ui.main.explore.actions.planner

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.material3.`SnackbarHostKt$FadeInFadeOutWithScale$1$1`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.input.key.`Key$$ExternalSyntheticOutline0`
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintVerticalAnchorable
import androidx.constraintlayout.compose.ConstrainScope

import coil.util._Collections

import coil3.util.IntPair

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppShapes
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.manager.promotion.DynamicBanner
import com.cyrolix.bikeapp.ui.ingress.`GpxImportFragmentKt$Success$2$1$1`

import kotlin.random.RandomKt
import kotlin.time.Duration

class PlannerIntroConstraintContent(
  val state: MutableState<Unit>,
  val scope: ConstraintLayoutScope,
  val onHelpersChanged: () -> Unit,
  val background: Long,
  val onCloseClick: (() -> Unit)?,
  val banner: DynamicBanner,
  val onBannerClick: () -> Unit,
  val onRoundTripClick: () -> Unit,
  val onDirectTripClick: () -> Unit,
  val onSavedPlansClick: () -> Unit,
) : (Composer, Int) -> Unit {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(composer: Composer, changed: Int) {
    // The body runs when the flags report a change or the composer cannot skip; otherwise the
    // whole layout group is skipped.
    if ((changed and 3) != 2 || !(composer as ComposerImpl).skipping) {
      state.value = Unit
      // The hash must be read before reset and before the content adds constraints, because the
      // comparison at the end relies on this earlier value.
      val helpersHashCode = scope.helpersHashCode
      scope.reset()
      val impl = composer as ComposerImpl
      // Opens a replace group that is closed by impl.end(false) after the provider, so the
      // layout's slots stay grouped under one key.
      impl.startReplaceGroup(1933158949)
      // mapRef constrains the title column and sheetRef constrains the bottom sheet; the column's
      // constraints are built from sheetRef.
      val refs = scope.createRefs().job as ConstraintLayoutScope
      val mapRef = refs.createRef()
      val sheetRef = refs.createRef()
      // The first argument is built from background and LocalSurfaceBackground; all content below
      // is composed inside this provider.
      Updater.CompositionLocalProvider(
        `Key$$ExternalSyntheticOutline0`.m(background, CoreThemeKt.LocalSurfaceBackground),
        Thread_jvmKt.rememberComposableLambda(
          1124644207,
          impl,
          { innerComposer: Composer, innerChanged: Int ->
            val contentComposer = innerComposer as ComposerImpl
            if (contentComposer.shouldExecute((innerChanged and 3) != 2, innerChanged and 1)) {
              val top = OffsetKt.Top
              val sheetChanged = contentComposer.changed(sheetRef)
              var mapConstraints = contentComposer.rememberedValue()
              val empty = Composer.Companion.Empty
              // Rebuilds the column's constraint block when sheetRef changed or nothing has been
              // stored yet, since Empty marks a slot that was never written; otherwise the same
              // block instance is reused.
              if (sheetChanged || mapConstraints === empty) {
                mapConstraints = `GpxImportFragmentKt$Success$2$1$1`(sheetRef, 2)
                contentComposer.updateRememberedValue(mapConstraints)
              }
              val modifier = ConstraintLayoutScope.constrainAs(
                Modifier.Companion,
                mapRef,
                mapConstraints as (ConstrainScope) -> Unit
              )
              // The column stacks its children from the top and aligns them to the start.
              val columnMeasurePolicy =
                ColumnKt.columnMeasurePolicy(top, Alignment.Companion.Start, contentComposer, 6)
              val currentCompositeKeyHash = contentComposer.compositeKeyHashCode.hashCode()
              val localMap = contentComposer.currentCompositionLocalScope()
              val materialized = ZIndexModifierKt.materializeModifier(contentComposer, modifier)
              val node = ComposeUiNode.Companion.Constructor
              // Emits the column's layout node: a new node is created when the composer is
              // inserting and the existing one is reused otherwise. The node then receives its
              // measure policy, resolved locals, key hash and modifier in turn.
              contentComposer.startReusableNode()
              if (contentComposer.inserting) contentComposer.createNode(node) else contentComposer.useNode()
              Updater.set_impl(contentComposer, columnMeasurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
              Updater.set_impl(contentComposer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
              Updater.init_impl(contentComposer, currentCompositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
              Updater.reconcile_impl(contentComposer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
              Updater.set_impl(contentComposer, materialized, ComposeUiNode.Companion.SetModifier)
              WindowInsetsHolder.viewMap
              // This spacer is as tall as the top system-bar inset, so the toolbar and title start
              // below the status area.
              OffsetKt.Spacer(
                contentComposer,
                OffsetKt.windowInsetsTopHeight(Modifier.Companion, FlowRowOverflow.current(contentComposer).systemBars)
              )
              val closeClick = onCloseClick
              // Each branch opens and closes its own replace group, so switching between showing
              // and hiding the toolbar replaces that group instead of shifting later slots. The
              // no-toolbar branch is deliberately empty.
              if (closeClick != null) {
                contentComposer.startReplaceGroup(-646129215)
                HtmlTextKt.BackToolbar("", closeClick, false, contentComposer, 6)
                contentComposer.end(false)
              } else {
                contentComposer.startReplaceGroup(-646040803)
                contentComposer.end(false)
              }
              val currentBanner = banner
              // A promotion banner shows a countdown to activeUntil only while the remembered
              // remaining Duration is positive; once it reaches zero or goes negative, only an
              // empty group is emitted.
              if (currentBanner is DynamicBanner.PromotionBanner) {
                contentComposer.startReplaceGroup(-645934721)
                val activePromotion = currentBanner.activePromotion
                val remainingTime = IntPair.rememberCountdownTimerState(activePromotion.activeUntil, contentComposer)
                if (Duration.isPositive_impl((remainingTime.value as Duration).rawValue)) {
                  contentComposer.startReplaceGroup(-645756502)
                  IntPair.PlusAdCountdown_ABIMYHs(
                    (remainingTime.value as Duration).rawValue,
                    activePromotion.promotionType,
                    OffsetKt.padding_VpY3zN4(Modifier.Companion, 16.0f, 4.0f),
                    onBannerClick,
                    contentComposer,
                    384
                  )
                  contentComposer.end(false)
                } else {
                  contentComposer.startReplaceGroup(-645404931)
                  contentComposer.end(false)
                }
                contentComposer.end(false)
              } else if (currentBanner is DynamicBanner.PushTrialBanner) {
                contentComposer.startReplaceGroup(-645310846)
                val remainingTime = IntPair.rememberCountdownTimerState(currentBanner.statusUntil, contentComposer)
                if (Duration.isPositive_impl((remainingTime.value as Duration).rawValue)) {
                  contentComposer.startReplaceGroup(-645148003)
                  IntPair.PushTrialCountdown_bz6L7rs(
                    (remainingTime.value as Duration).rawValue,
                    OffsetKt.padding_VpY3zN4(Modifier.Companion, 16.0f, 4.0f),
                    onBannerClick,
                    contentComposer,
                    48
                  )
                  contentComposer.end(false)
                } else {
                  contentComposer.startReplaceGroup(-644876195)
                  contentComposer.end(false)
                }
                contentComposer.end(false)
              } else {
                // DefaultBanner and None show no banner here; any other banner type reaching this
                // branch throws.
                if (currentBanner != DynamicBanner.DefaultBanner && currentBanner != DynamicBanner.None) {
                  throw `Key$$ExternalSyntheticOutline0`.m(contentComposer, -1129216865, false)
                }
                contentComposer.startReplaceGroup(-1129178071)
                contentComposer.end(false)
              }
              val weight = 1.0f
              if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
              }
              val topWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
              // This spacer and the one after the title have equal weight 1 with fill on, so
              // leftover column height is split evenly. For example, 400 px left over puts 200 px
              // above the title and 200 px below it.
              OffsetKt.Spacer(contentComposer, LayoutWeightElement(topWeight, true))
              val stringResource1 = _Collections.stringResource(contentComposer, R.string.planner_intro_title)
              val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(contentComposer)
              // Copies the theme's body style with 32 sp and 42 sp values in place of its
              // defaults.
              val style = TextStyle.`copy_p1EtxEg$default`(
                (contentComposer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                0L,
                RandomKt.getSp(32),
                null,
                null,
                0L,
                RandomKt.getSp(42),
                null,
                null,
                0,
                16646141)
              // The title is padded 32 dp on every side and colored with the primary text color
              // for the current surface.
              TextKt.Text_Nvy7gAk(
                stringResource1,
                OffsetKt.padding_3ABfNKs(Modifier.Companion, 32.0f),
                primaryTextColorForSurface, 0L, null,
                null, null,
                0L, null, null,
                0L, 0,
                false, 0, 0,
                null, style,
                contentComposer,
                48, 0, 131064)
              if (!(1.0f > 0.0)) {
                InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
              }
              val bottomWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
              OffsetKt.Spacer(contentComposer, LayoutWeightElement(bottomWeight, true))
              // Closes the column node opened by startReusableNode above.
              contentComposer.end(true)
              // The sheet's constraint block has no key, so it is built once on first composition
              // and reused on every recomposition after that.
              var sheetConstraints = contentComposer.rememberedValue()
              if (sheetConstraints === empty) {
                // Sheet spans the parent horizontally and sticks to its bottom.
                val constrainBlock: (ConstrainScope) -> Unit = { constrain ->
                  val parentRef = constrain.parent
                  ConstrainScope.`linkTo_8ZKsbrE$default_2`(constrain, parentRef.start, parentRef.end, 0.0f, 0.0f, 124)
                  ConstraintVerticalAnchorable.`linkTo_VpY3zN4$default`(constrain.bottom, parentRef.bottom, 0.0f, 6)
                }
                sheetConstraints = constrainBlock
                contentComposer.updateRememberedValue(sheetConstraints)
              }

              // The sheet is placed by sheetRef and then made vertically scrollable with a
              // remembered scroll state, so tall action lists scroll inside the sheet instead of
              // overflowing.
              val modifierr = ImageKt.`scroll$default`(
                ConstraintLayoutScope.constrainAs(
                  Modifier.Companion,
                  sheetRef,
                  sheetConstraints as (ConstrainScope) -> Unit
                ),
                ImageKt.rememberScrollState(contentComposer),
                true
              )
              // The sheet's fill color and top shape come from the theme locals, so they follow
              // theme changes.
              val cardSheet =
                (contentComposer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).cardSheet
              val sheetTop =
                (contentComposer.consume(CoreThemeKt.LocalBikeAppShapes) as BikeAppShapes).sheetTop

              // The sheet content lambda receives closeClick and the round-trip, direct-trip and
              // saved-plans callbacks.
              HtmlTextKt.SurfaceColumn_FU0evQE(
                modifierr,
                sheetTop,
                cardSheet,
                null,
                null,
                Thread_jvmKt.rememberComposableLambda(
                  -1250288654,
                  contentComposer,
                  `SnackbarHostKt$FadeInFadeOutWithScale$1$1`(
                    closeClick,
                    onRoundTripClick,
                    onDirectTripClick,
                    onSavedPlansClick,
                    1
                  )
                ),
                contentComposer,
                196608,
                24
              )
            } else contentComposer.skipToGroupEnd()
            Unit
          }
        ),
        impl,
        56
      )
      // Closes the replace group opened before the refs were created.
      impl.end(false)
      // Runs onHelpersChanged as a side effect after the composition is applied, and only when the
      // content changed the scope's helpers.
      if (scope.helpersHashCode != helpersHashCode) Updater.SideEffect(onHelpersChanged, impl)
    } else (composer as ComposerImpl).skipToGroupEnd()
  }
}
