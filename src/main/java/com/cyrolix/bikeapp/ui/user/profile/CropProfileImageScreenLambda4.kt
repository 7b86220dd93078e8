/*
 * Supplies two unrelated composable bodies that both take a callback and a state, chosen by
 * lambdaId. Lambda 0 fills a row with a spacer and a trailing, upper-cased OK label that calls
 * back when tapped. Lambda 1 reads an Instant from state and shows the debug date-time wheel with
 * change and dismiss handlers. Each handler is cached in the composer's remembered slots and
 * rebuilt only when its key changes, which keeps the same instances across recompositions.
 */
package com.cyrolix.bikeapp.ui.user.profile

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.`ClickableTextKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextKt
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.`Modifier$Companion`
import com.cyrolix.bikeapp.core.BikeAppTextStyles
import com.cyrolix.bikeapp.core.CoreThemeKt
import com.cyrolix.bikeapp.ui.places.PlaceChooserFragmentLambda6
import com.cyrolix.bikeapp.ui.preferences.debug.DebugTimeWheelKt
import com.cyrolix.bikeapp.ui.ride.NavigationFragmentLambda46
import java.util.Locale
import kotlin.time.Instant
import org.slf4j.helpers.Util

/**
 * Lambda 0 is the toolbar row with the OK action; lambda 1 is the content of the debug date time dialog.
 */
class CropProfileImageScreenLambda4(
    @JvmField val callback: Function1<*, *>,
    @JvmField val state: MutableState<*>,
    @JvmField val lambdaId: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        // Comparing rememberedValue with this sentinel shows that a slot has not been filled yet,
        // which happens on first composition.
        val empty = `Composer$Companion`.Empty
        when (lambdaId.toInt()) {
            0 -> {
                val scope = o as RowScope
                val composer = o1 as GapComposer
                var changedFlags = o2 as Int
                if ((changedFlags and 6) == 0) {
                    // Here the RowScope is the tracked parameter, because weight depends on it. 4
                    // marks it as changed and 2 as equal.
                    changedFlags = changedFlags or (if (composer.changed(scope)) 4 else 2)
                }
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    val companion = `Modifier$Companion`.`$$INSTANCE`
                    // A weight of 1 with fill true gives the Spacer all the free width, which
                    // pushes the OK text to the end of the row.
                    OffsetKt.Spacer(composer, scope.weight(companion, 1.0f, true))
                    // Locale.ROOT keeps the upper-casing the same whatever the device locale, so
                    // Turkish casing rules, for example, do not alter the label.
                    val okText = Util.stringResource(android.R.string.ok, composer).uppercase(Locale.ROOT)
                    val toolbarTitle =
                        (composer.consume(CoreThemeKt.LocalBikeAppTextStyles) as BikeAppTextStyles).toolbarTitle
                    val primaryTextColorForSurface = CoreThemeKt.primaryTextColorForSurface(composer)
                    // callback is the only key. A new callback rebuilds onClick. Otherwise the
                    // instance from an earlier composition is reused, holding the state it
                    // captured then.
                    val changed = composer.changed(callback)
                    var onClick = composer.rememberedValue()
                    if (changed || onClick === empty) {
                        onClick = PlaceChooserFragmentLambda6(callback, state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // clickable comes before padding in the chain, so the 16dp padding lies inside
                    // the tap area.
                    TextKt.Text_Nvy7gAk(
                        okText,
                        OffsetKt.padding_3ABfNKs(
                            ImageKt.`clickable_oSLSa3U$default`(
                                companion, false, null, null,
                                onClick as Function0<*>, 15,
                            ),
                            16.0f,
                        ),
                        primaryTextColorForSurface, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, toolbarTitle, composer, 0, 0, 131064,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val scope = o as ColumnScope
                val composer = o1 as GapComposer
                val changedFlags = o2 as Int
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // This branch requires state to hold an Instant; any other value makes this
                    // cast throw ClassCastException.
                    val value = state.value as Instant
                    val changed = composer.changed(callback)
                    var onValueChange = composer.rememberedValue()
                    // This follows the same rule as onClick in lambda 0: rebuilt when callback
                    // changes and reused otherwise.
                    if (changed || onValueChange === empty) {
                        onValueChange = `ClickableTextKt$$ExternalSyntheticLambda1`(callback, state, 7)
                        composer.updateRememberedValue(onValueChange)
                    }
                    val onValueChangeFunction = onValueChange as Function1<*, *>
                    var onDismiss = composer.rememberedValue()
                    // With no key, onDismiss is built once from state and kept for the life of
                    // this slot.
                    if (onDismiss === empty) {
                        onDismiss = NavigationFragmentLambda46(state, 10)
                        composer.updateRememberedValue(onDismiss)
                    }
                    DebugTimeWheelKt.DebugDateTimeWheelContent(
                        value, onValueChangeFunction, onDismiss as Function0<*>,
                        OffsetKt.`padding_qDBjuR0$default`(
                            `Modifier$Companion`.`$$INSTANCE`, 0.0f, 0.0f, 0.0f, 8.0f,
                            7,
                        ),
                        null, composer, 3456,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
