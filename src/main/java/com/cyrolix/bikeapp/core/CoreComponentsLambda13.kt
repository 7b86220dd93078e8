/*
 * Captures the arguments of IconOutlineButton and passes them to it when invoked with a composer.
 * Its flags come from the fixed value 12586497 alone, so neither the constructor's changed
 * parameter nor invoke's changed argument affects them.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

class CoreComponentsLambda13(
    val onClick: () -> Unit,
    val label: String,
    val painter: Painter,
    val modifier: Modifier,
    val containerColor: Long,
    val contentColor: Long,
    val outlineColor: Color?,
    val horizontalArrangement: Arrangement.Horizontal,
    changed: Int,
) : (GapComposer, Int) -> Unit {

    override fun invoke(composer: GapComposer, changedFlags: Int) {
        val updateChangedFlags = Updater.updateChangedFlags(12586497)
        HtmlTextKt.IconOutlineButton_CjlxOEk(onClick, label, painter, modifier, containerColor, contentColor, outlineColor, horizontalArrangement, composer, updateChangedFlags)
    }
}
