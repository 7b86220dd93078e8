package com.cyrolix.bikeapp.core

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// Re-invokes HtmlText with its captured arguments when its recompose scope restarts.
internal class HtmlTextLambda(private val text: String, private val modifier: Modifier, private val style: TextStyle, private val linkStyle: TextStyle, private val selectable: Boolean, private val flag: Boolean, private val maxLines: Int, private val onClick: Function1<Any?, Any?>, private val onLongClick: Function1<Any?, Any?>, private val changed: Byte, private val defaults: Short) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // OR-ing 1 sets bit 0 of the changed mask before the flags are adjusted. So the re-invoked
        // call never sees that bit clear.
        val updatedFlags = Updater.updateChangedFlags(1 or changed.toInt())
        // p2 is ignored and p1 must be a GapComposer. The Boolean flag is passed on as 1 or 0.
        HtmlText_03UYbkw(text, modifier, style, linkStyle, selectable, if (flag) 1 else 0, maxLines, onClick, onLongClick, p1 as GapComposer, updatedFlags, defaults.toInt())
    }
}
