/*
 * Wraps a call to TrackingSettingsContent in a function object that takes a Composer and a flags
 * integer. This lets the content be invoked later with the values captured at construction. Each
 * field is forwarded in declaration order, followed by the composer and flags.
 */
package com.cyrolix.bikeapp.ui.ride

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier

import com.cyrolix.bikeapp.preferences.ZoomLevel

import kotlin.jvm.functions.Function2

class TrackingSettingsDialogLambda1(
    val ambientTrackingEnabled: Boolean,
    val onAmbientTrackingChange: (Boolean) -> Unit,
    val onRideSettingsClick: () -> Unit,
    val showAmbientPlus: Boolean,
    val onAmbientPlusUpgrade: () -> Unit,
    val onAmbientPlusDismiss: () -> Unit,
    val tiltedMapEnabled: Boolean,
    val onTiltedMapChange: (Boolean) -> Unit,
    val showTiltedPlus: Boolean,
    val onTiltedPlusUpgrade: () -> Unit,
    val onTiltedPlusDismiss: () -> Unit,
    val zoomLevel: ZoomLevel,
    val onZoomClick: () -> Unit,
    val modifier: Modifier,
    classId: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    // The flags are derived from the constant 1 rather than from the changed argument, which this
    // method does not read.
    val updateChangedFlags = Updater.updateChangedFlags(1)
    TrackingSettingsDialogKt.TrackingSettingsContent(
        ambientTrackingEnabled,
        onAmbientTrackingChange,
        onRideSettingsClick,
        showAmbientPlus,
        onAmbientPlusUpgrade,
        onAmbientPlusDismiss,
        tiltedMapEnabled,
        onTiltedMapChange,
        showTiltedPlus,
        onTiltedPlusUpgrade,
        onTiltedPlusDismiss,
        zoomLevel,
        onZoomClick,
        modifier,
        composer,
        updateChangedFlags
    )
  }
}
