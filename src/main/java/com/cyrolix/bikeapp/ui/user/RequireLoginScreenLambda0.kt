package com.cyrolix.bikeapp.ui.user

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

/**
 * The login reminder's scrim (declared nowhere; written from its caller, LoginReminderScreen, which
 * hands it to drawBehind with id 2): the brand colour behind the reminder's logo and sign-in sheet,
 * from [scrimOffset] below the top down to [bottomPadding] above the bottom, the strip the sheet
 * keeps as its bottom padding. With both at 0 dp it fills the whole screen.
 */
class RequireLoginScreenLambda0(
    private val scrimOffset: Dp,
    private val bottomPadding: Dp,
    private val color: Color,
    private val id: Byte,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope) = with(scope) {
        val top = scrimOffset.toPx()
        val height = (size.height - top - bottomPadding.toPx()).coerceAtLeast(0f)
        drawRect(color = color, topLeft = Offset(0f, top), size = Size(size.width, height))
    }
}
