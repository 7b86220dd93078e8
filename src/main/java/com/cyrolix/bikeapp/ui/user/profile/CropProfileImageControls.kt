/*
 * Supplies two composable bodies selected by classId that both act through onCrop and the shared
 * Instant state. With 0 it fills a row: a weighted spacer pushes an uppercase OK label to the
 * row's end, and tapping the label runs a click action built from onCrop and state. Any other
 * value shows DebugDateTimeWheelContent for the current state value, with a change action built
 * from onCrop and state and a dismiss action built from state alone. Actions that capture onCrop
 * are rebuilt when onCrop changes; the dismiss action is created once and kept.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.`ClickableTextKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda1`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import coil.util._Collections
import com.cyrolix.bikeapp.core.LocalBikeAppTextStyles
import com.cyrolix.bikeapp.core.primaryTextColorForSurface
import com.cyrolix.bikeapp.ui.places.ClickLambda
import com.cyrolix.bikeapp.ui.preferences.debug.DebugDateTimeWheelContent
import java.util.Locale
import kotlin.time.Instant

class CropProfileImageControls(
  private val onCrop: Function1<Instant, Unit>,
  private val state: MutableState<Instant>,
  private val classId: Int,
) : Function3<Any?, Composer?, Int, Unit> {
  override fun invoke(p0: Any?, p1: Composer?, p2: Int) {
    // Composer.Empty marks a slot that holds no remembered value yet; every remember check below
    // compares against it.
    val policy = Composer.Empty
    when (classId) {
      0 -> {
        val `$this$Row` = p0 as RowScope
        val composer = p1 as ComposerImpl
        var dirty = p2
        if (dirty and 0x6 == 0) {
          dirty = dirty or if (composer.changed(`$this$Row`)) 0x4 else 0x2
        }
        if (composer.shouldExecute(dirty and 0x13 != 0x12, dirty and 0x1)) {
          val companion = Modifier.Companion
          // Weight 1 with fill takes all free width in the row, so the label that follows sits at
          // the row's end.
          OffsetKt.Spacer(composer, with(`$this$Row`) { companion.weight(1.0F, true) })
          // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
          val label = _Collections.stringResource(composer, android.R.string.ok).uppercase(Locale.ROOT)
          val toolbarTitle: TextStyle = composer.consume(LocalBikeAppTextStyles).toolbarTitle
          val textColor = primaryTextColorForSurface(composer)
          // The click action captures onCrop, so a new onCrop must replace the remembered one;
          // without this check taps would keep calling the old callback.
          val changed = composer.changed(onCrop)
          var onClick = composer.rememberedValue()
          if (changed || onClick === policy) {
            onClick = ClickLambda(onCrop, state, 4)
            composer.updateRememberedValue(onClick)
          }
          TextKt.Text_Nvy7gAk(
            label,
            OffsetKt.padding_3ABfNKs(
              ImageKt.`clickable_oSLSa3U$default`(companion, false, null, null, onClick as Function0<Unit>, 15),
              16.0F,
            ),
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
            toolbarTitle,
            composer,
            0,
            0,
            131064,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
      else -> {
        val composer = p1 as ComposerImpl
        if (composer.shouldExecute(p2 and 0x11 != 0x10, p2 and 0x1)) {
          // Reading state.value during composition subscribes this body to the state, so a new
          // Instant recomposes the wheel.
          val value = state.value
          val changed = composer.changed(onCrop)
          var onTimeChange = composer.rememberedValue()
          if (changed || onTimeChange === policy) {
            onTimeChange = `ClickableTextKt$$ExternalSyntheticLambda1`(onCrop, state, 3)
            composer.updateRememberedValue(onTimeChange)
          }
          // Remembered values are read by position, so this second rememberedValue call must stay
          // after the first; swapping them would hand each action the other's slot.
          var onDismiss = composer.rememberedValue()
          if (onDismiss === policy) {
            onDismiss = `TooltipKt$$ExternalSyntheticLambda1`(state, 23)
            composer.updateRememberedValue(onDismiss)
          }
          DebugDateTimeWheelContent(
            value,
            onTimeChange as Function1<Instant, Unit>,
            onDismiss as Function0<Unit>,
            OffsetKt.`padding_qDBjuR0$default`(Modifier.Companion, 0.0F, 0.0F, 0.0F, 8.0F, 7),
            null,
            composer,
            3456,
          )
        } else {
          composer.skipToGroupEnd()
        }
      }
    }
  }
}
