/*
 * Writes and reads inline place links of the form [place: label](geo:lat,lon) inside chat text.
 * encode escapes the label and formats both coordinates with toCoordinateText. parse scans with
 * PlaceAnnotationRegex, undoes the escaping and records where each match sits.
 */
package com.cyrolix.bikeapp.baiker

import kotlin.math.floor
import kotlin.text.Regex

public object BaikerPlaceAnnotationCodec {
    public fun encode(
        latitude: Double,
        longitude: Double,
        label: String,
    ): String {
        // Backslash, [ and ] each get a leading backslash so a ] in the label cannot close the
        // bracket early; parse strips exactly these escapes.
        val escapedLabel = buildString(label.length) {
            label.forEach { character ->
                if (character == '\\' || character == '[' || character == ']') {
                    append('\\')
                }
                append(character)
            }
        }
        return "[place: $escapedLabel](geo:${latitude.toCoordinateText()},${longitude.toCoordinateText()})"
    }

    public fun parse(text: String): List<BaikerPlaceAnnotation> =
        PlaceAnnotationRegex.findAll(text)
            .mapNotNull { match ->
                val label = match.groupValues[1].replace(Regex("""\\([\[\]\\])"""), "$1")
                // A match whose number fails to parse is dropped without failing the whole scan.
                val latitude = match.groupValues[2].toDoubleOrNull() ?: return@mapNotNull null
                val longitude = match.groupValues[3].toDoubleOrNull() ?: return@mapNotNull null
                BaikerPlaceAnnotation(
                    label = label,
                    latitude = latitude,
                    longitude = longitude,
                    sourceRange = match.range,
                )
            }
            .toList()

    // Fixed six-decimal formatting; non-finite values fall back to their plain text.
    public fun Double.toCoordinateText(): String {
        if (!isFinite()) return toString()
        val scaled = kotlin.math.abs(this) * 1_000_000.0
        // Adding 0.5 before floor rounds half up: 12.3456789 scales to 12345678.9, rounds to
        // 12345679 and prints as 12.345679.
        val rounded = floor(scaled + 0.5).toLong()
        // The sign bit is checked so that negative zero keeps its sign.
        val sign = if (toRawBits() < 0L) "-" else ""
        val wholePart = rounded / 1_000_000L
        // padStart keeps leading zeros, so 0.05 gives the fraction 050000.
        val fractionalPart = (rounded % 1_000_000L).toString().padStart(6, '0')
        return "$sign$wholePart.$fractionalPart"
    }

    /**
     * Numbers take an optional sign and decimals but no exponent, so NaN or Infinity text never
     * matches; spaces are allowed after the colons and around the comma.
     */
    public val PlaceAnnotationRegex: Regex =
        Regex("""\[place:\s*((?:\\.|[^]])+?)]\(geo:\s*([+-]?(?:\d+(?:\.\d*)?|\.\d+))\s*,\s*([+-]?(?:\d+(?:\.\d*)?|\.\d+))\s*\)""")
}
