/*
 * Holds the arguments of a MarkdownText call so that Compose can call it again when this part of
 * the composition restarts.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Typeface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/**
 * Restarts [MarkdownText] with the captured arguments on recomposition.
 */
internal class MarkdownTextViewMarkdownTextClosure3(
    private val markdown: String,
    private val modifier: Modifier,
    private val textColor: Color,
    private val linkTextColor: Color,
    private val textAlign: Int,
    private val textSize: Float,
    private val fontWeight: FontWeight,
    private val typeface: Typeface?,
    private val lineSpacingMultiplier: Float,
    private val onLinkTap: ((String) -> Unit)?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // The force argument is not used. The captured changed flags are passed through
        // updateChangedFlags with the lowest bit set, and all other arguments are passed unchanged
        // in their original order.
        MarkdownText(
            markdown,
            modifier,
            textColor,
            linkTextColor,
            textAlign,
            textSize,
            fontWeight,
            typeface,
            lineSpacingMultiplier,
            onLinkTap,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
