/*
 * Provides zero-argument callbacks over two MutableState holders, chosen by classId. Ids 0 and 2
 * store false and hide the dialog, 1 and 3 store true and hide it, and any id above 4 stores false
 * and shows it; all of these return Unit. Id 4 instead reads the holders as a Components value and
 * a Boolean and returns a list of the components, the selected package's unique id, the locale and
 * the flag.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.runtime.MutableState
import com.revenuecat.purchases.ui.revenuecatui.data.PaywallState.Loaded.Components
import kotlin.jvm.internal.Lambda
import splitties.init.listOf

/**
 * State callbacks needed for telemetry dialog; class id 4 instead builds a key from the paywall state.
 */
class `MapAttributionScope$Attribution$11$1`(
  @JvmField val userSelectedTelemetryEnableState: MutableState<Any?>,
  @JvmField val showTelemetryDialog: MutableState<Any?>,
  @JvmField val classId: Byte,
) : Lambda<Any?>(0), () -> Any? {
  override fun invoke(): Any? {
    when (classId.toInt()) {
      0 -> {
        // Disable
        userSelectedTelemetryEnableState.value = false
        showTelemetryDialog.value = false
      }
      1 -> {
        // Enable
        userSelectedTelemetryEnableState.value = true
        showTelemetryDialog.value = false
      }
      2 -> {
        // Disable
        userSelectedTelemetryEnableState.value = false
        showTelemetryDialog.value = false
      }
      3 -> {
        // Enable
        userSelectedTelemetryEnableState.value = true
        showTelemetryDialog.value = false
      }
      4 -> {
        // These casts throw if the holders do not contain these types when the callback runs. The
        // list holds null in place of the id when no package is selected.
        val components = userSelectedTelemetryEnableState.value as Components
        val flag = showTelemetryDialog.value as Boolean
        val selectedPackageInfo = components.selectedPackageInfo
        return listOf(components, selectedPackageInfo?.uniqueId, components.locale, flag)
      }
      else -> {
        // Show the dialog
        userSelectedTelemetryEnableState.value = false
        showTelemetryDialog.value = true
      }
    }
    // Every branch except 4 reaches this return, since branch 4 returns its list earlier.
    return Unit
  }
}
