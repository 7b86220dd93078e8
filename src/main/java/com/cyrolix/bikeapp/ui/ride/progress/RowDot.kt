/*
 * Draws an optional 8 dp circular dot of a given color inside a RowScope, or nothing when visible
 * is false.
 */
package com.cyrolix.bikeapp.ui.ride.progress

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier

import kotlin.Unit
import kotlin.jvm.functions.Function3

class RowDot(
    private val color: Long,
    private val visible: Boolean,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Unit {
        val scope = receiver as RowScope
        val composer = composerArg as GapComposer
        val changed = changedArg as Int
        // The body runs unless changed and 0x11 is exactly 0x10 and the composer is skipping; in
        // that case the dot or empty group emitted earlier is kept.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (visible) {
                composer.startReplaceGroup(-283845373)
                // Padding comes before size, so the dot takes 16 dp in the row, 4 dp on each side
                // of an 8 dp box, and the background added after the size paints only the 8 dp
                // circle.
                val modifier = SizeKt.size_3ABfNKs(OffsetKt.padding_qDBjuR0(Modifier, 4.0f), 8.0f)
                val shape = RoundedCornerShapeKt.CircleShape
                BoxKt.Box(ImageKt.background_bw27NRU(modifier, color, shape), composer, 0)
                composer.end(false)
            } else {
                // The hidden case still opens and closes a replace group with its own key, so
                // toggling visible swaps one group for the other.
                composer.startReplaceGroup(-283659900)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
