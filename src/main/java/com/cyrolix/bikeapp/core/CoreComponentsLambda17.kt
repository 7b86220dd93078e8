/*
 * Captures every argument of one ExpandableSurfaceCard call, including its three composable
 * content lambdas, and reissues that call from invoke with a Composer supplied by the caller.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * flags and defaultMask are the changed bits and default-argument mask of the captured call; every
 * other field is passed through to the card unchanged.
 */
public class CoreComponentsLambda17(
    public val expanded: Boolean,
    public val onClick: () -> Unit,
    public val modifier: Modifier,
    public val shape: Shape,
    public val color: Color,
    public val verticalArrangement: Arrangement.Vertical,
    public val horizontalAlignment: Alignment.Horizontal,
    public val firstContent: ComposableLambdaImpl,
    public val secondContent: ComposableLambdaImpl,
    public val thirdContent: ComposableLambdaImpl,
    public val flags: Int,
    public val defaultMask: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Setting bit 0 before updateChangedFlags marks the replay as forced, and the changed
        // value given to invoke is not used, so the card is recomposed from the stored flags
        // alone.
        val updateChangedFlags = updateChangedFlags(flags or 0b0001)
        ExpandableSurfaceCard(
            expanded = expanded,
            onClick = onClick,
            modifier = modifier,
            shape = shape,
            color = color,
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            firstContent = firstContent,
            secondContent = secondContent,
            thirdContent = thirdContent,
            composer = composer,
            changed = updateChangedFlags,
            defaultMask = defaultMask,
        )
    }
}
