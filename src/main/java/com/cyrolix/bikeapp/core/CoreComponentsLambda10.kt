/*
 * Holds the arguments of one IconColorButton call and, when invoked with a Composer, replays that
 * call with the stored values, so the same button can be composed again later from this object
 * alone.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

public class CoreComponentsLambda10(
    public val onClick: () -> Unit,
    public val text: String,
    public val painter: Painter,
    public val modifier: Modifier,
    public val color: Color,
    public val enabled: Boolean,
    public val horizontalArrangement: Arrangement.Horizontal,
    public val flags: Int,
    public val defaultMask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Bit 0 is ORed in before updateChangedFlags so the replayed IconColorButton is treated as
        // forced; the changed value passed to invoke is ignored, and only the stored flags decide
        // what the button sees.
        val updateChangedFlags = updateChangedFlags(flags or 0b0001)
        IconColorButton(
            onClick = onClick,
            text = text,
            painter = painter,
            modifier = modifier,
            color = color,
            enabled = enabled,
            horizontalArrangement = horizontalArrangement,
            composer = composer,
            changed = updateChangedFlags,
            defaultMask = defaultMask,
        )
    }
}
