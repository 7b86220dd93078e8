/*
 * Builds the profile image crop screen as three nested composable layers chosen by classId: 0
 * places content in HybridScaffoldSheetScaffold, 1 fills a SurfaceCardSheet inside the scaffold's
 * padding, and any other value shows ProfileImageCropper for bitmap. Each layer creates the next
 * one as a new instance with the same bitmap and state and the next classId, wrapped by
 * rememberComposableLambda under a fixed key. Within this file, state is only captured by the
 * cropper's callback; the outer layers just pass it down.
 */
package com.cyrolix.bikeapp.ui.user.profile

import android.graphics.Bitmap
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.`DateInputKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.Thread_jvmKt
import androidx.compose.ui.Modifier
import com.cyrolix.bikeapp.core.HybridScaffoldSheetScaffold
import com.cyrolix.bikeapp.core.SurfaceCardSheet

class CropProfileImageContent(
    private val bitmap: Bitmap,
    private val state: MutableState<*>,
    private val classId: Int,
) : Function3<Any?, Composer?, Int, Unit> {
  override fun invoke(p0: Any?, p1: Composer?, p2: Int) {
    when (classId) {
      0 -> {
        val padding = p0 as PaddingValues
        val composer = p1 as ComposerImpl
        var dirty = p2
        // When the caller has not already said whether padding changed (bits 0x6 clear), the
        // composer compares it with the last value and records 0x4 for changed or 0x2 for
        // unchanged.
        if (dirty and 0x6 == 0) {
          dirty = dirty or if (composer.changed(padding)) 0x4 else 0x2
        }
        // The body is skipped and the previous output kept only when padding is unchanged and the
        // composer allows skipping; otherwise the scaffold is emitted again.
        if (composer.shouldExecute(dirty and 0x13 != 0x12, dirty and 0x1)) {
          HybridScaffoldSheetScaffold(
            padding,
            Thread_jvmKt.rememberComposableLambda(
              -124260038,
              composer,
              CropProfileImageContent(bitmap, state, 0x1),
            ),
            composer,
            dirty and 0xE or 0x30,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
      0x1 -> {
        val padding = p0 as PaddingValues
        val composer = p1 as ComposerImpl
        var dirty = p2
        if (dirty and 0x6 == 0) {
          dirty = dirty or if (composer.changed(padding)) 0x4 else 0x2
        }
        if (composer.shouldExecute(dirty and 0x13 != 0x12, dirty and 0x1)) {
          SurfaceCardSheet(
            OffsetKt.padding(Modifier.Companion, padding).then(SizeKt.FillWholeMaxSize),
            Thread_jvmKt.rememberComposableLambda(
              2054683613,
              composer,
              CropProfileImageContent(bitmap, state, 0x2),
            ),
            composer,
            0x6000,
            0xE,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val composer = p1 as ComposerImpl
        if (composer.shouldExecute(p2 and 0x11 != 0x10, p2 and 0x1)) {
          // The callback is stored in the composition slot once, so recompositions give
          // ProfileImageCropper the same instance; it captures state, a constructor value that
          // this instance never replaces.
          var callback = composer.rememberedValue()
          if (callback === Composer.Empty) {
            callback = `DateInputKt$$ExternalSyntheticLambda3`(state, 25)
            composer.updateRememberedValue(callback)
          }
          ProfileImageCropper(
            bitmap,
            callback as Function1<Bitmap, Unit>,
            SizeKt.FillWholeMaxSize,
            composer,
            0x1B0,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
