/*
 * Renders the tracking settings sheet as a composable function object whose behaviour is chosen by
 * classId. With classId 0 it draws the sheet handle and a full-width surface card. The card's
 * content is a new instance of this same class, built with classId 1 and given every captured
 * value. Any classId other than 0 draws that content: a title row, an optional ambient tracking
 * toggle with a ride settings row, a zoom row and an optional tilted map toggle. Each layout node
 * is created on first composition and reused afterwards. Every start call is matched by an end, so
 * group nesting stays balanced.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.ZIndexModifierKt
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.node.ComposeUiNode
import androidx.room.Room

import coil.size.Dimension
import coil.util._Collections

import com.cyrolix.bikeapp.R
import com.cyrolix.bikeapp.core.BikeAppColors
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.core.HtmlTextKt
import com.cyrolix.bikeapp.preferences.ZoomLevel
import com.cyrolix.bikeapp.ucapp.UcFeatureFlags

import kotlin.jvm.functions.Function3

/**
 * Holds every value and callback the sheet needs, so the classId 0 instance can pass all of them
 * unchanged into the classId 1 instance it creates for the card.
 */
class TrackingSettingsDialogLambda0(
    val modifier: Modifier,
    val ambientTrackingMode: Boolean,
    val onRideSettingsClick: () -> Unit,
    val contentModifier: Modifier,
    val zoomLevel: ZoomLevel,
    val onZoomClick: () -> Unit,
    val onAmbientTrackingChange: (Boolean) -> Unit,
    val toggleModifier: Modifier,
    val showAmbientPlus: Boolean,
    val onAmbientPlusUpgrade: () -> Unit,
    val onAmbientPlusDismiss: () -> Unit,
    val tiltedMapEnabled: Boolean,
    val onTiltedMapChange: (Boolean) -> Unit,
    val showTiltedPlus: Boolean,
    val onTiltedPlusUpgrade: () -> Unit,
    val onTiltedPlusDismiss: () -> Unit,
    val classId: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
  /**
   * Only the classId 0 branch reads the ColumnScope receiver, to place the sheet handle; the other
   * branch ignores it.
   */
  override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
    when (classId) {
      0 -> {
        var changedFlags = changed
        // When neither bit of mask 6 is set, the caller has given no verdict on scope, so the
        // composer is asked: 4 is added if scope changed, 2 if not.
        if ((changedFlags and 6) == 0) {
          changedFlags = changedFlags or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        }
        // For example, flags 18 (bit 16 set, bit 2 set, bit 1 clear) give 18 and 0x13 = 18, so
        // shouldRun is false; flags 4 give 4, so the body runs.
        val shouldRun = (changedFlags and 0x13) != 18
        val impl = composer as ComposerImpl
        // When shouldExecute returns false, the previous output is kept by skipping to the end of
        // the group.
        if (impl.shouldExecute(shouldRun, changedFlags and 1)) {
          HtmlTextKt.SpacingCorrectedBottomSheetHandle(scope, impl)
          // The card content is a remembered composable lambda under a fixed key. It wraps a
          // classId 1 copy of this object, so the values and callbacks used inside the card are
          // exactly the ones this instance received.
          HtmlTextKt.SurfaceCard_FU0evQE(
              SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
              null,
              0L,
              null,
              null,
              Thread_jvmKt.rememberComposableLambda(
                  -2111373618,
                  impl,
                  TrackingSettingsDialogLambda0(
                      modifier,
                      ambientTrackingMode,
                      onRideSettingsClick,
                      contentModifier,
                      zoomLevel,
                      onZoomClick,
                      onAmbientTrackingChange,
                      toggleModifier,
                      showAmbientPlus,
                      onAmbientPlusUpgrade,
                      onAmbientPlusDismiss,
                      tiltedMapEnabled,
                      onTiltedMapChange,
                      showTiltedPlus,
                      onTiltedPlusUpgrade,
                      onTiltedPlusDismiss,
                      1
                  )
              ),
              impl,
              196614,
              30)
        } else {
          impl.skipToGroupEnd()
        }
        return
      }

      else -> {
        val alignment = Alignment.TopStart
        // This branch does not test scope, so it checks only mask 0x11: changed 16 skips the body,
        // while 17 or 0 gives a result other than 16 and runs it.
        val shouldRun = (changed and 0x11) != 16
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(shouldRun, changed and 1)) {
          // Title row
          val vertical = Alignment.CenterVertically
          val start = OffsetKt.Start_2
          // The title row lays out its children from the start edge and centres them vertically.
          val titlePolicy = RowKt.rowMeasurePolicy(start, vertical, impl, 48)
          val titleHash = impl.compositeKeyHashCode.hashCode()
          val titleLocals = impl.currentCompositionLocalScope()
          val titleModifier = ZIndexModifierKt.materializeModifier(impl, modifier)
          val constructor = ComposeUiNode.Constructor
          // A new row node is created only while the composer is inserting; on recomposition the
          // existing node is reused and its properties are updated below.
          impl.startReusableNode()
          if (impl.inserting) {
            impl.createNode(constructor)
          } else {
            impl.useNode()
          }
          val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
          Updater.set_impl(impl, titlePolicy, setMeasurePolicy)
          val setLocals = ComposeUiNode.SetResolvedCompositionLocals
          Updater.set_impl(impl, titleLocals, setLocals)
          val setKeyHash = ComposeUiNode.SetCompositeKeyHash
          Updater.init_impl(impl, titleHash, setKeyHash)
          val applyOnDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
          Updater.reconcile_impl(impl, applyOnDeactivated)
          val setModifier = ComposeUiNode.SetModifier
          Updater.set_impl(impl, titleModifier, setModifier)
          // The section title and the Plus feature badge sit side by side in this row.
          HtmlTextKt.SectionTitle_FNF3uiM(
              _Collections.stringResource(impl, R.string.tracking_settings), null, 0L, impl, 0, 6)
          TrackingSettingsDialogKt.`TitlePlusFeatureBadge$1`(impl, 0)
          // Closes the title row node, so the spacer that follows is placed in the column below
          // the row rather than inside it.
          impl.end(true)
          val companion = Modifier.Companion
          OffsetKt.Spacer(impl, SizeKt.height_3ABfNKs(companion, 4.0f))

          // The ambient section exists only when BATTERY_SAVER is set. The else branch opens and
          // closes an empty group under a different key, so each branch owns its own group.
          if (UcFeatureFlags.BATTERY_SAVER) {
            impl.startReplaceGroup(-134957671)
            // Ambient tracking toggle with its Plus popup
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val boxHash = impl.compositeKeyHashCode.hashCode()
            val boxLocals = impl.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(impl, companion)
            impl.startReusableNode()
            if (impl.inserting) {
              impl.createNode(constructor)
            } else {
              impl.useNode()
            }
            Updater.set_impl(impl, boxPolicy, setMeasurePolicy)
            Updater.set_impl(impl, boxLocals, setLocals)
            Updater.init_impl(impl, boxHash, setKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivated)
            Updater.set_impl(impl, boxModifier, setModifier)
            val toggleTitle = _Collections.stringResource(impl, R.string.ambient_tracking_mode_toggle_title)
            val toggleDescription =
                _Collections.stringResource(impl, R.string.ambient_tracking_mode_toggle_description)
            // The toggle shows ambientTrackingMode and reports changes through
            // onAmbientTrackingChange; toggleModifier is shared with the tilted map toggle.
            HtmlTextKt.ToggleRow(
                null,
                toggleTitle,
                ambientTrackingMode,
                onAmbientTrackingChange,
                toggleModifier,
                toggleDescription,
                impl,
                6,
                0
            )
            val plusDescription = _Collections.stringResource(impl, R.string.bralafen_plus_banner_battery_saver)
            // The popup receives showAmbientPlus, the battery saver banner text and the upgrade
            // and dismiss callbacks.
            Room.PlusPopup(showAmbientPlus, onAmbientPlusUpgrade, plusDescription, onAmbientPlusDismiss, impl, 0)
            // Closes the box node; the replace group opened at the flag check stays open until the
            // ride settings branch is done.
            impl.end(true)
            // Because this check is nested inside the BATTERY_SAVER branch, the ride settings row
            // never appears when that flag is off, even if ambientTrackingMode is true.
            if (ambientTrackingMode) {
              impl.startReplaceGroup(-134119152)
              // Ride settings row, shown only while ambient tracking is on
              val settingsRowModifier = ImageKt.`clickable_oSLSa3U$default`(
                  companion, false, null, null, onRideSettingsClick, 15
              ).then(contentModifier)
              // The clickable modifier wraps the whole row, so tapping anywhere on it calls
              // onRideSettingsClick; contentModifier is applied after the click handling.
              val rowPolicy = RowKt.rowMeasurePolicy(start, vertical, impl, 48)
              val rowHash = impl.compositeKeyHashCode.hashCode()
              val rowLocals = impl.currentCompositionLocalScope()
              val rowModifier = ZIndexModifierKt.materializeModifier(impl, settingsRowModifier)
              impl.startReusableNode()
              if (impl.inserting) {
                impl.createNode(constructor)
              } else {
                impl.useNode()
              }
              Updater.set_impl(impl, rowPolicy, setMeasurePolicy)
              Updater.set_impl(impl, rowLocals, setLocals)
              Updater.init_impl(impl, rowHash, setKeyHash)
              Updater.reconcile_impl(impl, applyOnDeactivated)
              Updater.set_impl(impl, rowModifier, setModifier)
              // The label uses the surface's primary text colour and the theme's body text style.
              TextKt.Text_Nvy7gAk(
                  _Collections.stringResource(impl, R.string.ambient_ride_settings_button),
                  null,
                  CoreThemeKt.primaryTextColorForSurface(impl),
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
                  (impl.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).body,
                  impl,
                  0,
                  0,
                  131066
              )

              // The weighted spacer takes all leftover width, which pushes the chevron to the end
              // edge of the row.
              OffsetKt.Spacer(impl, LayoutWeightElement(1.0f, true))

              val painter = Dimension.painterResource(R.drawable.chevron_right_24, impl, 0)
              val interactiveIcon = (impl.consume(CoreThemeKt.LocalBikeAppColors) as BikeAppColors).interactiveIcon
              // The chevron has no content description and is tinted with the theme's
              // interactiveIcon colour.
              ImageKt.Image(
                  painter, null, null, null, null, 0.0f,
                  BlendModeColorFilter(interactiveIcon, 5), impl, 56, 60
              )

              // Closes the ride settings row node, then the replace group opened for the
              // ambientTrackingMode branch.
              impl.end(true)
              impl.end(false)
            } else {
              // An empty group under its own key stands in for the ride settings row while ambient
              // tracking is off.
              impl.startReplaceGroup(-133192748)
              impl.end(false)
            }
            // Closes the replace group opened for the BATTERY_SAVER branch.
            impl.end(false)
          } else {
            impl.startReplaceGroup(-133178860)
            impl.end(false)
          }

          // The zoom row is always shown; its value text comes from toTitleRes(zoomLevel), and
          // tapping it calls onZoomClick.
          HtmlTextKt.MultiChoiceRow(
              null,
              _Collections.stringResource(impl, R.string.navigation_settings_zoom_title),
              _Collections.stringResource(impl, TrackingSettingsDialogKt.toTitleRes(zoomLevel)),
              onZoomClick,
              contentModifier,
              0.4f,
              impl,
              196614,
              0
          )

          // Like the ambient section, the tilted map section has a keyed group in both branches,
          // so switching the flag swaps one group for the other.
          if (UcFeatureFlags.tiltedMap) {
            impl.startReplaceGroup(-132744643)
            // Tilted map toggle with its Plus popup
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
            val boxHash = impl.compositeKeyHashCode.hashCode()
            val boxLocals = impl.currentCompositionLocalScope()
            val boxModifier = ZIndexModifierKt.materializeModifier(impl, companion)
            impl.startReusableNode()
            if (impl.inserting) {
              impl.createNode(constructor)
            } else {
              impl.useNode()
            }
            Updater.set_impl(impl, boxPolicy, setMeasurePolicy)
            Updater.set_impl(impl, boxLocals, setLocals)
            Updater.init_impl(impl, boxHash, setKeyHash)
            Updater.reconcile_impl(impl, applyOnDeactivated)
            Updater.set_impl(impl, boxModifier, setModifier)
            // Unlike the ambient toggle, this toggle has no description text; it shows
            // tiltedMapEnabled and reports changes through onTiltedMapChange.
            HtmlTextKt.ToggleRow(
                null,
                _Collections.stringResource(impl, R.string.pref_tilted_map_title),
                tiltedMapEnabled,
                onTiltedMapChange,
                toggleModifier,
                null,
                impl,
                6,
                32
            )

            val plusDescription = _Collections.stringResource(impl, R.string.bralafen_plus_banner_tilted_map)
            Room.PlusPopup(showTiltedPlus, onTiltedPlusUpgrade, plusDescription, onTiltedPlusDismiss, impl, 0)
            // Closes the box node, then the tilted map replace group.
            impl.end(true)
            impl.end(false)
          } else {
            impl.startReplaceGroup(-132107500)
            impl.end(false)
          }
        } else {
          // Nothing in this branch is redrawn; the output from the last composition is kept.
          impl.skipToGroupEnd()
        }
        return
      }
    }
  }
}
