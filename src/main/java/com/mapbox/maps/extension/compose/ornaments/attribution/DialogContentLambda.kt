/*
 * Acts as the six-argument dialog lambda for MapAttributionScope. It takes three callbacks plus a
 * fourth callback or Boolean, a GapComposer and a flags Int, folds per-argument change checks into
 * those flags, then either skips the group or calls TelemetryDialog or GeofencingConsentDialog on
 * owner. The captured dirty value contributes only bits shifted down from it.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution

import androidx.compose.runtime.GapComposer
import kotlin.jvm.internal.Lambda

/**
 * Dialog content: class id 0 shows the telemetry dialog, any other id the geofencing consent dialog.
 */
class `MapAttributionScope$Attribution$2`(
  @JvmField val owner: MapAttributionScope,
  @JvmField val dirty: Int,
  @JvmField val classId: Byte
) : Lambda<Unit>(6), Function6<Any?, Any?, Any?, Any?, Any?, Any?, Unit> {
  override fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
    p6: Any?,
  ) {
    when (classId.toInt()) {
      0 -> {
        val action1 = p1 as () -> Unit
        val action2 = p2 as () -> Unit
        val action3 = p3 as () -> Unit
        val action4 = p4 as () -> Unit
        val composer = p5 as GapComposer
        val changedFlags = (p6 as Number).toInt()
        // Mark each argument as changed or unchanged unless the caller already did
        var dirtyFlags = if ((changedFlags and 0xe) == 0) {
          (if (composer.changed(action1)) 4 else 2) or changedFlags
        } else {
          changedFlags
        }
        // Each 3-bit slot is checked only when the caller left it zero. A changed argument adds
        // the higher value (32 here) and an unchanged one adds the lower (16).
        if ((changedFlags and 0x70) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(action2)) 32 else 16)
        }
        if ((changedFlags and 0x380) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(action3)) 256 else 128)
        }
        if ((changedFlags and 0x1c00) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(action4)) 2048 else 1024)
        }
        // Skipping needs the bits under mask 0xb6db to equal 0x2492. The four checks supply at
        // most 2, 16, 128 and 1024, so the 0x2000 part must already come from the caller's
        // changedFlags, and the composer must also report skipping.
        if ((dirtyFlags and 0xb6db) == 9362 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The flags passed on keep bits 1 to 12 of dirtyFlags (mask 0x1ffe drops bit 0) and add
          // bits 13 to 15 from dirty shifted right by 6. For example, dirty 0x380000 contributes
          // 0xE000.
          owner.TelemetryDialog(
            action1, action2, action3, action4, composer, (dirty shr 6 and 0xe000) or (dirtyFlags and 0x1ffe)
          )
        }
      }
      else -> {
        val action1 = p1 as () -> Unit
        val action2 = p2 as () -> Unit
        val action3 = p3 as () -> Unit
        // The fourth argument is a Boolean in this branch, and composer.changed compares it just
        // as it does the callbacks.
        val approved = p4 as Boolean
        val composer = p5 as GapComposer
        val changedFlags = (p6 as Number).toInt()
        // Mark each argument as changed or unchanged unless the caller already did
        var dirtyFlags = if ((changedFlags and 0xe) == 0) {
          (if (composer.changed(action1)) 4 else 2) or changedFlags
        } else {
          changedFlags
        }
        if ((changedFlags and 0x70) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(action2)) 32 else 16)
        }
        if ((changedFlags and 0x380) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(action3)) 256 else 128)
        }
        if ((changedFlags and 0x1c00) == 0) {
          dirtyFlags = dirtyFlags or (if (composer.changed(approved)) 2048 else 1024)
        }
        if ((dirtyFlags and 0xb6db) == 9362 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The flags are merged the same way as in the telemetry branch.
          owner.GeofencingConsentDialog(
            action1, action2, action3, approved, composer, (dirty shr 6 and 0xe000) or (dirtyFlags and 0x1ffe)
          )
        }
      }
    }
  }
}
