/*
 * A single callable class bundles 29 small Compose and Mapbox building blocks and picks one by the
 * integer given at construction. Most branches are composable bodies that take a receiver scope,
 * the ComposerImpl and a change bitmask. They skip or emit a compass, logo, attribution, divider,
 * text, loading box, dialog or snackbar. Branches 2 and 3 instead take a Modifier and return a new
 * one, and branches 6 and 7 are layout measure blocks that return a MeasureResult. The only state
 * is the fixed classId and whatever each branch stores in the composer's remembered slots, so each
 * instance always runs the same branch.
 */
package com.cyrolix.bikeapp.ui.places

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuSpec
import androidx.compose.foundation.layout.AndroidWindowInsets
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.DoNothingNestedScrollConnection
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.`SideCalculator$Companion`
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.`WindowInsetsConnection_androidKt$$ExternalSyntheticLambda1`
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsNestedScrollConnection
import androidx.compose.foundation.text.`BasicTextKt$$ExternalSyntheticLambda6`
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColorsKt
import androidx.compose.material.`TextKt$$ExternalSyntheticLambda2`
import androidx.compose.material3.CardKt
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TextKt
import androidx.compose.material3.internal.`AccessibilityUtilKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.`Modifier$Companion`
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.draw.BlurKt
import androidx.compose.ui.graphics.ColorKt
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.ConstraintsKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.content.ContextCompat
import coil.util._Collections
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.compass.MapCompassScope
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.ui.main.home.MessageDialogScreenKt
import com.cyrolix.bikeapp.ui.map.switcher.`ComposableSingletons$OfflineMapManagerComponentsKt$$ExternalSyntheticLambda4`
import com.cyrolix.bikeapp.ui.map.switcher.LayerSwitchScreenKt
import kotlinx.coroutines.flow.`FlowKt__DelayKt$$ExternalSyntheticLambda0`

/**
 * classId is fixed for the life of the instance and picks the branch in invoke; 0 to 28 have their
 * own branches and any other value, negative ones included, falls through to the cancel-button
 * text in the else branch.
 */
class PlaceMapFragmentLambda6(val classId: Int) : (Any?, Any?, Any?) -> Any? {
  /**
   * The meaning of the three arguments depends on the branch: usually (scope, composer, changed
   * bitmask), but (modifier, composer, unused) for 2 and 3 and (MeasureScope, Measurable,
   * Constraints) for 6 and 7; a wrong argument type for the chosen branch fails with a
   * ClassCastException at the first cast.
   */
  override operator fun invoke(first: Any?, second: Any?, third: Any?): Any? {
    // Composer.Empty is the sentinel that rememberedValue returns for a slot that has never been
    // written, so every remember block below compares against it to decide whether to create and
    // store a value.
    val empty = `Composer$Companion`.Empty
    val boxScope = BoxScopeInstance.INSTANCE
    val modifierCompanion = `Modifier$Companion`.`$$INSTANCE`
    when (classId) {
      0 -> {
        val scope = first as MapCompassScope
        val composer = second as ComposerImpl
        var changed = third as Int
        // The low bits (mask 6) describe the scope argument; when the caller leaves them 0, the
        // code asks the composer and writes 4 if the scope differs from the last composition or 2
        // if it is the same.
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // The body runs unless changed & 0x13 equals 18, i.e. the argument is unchanged, bit 16 is
        // set and bit 0 is clear; for example changed 18 skips, while 20 gives 20 & 19 = 16 and
        // runs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // The compass sits at the top-end corner inside the window-insets padding, with 28 dp of
          // extra top and 8 dp of end padding; the scope's status bits are shifted left 18 and
          // masked, so 4 becomes 0x100000, then combined with 0x30.
          scope.Compass(OffsetKt.windowInsetsPadding(boxScope.align(modifierCompanion, `Alignment$Companion`.TopEnd),
              `BasicTextKt$$ExternalSyntheticLambda6`(7)),
              PaddingValuesImpl(4.0f, 28.0f, 8.0f, 4.0f), null, false, false, null, composer,
              ((changed shl 18) and 0x380000) or 0x30, 60)
        } else {
          // Skipping keeps the previously emitted compass in place; the composer needs this call
          // so the group is still closed when the body does not run.
          composer.skipToGroupEnd()
        }
        return Unit
      }
      1 -> {
        val colors = first as ContextMenuColors
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(colors)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // Draws a full-width divider bar: vertical padding and height both come from
          // ContextMenuSpec, and it is filled with the menu's iconColor on a rectangle shape.
          BoxKt.Box(ImageKt.background_bw27NRU(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(OffsetKt.`padding_VpY3zN4$default`(modifierCompanion,
              0.0f, ContextMenuSpec.DividerVerticalPadding, 1), 1.0f), ContextMenuSpec.DividerHeight),
              colors.iconColor, ColorKt.RectangleShape), composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      2 -> {
        val modifier = first as Modifier
        val composer = second as ComposerImpl
        // This branch returns a Modifier instead of Unit, so it opens its own replace group that
        // is closed by the end(false) before return; the group key must stay the same between
        // compositions.
        composer.startReplaceGroup(-369978792)
        val viewMap = WindowInsetsHolder.viewMap
        // The insets object is read from the composer on each call and passed into the remembered
        // connection below as one of its keys.
        val ime: AndroidWindowInsets = FlowRowOverflow.current(composer).ime
        // The inner group wraps only the API-dependent part, so the two SDK paths never share
        // remembered slots; each path closes it with its own end(false).
        composer.startReplaceGroup(-1011341039)
        val connection: NestedScrollConnection
        // Inset-driven nested scrolling is only available from API 30
        if (Build.VERSION.SDK_INT < 30) {
          composer.end(false)
          // Below API 30 the modifier gets a connection that does nothing, so nested scrolling
          // through this modifier has no effect on the keyboard.
          connection = DoNothingNestedScrollConnection.INSTANCE
        } else {
          val direction = composer.consume(CompositionLocalsKt.LocalLayoutDirection) as LayoutDirection
          val rightCalculator = `SideCalculator$Companion`.RightSideCalculator
          val leftCalculator = `SideCalculator$Companion`.LeftSideCalculator
          val left = OffsetKt.Left
          val right = OffsetKt.Right
          val bottomCalculator = `SideCalculator$Companion`.BottomSideCalculator
          val view = composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View
          val density = composer.consume(CompositionLocalsKt.LocalDensity) as Density
          // All four inputs are compared every time so the connection is rebuilt whenever the
          // insets, view, side calculator or density change; the left and right calculators above
          // are read but not used as keys.
          val invalid = composer.changed(ime) or composer.changed(view) or composer.changed(bottomCalculator) or composer.changed(density)
          var rememberedConnection = composer.rememberedValue()
          // Remembered slots are matched by order, so the connection slot must stay before the
          // effect slot; swapping them would hand each read the other's stored value.
          if (invalid || rememberedConnection === empty) {
            rememberedConnection = WindowInsetsNestedScrollConnection(ime, view, bottomCalculator, density)
            composer.updateRememberedValue(rememberedConnection)
          }
          val insetsConnection = rememberedConnection as WindowInsetsNestedScrollConnection
          val instanceChanged = composer.changedInstance(insetsConnection)
          var effect = composer.rememberedValue()
          // The effect lambda is recreated only when the connection instance itself changes, which
          // keeps the DisposableEffect keyed to the same object as the one it disposes.
          if (instanceChanged || effect === empty) {
            effect = `WindowInsetsConnection_androidKt$$ExternalSyntheticLambda1`(insetsConnection, 0)
            composer.updateRememberedValue(effect)
          }
          // The DisposableEffect is keyed on the connection, so a new connection disposes the old
          // effect before the new one starts.
          Updater.DisposableEffect(insetsConnection, effect as (Any?) -> Any?, composer)
          composer.end(false)
          connection = insetsConnection
        }
        // The chosen connection is applied to the incoming modifier with no dispatcher, so on both
        // SDK paths the caller gets back its own modifier chain plus the nested-scroll element.
        val result = NestedScrollModifierKt.nestedScroll(modifier, connection, null)
        composer.end(false)
        return result
      }
      3 -> {
        val modifier = first as Modifier
        val composer = second as ComposerImpl
        composer.startReplaceGroup(-2126899193)
        // Only the handle colour of the current text-selection colours is used; a theme change
        // that alters it triggers a new draw block on the next line.
        val handleColor = (composer.consume(TextSelectionColorsKt.LocalTextSelectionColors) as TextSelectionColors).handleColor
        val invalid = composer.changed(handleColor)
        var drawBlock = composer.rememberedValue()
        // The draw block is rebuilt only when handleColor differs from the last composition, so
        // cached drawing is reused while the colour stays the same.
        if (invalid || drawBlock === empty) {
          drawBlock = `FlowKt__DelayKt$$ExternalSyntheticLambda0`(handleColor, 1)
          composer.updateRememberedValue(drawBlock)
        }
        // drawWithCache is built on a fresh Modifier and then chained after the caller's modifier,
        // so the caller's elements keep their order in front of it.
        val result = modifier.then(BlurKt.drawWithCache(modifierCompanion, drawBlock as (Any?) -> Any?))
        composer.end(false)
        return result
      }
      4 -> {
        // Branches 4 and 5 are identical: they forward to a two-argument composable lambda whose
        // change state is tracked by instance identity rather than equality.
        val content = first as (Any?, Any?) -> Any?
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(content)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // Masking with 0xe passes on only the bits describing this lambda, so the caller's force
          // bit 0 is not forwarded to the content.
          content.invoke(composer, changed and 0xe)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      5 -> {
        val content = first as (Any?, Any?) -> Any?
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changedInstance(content)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          content.invoke(composer, changed and 0xe)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      6 -> {
        val scope = first as MeasureScope
        val measurable = second as Measurable
        val constraints = third as Constraints
        // 10 dp is converted with the current density; at density 2 it is 20 px, so totalPadding
        // is 40 px.
        val padding = scope.roundToPx_0680j_4(10.0f)
        val value = constraints.value
        val totalPadding = padding * 2
        // Measure with extra room for the padding on both sides, report the size without it
        val placeable: Placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(totalPadding, value, 0))
        val height = placeable.height
        val width = placeable.width - totalPadding
        val placement = `AccessibilityUtilKt$$ExternalSyntheticLambda3`(placeable, padding, 1)
        return scope.layout(width, height, emptyMap(), placement)
      }
      7 -> {
        val scope = first as MeasureScope
        val measurable = second as Measurable
        val constraints = third as Constraints
        val padding = scope.roundToPx_0680j_4(10.0f)
        val value = constraints.value
        val totalPadding = padding * 2
        // Measure with extra room for the padding on both sides, report the size without it
        val placeable: Placeable = measurable.measure_BRTryo0(ConstraintsKt.offset_NN6Ew_U(0, value, totalPadding))
        val height = placeable.height - totalPadding
        val width = placeable.width
        // The trailing 0 here versus 1 in branch 6 is the only difference passed to the placement
        // block between the vertical and horizontal variants.
        val placement = `AccessibilityUtilKt$$ExternalSyntheticLambda3`(placeable, padding, 0)
        return scope.layout(width, height, emptyMap(), placement)
      }
      8 -> {
        val scope = first as RowScope
        val composer = second as ComposerImpl
        val changed = third as Int
        // Branches without a parameter-status check use mask 0x11: the body is skipped only when
        // the value is exactly 16 with bit 0 clear.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Only the string is set; the final 262142 marks all other Text parameters as defaults,
          // so the text takes its style from the surrounding composition.
          TextKt.Text_Nvy7gAk(_Collections.stringResource(composer, R.string.ok), null, 0L, 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      9 -> {
        val scope = first as MapScaleBarScope
        val composer = second as ComposerImpl
        val changed = third as Int
        // This branch emits nothing when it runs, so the scale bar slot stays empty; it only calls
        // skipToGroupEnd when the composer says the body may be skipped.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      10 -> {
        val scope = first as MapLogoScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          val alignment: BiasAlignment = `Alignment$Companion`.BottomStart
          // The logo is placed at bottom-start with 20 dp of bottom padding and 4 dp elsewhere;
          // the scope status is shifted left 9 and masked to 0x1c00, so 4 becomes 0x800, then
          // combined with 0x1b0.
          scope.Logo(null, PaddingValuesImpl(4.0f, 4.0f, 4.0f, 20.0f), alignment, composer,
              ((changed shl 9) and 0x1c00) or 0x1b0, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      11 -> {
        val scope = first as MapAttributionScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          val alignment: BiasAlignment = `Alignment$Companion`.BottomStart
          // Attribution shares the bottom-start corner and 20 dp bottom padding with the logo
          // branches but has 92 dp of start padding, and its icon colour comes from the app's
          // colour local, so a theme change recolours it.
          scope.Attribution_fWhpE4E(null, PaddingValuesImpl(92.0f, 4.0f, 4.0f, 20.0f), alignment,
              (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon, null,
              null, composer, ((changed shl 18) and 0x380000) or 0x1b0, 49)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      12 -> {
        val scope = first as RowScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Shows the waypoints section title; the trailing 0 and 6 pass no change bits and leave
          // the remaining SectionTitle parameters at their defaults.
          HtmlTextKt.SectionTitle_FNF3uiM(_Collections.stringResource(composer, R.string.planner_waypoints),
              null, 0L, composer, 0, 6)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      13 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Branches 13 and 15 are identical: a LoadingBox with no message, passing 48 as its
          // change bits.
          HtmlTextKt.LoadingBox(null, null, composer, 48, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      14 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Same loading box as branches 13 and 15 but with the evaluation-progress string and 0
          // change bits, since the text is read fresh on each run.
          HtmlTextKt.LoadingBox(null,
              _Collections.stringResource(composer, R.string.planner_settings_evaluation_progress), composer,
              0, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      15 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          HtmlTextKt.LoadingBox(null, null, composer, 48, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      16 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // The description text is rendered with every style argument at its default, as in
          // branches 8, 28 and else.
          TextKt.Text_Nvy7gAk(_Collections.stringResource(composer,
              R.string.factor_require_double_track_description), null, 0L, 0L, null, null, null, 0L,
              null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      17 -> {
        val scope = first as BoxScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // This branch builds a Row by hand: measure policy, composite key, current locals and
          // materialized modifier are all gathered before the node is opened, because the Updater
          // calls below need them.
          val rowPolicy: RowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start_2, `Alignment$Companion`.Top,
              composer, 0)
          val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
          val localMap: PersistentCompositionLocalHashMap = composer.currentCompositionLocalScope()
          val rowModifier = ZIndexModifierKt.materializeModifier(composer, modifierCompanion)
          val constructor = `ComposeUiNode$Companion`.Constructor
          // A new node is created only while the composer is inserting; on recomposition the
          // existing node is reused and the Updater calls write only values that changed.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          // The setters must run after the node is opened and before its children, so the measure
          // policy, locals, key hash and modifier are in place when the text and spacer are added.
          Updater.set_impl(composer, rowPolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
          Updater.set_impl(composer, localMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
          Updater.init_impl(composer, compositeKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
          Updater.reconcile_impl(composer, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
          Updater.set_impl(composer, rowModifier, `ComposeUiNode$Companion`.SetModifier)
          // The action label uses the button colour for the surface and weight W500; 1572864 marks
          // the font-weight argument as static, and 262074 leaves the other parameters at their
          // defaults.
          TextKt.Text_Nvy7gAk(_Collections.stringResource(composer, R.string.planner_settings_action), null,
              CoreThemeKt.buttonTextColorForSurface(composer), 0L, null, FontWeight.W500, null, 0L, null,
              null, 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 262074)
          // The 4 dp spacer comes after the text inside the same row, and end(true) closes the
          // node opened by startReusableNode.
          OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(modifierCompanion, 4.0f))
          composer.end(true)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      18 -> {
        val scope = first as BoxScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // The drawable is loaded from the current Android Context; the not-null assertion throws
          // if the resource cannot be resolved.
          val drawable: Drawable = ContextCompat.getDrawable(composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context,
              R.drawable.be_a_hero_33_off)!!
          // Two remembered slots are read in a fixed order, one per callback; each is created once
          // on first composition and never rebuilt, since there are no keys to compare.
          var onAction = composer.rememberedValue()
          if (onAction === empty) {
            onAction = `TextKt$$ExternalSyntheticLambda2`(2)
            composer.updateRememberedValue(onAction)
          }
          var onDismiss = composer.rememberedValue()
          if (onDismiss === empty) {
            onDismiss = `TextKt$$ExternalSyntheticLambda2`(2)
            composer.updateRememberedValue(onDismiss)
          }
          // The dialog text arguments are fixed literals; the modifier gives it 16 dp of
          // horizontal padding, caps its width at 640 dp, fills up to that cap and centres it in
          // the box.
          MessageDialogScreenKt.MessageDialog("Title", drawable, "Body", "Action", onAction as () -> Any?,
              onDismiss as () -> Any?,
              scope.align(SizeKt.fillMaxWidth(SizeKt.`widthIn_VpY3zN4$default`(OffsetKt.`padding_VpY3zN4$default`(modifierCompanion,
              16.0f, 0.0f, 2), 0.0f, 640.0f, 1), 1.0f), `Alignment$Companion`.Center), composer, 224646)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      19 -> {
        val data = first as SnackbarData
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(data)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // Both slots of the snackbar get a remembered composable lambda built from the same
          // SnackbarData, told apart by the 0 and 1 argument and their distinct keys; the keys
          // must stay fixed or the lambdas lose their remembered state.
          CardKt.Snackbar_eQBnUkQ(null, null,
              Thread_jvmKt.rememberComposableLambda(1658375705, composer,
              `ComposableSingletons$OfflineMapManagerComponentsKt$$ExternalSyntheticLambda4`(data, 0)),
              null, 0L, 0L, 0L, 0L,
              Thread_jvmKt.rememberComposableLambda(-456854094, composer,
              `ComposableSingletons$OfflineMapManagerComponentsKt$$ExternalSyntheticLambda4`(data, 1)),
              composer, 805306752, 507)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      20 -> {
        val scope = first as MapCompassScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // The compass scope is used only as a receiver here; the branch draws the map border
          // composable instead of a compass.
          LayerSwitchScreenKt.MapBorder(composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      21 -> {
        val scope = first as MapLogoScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        // Branches 21 and 22 repeat branches 10 and 11 exactly, so a change to logo or attribution
        // placement has to be made in both pairs.
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          val alignment: BiasAlignment = `Alignment$Companion`.BottomStart
          scope.Logo(null, PaddingValuesImpl(4.0f, 4.0f, 4.0f, 20.0f), alignment, composer,
              ((changed shl 9) and 0x1c00) or 0x1b0, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      22 -> {
        val scope = first as MapAttributionScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          val alignment: BiasAlignment = `Alignment$Companion`.BottomStart
          scope.Attribution_fWhpE4E(null, PaddingValuesImpl(92.0f, 4.0f, 4.0f, 20.0f), alignment,
              (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon, null,
              null, composer, ((changed shl 18) and 0x380000) or 0x1b0, 49)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      23 -> {
        val scope = first as MapScaleBarScope
        val composer = second as ComposerImpl
        val changed = third as Int
        // Like branch 9, this branch emits nothing and only skips when allowed.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      24 -> {
        val scope = first as MapLogoScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // Unlike branches 10 and 21, this logo sits at top-end inside the window-insets padding,
          // with 52 dp of end padding; alignment is passed as null because the modifier already
          // aligns it.
          scope.Logo(OffsetKt.windowInsetsPadding(boxScope.align(modifierCompanion, `Alignment$Companion`.TopEnd),
              `BasicTextKt$$ExternalSyntheticLambda6`(7)),
              PaddingValuesImpl(4.0f, 4.0f, 52.0f, 4.0f), null, composer,
              ((changed shl 9) and 0x1c00) or 0x30, 4)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      25 -> {
        val scope = first as MapAttributionScope
        val composer = second as ComposerImpl
        var changed = third as Int
        if ((changed and 6) == 0) {
          changed = changed or (if (composer.changed(scope)) 4 else 2)
        }
        if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
          // The top-end attribution uses 16 dp of end padding against the logo's 52 dp in branch
          // 24, and the same app colour local for its icon.
          scope.Attribution_fWhpE4E(OffsetKt.windowInsetsPadding(boxScope.align(modifierCompanion,
              `Alignment$Companion`.TopEnd), `BasicTextKt$$ExternalSyntheticLambda6`(7)),
              PaddingValuesImpl(4.0f, 4.0f, 16.0f, 4.0f), null,
              (composer.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon, null,
              null, composer, ((changed shl 18) and 0x380000) or 0x30, 52)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      26 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Branches 26 and 27 are loading boxes for the paywall, differing only in the string
          // shown while waiting.
          HtmlTextKt.LoadingBox(null,
              _Collections.stringResource(composer, R.string.revenuecat_paywall_loading), composer, 0, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      27 -> {
        val scope = first as ColumnScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          HtmlTextKt.LoadingBox(null,
              _Collections.stringResource(composer, R.string.revenuecat_paywall_waiting_activation), composer,
              0, 1)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      28 -> {
        val scope = first as RowScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Branch 28 and the else branch are row-scope button labels with default style; only the
          // string resource differs, and the else branch uses the platform's cancel string.
          TextKt.Text_Nvy7gAk(_Collections.stringResource(composer, R.string.now), null, 0L, 0L, null, null,
              null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
      else -> {
        val scope = first as RowScope
        val composer = second as ComposerImpl
        val changed = third as Int
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
          // Any classId not matched above ends here, so an out-of-range id silently shows a cancel
          // label instead of failing, provided the arguments fit a RowScope body.
          TextKt.Text_Nvy7gAk(_Collections.stringResource(composer, android.R.string.cancel), null, 0L, 0L,
              null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
        } else {
          composer.skipToGroupEnd()
        }
        return Unit
      }
    }
  }
}
