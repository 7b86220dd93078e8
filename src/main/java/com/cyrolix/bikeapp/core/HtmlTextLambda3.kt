/*
 * Stores every argument of one HtmlText_03UYbkw call and makes that call each time it is invoked
 * with a Composer, so the same text, styles, line limits and callbacks are reused.
 */
package com.cyrolix.bikeapp.core

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class HtmlTextLambda3(
    val text: String,
    val modifier: Modifier,
    val style: TextStyle,
    val linkStyle: TextStyle,
    val softWrap: Boolean,
    val maxLines: Int,
    val minLines: Int,
    val onTextLayout: Function1<Any?, Unit>,
    val onLinkClick: Function1<Any?, Unit>,
    val changedFlags: Int,
    val flags: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(composerArg: Any?, changedArg: Any?) {
        val composer = composerArg as Composer
        // The lowest bit is forced on, so changedFlags 8 yields 9, while flags is passed through
        // unchanged as the last argument.
        val updateChangedFlags = Updater.updateChangedFlags(changedFlags or 1)
        HtmlTextKt.HtmlText_03UYbkw(text, modifier, style, linkStyle, softWrap, maxLines, minLines, onTextLayout, onLinkClick, composer, updateChangedFlags, flags)
    }
}
