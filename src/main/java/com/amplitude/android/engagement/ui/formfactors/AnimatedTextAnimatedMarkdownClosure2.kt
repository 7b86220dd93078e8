/*
 * Holds every argument of one AnimatedMarkdown call so Compose can re-run that exact call when its
 * scope restarts. Each invocation passes the captured values back unchanged along with the new
 * Composer, while the changed, changed1 and defaultMask bitmasks carry the original call's change
 * and default-parameter state.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.graphics.Typeface

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import kotlin.jvm.internal.Lambda

// Restart block that re-invokes AnimatedMarkdown with the captured arguments on recomposition.
class AnimatedTextAnimatedMarkdownClosure2(
    val content: String,
    val modifier: Modifier,
    val animationType: String?,
    val contentKey: String?,
    val textColor: Color,
    val linkTextColor: Color,
    val textAlign: TextAlign,
    val textSize: Float,
    val fontWeight: FontWeight?,
    val typeface: Typeface?,
    val lineSpacingMultiplier: Float,
    val animationDelayMs: Long,
    val onLinkTap: ((String) -> Unit)?,
    val changed: Int,
    val changed1: Int,
    val defaultMask: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        p1: Int,
    ) {
        // The lowest bit of changed is set before updateChangedFlags, while changed1 goes through
        // without it; the p1 argument is ignored.
        AnimatedMarkdown(
            content,
            modifier,
            animationType,
            contentKey,
            textColor,
            linkTextColor,
            textAlign,
            textSize,
            fontWeight,
            typeface,
            lineSpacingMultiplier,
            animationDelayMs,
            onLinkTap,
            composer,
            Updater.updateChangedFlags(changed or 1),
            Updater.updateChangedFlags(changed1),
            defaultMask,
        )
    }
}
