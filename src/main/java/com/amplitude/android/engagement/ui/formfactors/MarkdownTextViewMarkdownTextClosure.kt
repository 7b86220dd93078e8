/*
 * Builds the TextView that holds rendered markdown, setting its size, color, alignment, line
 * spacing and link color. It also sets a typeface whose weight matches fontWeight as closely as
 * the platform version allows, and returns the view without any text.
 */
package com.amplitude.android.engagement.ui.formfactors

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.text.method.LinkMovementMethod
import android.widget.TextView

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontWeight

internal class MarkdownTextViewMarkdownTextClosure(
    private val textSize: Float,
    private val textColor: Color,
    private val textAlign: Int,
    private val lineSpacingMultiplier: Float,
    private val linkTextColor: Color,
    private val typeface: Typeface?,
    private val fontWeight: FontWeight,
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView =
        TextView(context).apply {
            this.textSize = this@MarkdownTextViewMarkdownTextClosure.textSize
            setTextColor(textColor.toArgb())

            textAlignment = textAlign

            // Passes the same textSize and textAlign set above, plus the display density, so
            // spacing and gravity follow the configured text.
            applyLineSpacingAndGravity(
                this@MarkdownTextViewMarkdownTextClosure.textSize,
                this@MarkdownTextViewMarkdownTextClosure.lineSpacingMultiplier,
                textAlign,
                context.resources.displayMetrics.density,
            )
            // Enable link handling
            movementMethod = LinkMovementMethod.getInstance()
            linksClickable = true
            setLinkTextColor(linkTextColor.toArgb())
            // The typeface is set first so the weight handling below can build on it through
            // this.typeface.
            setTypeface(this@MarkdownTextViewMarkdownTextClosure.typeface)
            // Apply font weight - API 28+ uses direct integer, older APIs use style matching
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // On API 28 and above the exact numeric weight is requested, for example 600 for
                // FontWeight.SemiBold.
                setTypeface(Typeface.create(this.typeface, fontWeight.weight, false))
            } else {
                // Older versions offer only bold or normal. Weights of 500 and above map to bold,
                // so 500 gives bold and 400 gives normal.
                val style = if (fontWeight.weight >= 500) Typeface.BOLD else Typeface.NORMAL
                setTypeface(this.typeface, style)
            }
        }
}
