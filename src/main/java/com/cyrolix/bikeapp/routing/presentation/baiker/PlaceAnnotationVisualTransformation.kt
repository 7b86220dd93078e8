package com.cyrolix.bikeapp.routing.presentation.baiker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.cyrolix.bikeapp.baiker.BaikerPlaceAnnotationCodec

/**
 * Replaces every place annotation in the text with a chip run made of three styled spans:
 *
 * ```
 *   [transparent  \uFFFC NBSP]  [content colour  label, its spaces as NBSP]  [transparent  NBSP \u2063]
 * ```
 *
 * Labels longer than 20 characters are cut to 19 characters plus an ellipsis. Offsets are
 * mapped between each annotation's source range and its chip run.
 */
class PlaceAnnotationVisualTransformation(
    val contentColor: Long,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val annotations = BaikerPlaceAnnotationCodec.parse(raw)
        // Without annotations the text and offsets pass through unchanged.
        if (annotations.isEmpty()) return TransformedText(text, OffsetMapping.Identity)

        val mapping = mutableListOf<MappedRange>()
        val transformed = buildAnnotatedString {
            var cursor = 0
            for (annotation in annotations) {
                val range = annotation.sourceRange
                // Annotations must come in source order without overlap; otherwise the substring
                // bounds go backwards and throw.
                append(raw.substring(cursor, range.first))
                val label = annotation.label.let {
                    if (it.length > 20) {
                        // A 25-character label becomes its first 19 characters plus "…", 20 in
                        // all.
                        it.take(19) + "…"
                    } else {
                        it
                    }
                }
                val chipStart = length
                append('\uFFFC')
                append('\u00A0')
                val contentStart = length
                // No-break spaces keep a label from wrapping across lines, so one chip stays on
                // one line.
                append(label.replace(' ', '\u00A0'))
                val contentEnd = length
                append('\u00A0')
                // Trailing padding: a no-break space followed by an invisible separator.
                append('\u2063')
                // The chip run is always the label length plus 4, so "Park" gives 8 characters.
                val chipEnd = length

                addStyle(SpanStyle(color = Color.Transparent), chipStart, contentStart)
                // Only the label itself is drawn; the padding on both sides stays transparent.
                addStyle(SpanStyle(color = Color(contentColor.toULong())), contentStart, contentEnd)
                addStyle(SpanStyle(color = Color.Transparent), contentEnd, chipEnd)

                // The source range is inclusive, so its end is made exclusive to match chipEnd.
                mapping.add(MappedRange(range.first, range.last + 1, chipStart, chipEnd))
                cursor = range.last + 1
            }
            append(raw.substring(cursor))
        }
        return TransformedText(transformed, mapping.mappedOffsets())
    }

}

/**
 * Maps offsets through the chip runs: text outside them shifts by the length change of the runs
 * before it; an offset inside an annotation maps to the end of its chip run, and one inside a chip
 * run to the end of its annotation, so the cursor never lands within a chip.
 */
internal fun List<MappedRange>.mappedOffsets(): OffsetMapping {
    val ranges = this
    return object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            var delta = 0
            for (r in ranges) {
                if (offset <= r.originalStart) break
                if (offset < r.originalEnd) return r.transformedEnd
                delta = r.transformedEnd - r.originalEnd
            }
            return offset + delta
        }

        override fun transformedToOriginal(offset: Int): Int {
            var delta = 0
            for (r in ranges) {
                if (offset <= r.transformedStart) break
                if (offset < r.transformedEnd) return r.originalEnd
                delta = r.originalEnd - r.transformedEnd
            }
            return offset + delta
        }
    }
}
