/*
 * When invoked with a Composer and an Int, renders either StyledLimitText or PlaceholderImage from
 * a stored changed mask, modifier and string. The class id selects the composable, and the string
 * serves as the displayed text or as the image url. Both branches set the lowest bit of the
 * changed mask before passing it through updateChangedFlags.
 */
package com.amplitude.android.engagement.ui.debug

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.collections.MapsKt__MapsKt
import kotlin.io.CloseableKt
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Restart lambda shared by StyledLimitText (classId 0) and PlaceholderImage (other classId).
class StyledLimitTextStyledLimitTextClosure(
    private val changed: Int,
    private val classId: Int,
    private val modifier: Modifier,
    private val text: String,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ) {
        val classId = classId
        val changed = changed
        val modifier = modifier
        val text = text
        // The casts throw ClassCastException unless arg1 is a Composer and arg2 a Number; the Int
        // value is discarded.
        val composer = arg1 as Composer
        (arg2 as Number).toInt()
        // The constructor is public and takes any classId, so every nonzero value selects
        // PlaceholderImage.
        when (classId) {
            0 -> {
                MapsKt__MapsKt.StyledLimitText(
                    text = text,
                    modifier = modifier,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                )
            }

            else -> {
                // The text field is passed as the url here.
                CloseableKt.PlaceholderImage(
                    url = text,
                    modifier = modifier,
                    composer,
                    Updater.updateChangedFlags(changed or 1),
                )
            }
        }
    }
}
