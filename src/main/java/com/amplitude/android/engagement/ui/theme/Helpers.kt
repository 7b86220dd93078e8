/*
 * Turns a theme JSON object, whose values are CSS-style strings and numbers, into a Compose Theme
 * with one FormControlTheme per component, and supplies the font, shadow and composition helpers
 * that go with it. fromThemeObjectJsonObject merges the var layers and expands var() references.
 * It passes every value through convertCssToAndroid, which yields a Float, a Color or text, and
 * then merges the component overrides. Each component theme is built by a builder
 * (secondaryButtonDefault, inputDefault and the others) that checks the component's own map first,
 * then the converted globals, then the built-in light or dark Theme.
 * applyCommonFormControlOverrides and applyFontWeightOverride then lay the shared keys on top.
 * Shadow text goes through fromString into a CSSShadow, which Modifier.cssShadow draws;
 * getFirstValidFontResId maps a font-family list to a font resource, and getTheme reads the
 * current theme during composition.
 */
package com.amplitude.android.engagement.ui.theme

import android.content.Context
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import com.amplitude.android.engagement.AmplitudeEngagementImpl
import org.json.JSONObject

/**
 * Each font name is tried with its spaces removed and then with spaces turned into underscores, so
 * Open Sans is looked up as OpenSans and then as Open_Sans.
 */
val FONT_SEPARATORS = arrayOf("", "_")

/**
 * Tries to get a font from a font family CSS value.
 * @param context The context to get the font from.
 * @param fontFamily The font family CSS value.
 * @return The font resource ID, or null if no font is found.
 */
internal fun getFirstValidFontResId(
    context: Context,
    fontFamily: String?,
): Int? {
    // The font family string can be a list of fonts, separated by commas.
    val fonts =
        if (fontFamily?.isNotBlank() == true) {
            // Each match is one list entry: a double-quoted name, a single-quoted name or a bare
            // run without commas or quotes, with the spaces around it and the trailing comma or
            // end of text consumed. The closure turns each match into a name or null, and nulls
            // are dropped before trimming and removing blanks.
            Regex("""\s*(?:"([^"]*)"|'([^']*)'|([^,'"]+))\s*(?:,|$)""")
                .findAll(fontFamily)
                .mapNotNull(FontLoaderGetFirstValidFontResIdFontListClosure)
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .toList()
        } else {
            // A null or blank family gives no candidates, so both loops are skipped and null is
            // returned without a warning.
            emptyList()
        }
    // Fonts are tried in list order and separators in array order, and the first hit returns at
    // once, so an earlier font in the CSS list wins over a later one.
    for (font in fonts) {
        for (separator in FONT_SEPARATORS) {
            val fontName = font.replace(" ", separator)
            // getIdentifier looks up a resource of type font by name in this app's package and
            // returns 0 when none exists, which is why 0 is the not-found test below.
            val resourceId =
                context.resources.getIdentifier(
                    fontName,
                    "font",
                    context.packageName,
                )
            if (resourceId != 0) {
                return resourceId
            }
        }
    }
    // The warning is logged only when a non-blank family was given but no candidate matched; the
    // null result then means no font resource was found.
    if (fontFamily?.isNotBlank() == true) {
        AmplitudeEngagementImpl.Companion.logger.warn(
            "Attempted to find a font matching `$fonts`, but none found. Falling back to default font.",
        )
    }
    return null
}

/**
 * Converts one raw value into what the theme builders read. Numbers become Float, recognized
 * colour text becomes a Compose Color, px text or plain numeric text becomes Float, any other text
 * is returned unchanged and any other type gives null. Parse errors inside the colour branches are
 * not caught here; they propagate to the try blocks in fromThemeObjectJsonObject, which print and
 * drop that entry.
 */
internal fun convertCssToAndroid(value: Any): Any? {
    if (value is Float) return value
    if (value is Double) return value.toFloat()
    // Int maps to Float as well, so a JSON weight such as 600 comes back as 600f.
    if (value is Int) return value.toFloat()

    if (value is String) {
        var c: Color? = null
        // The relative forms must be tested before the plain rgb prefix, because they also start
        // with rgb and would otherwise go to the generic branch.
        if (value.startsWith("rgb(from rgb")) {
            // e.g. rgb(from rgb(9, 135, 149) r g b / 0.3) - won't be parsed correctly by the logic below.
            val rgbRelativeRgbRegex = RegexCache.rgbRelativeRgbRegex
            val match = rgbRelativeRgbRegex.find(value)
            val parts =
                match?.groupValues?.let {
                    // Groups 1 to 3 are the channels and group 4 is the alpha fraction. For the
                    // example above this gives channels (9, 135, 149) and alpha 0.3 * 255 = 76.5,
                    // which toInt truncates to 76.
                    floatArrayOf(
                        it[1].toFloat(),
                        it[2].toFloat(),
                        it[3].toFloat(),
                        it[4].toFloat(),
                    )
                }
            // With no match, c stays null and the text falls through to the px and number checks,
            // so it is usually returned as plain text.
            if (parts != null) {
                c = Color(parts[0].toInt(), parts[1].toInt(), parts[2].toInt(), (parts[3]*255).toInt())
            }
        } else if (value.startsWith("rgb(from #")) {
            // e.g. rgb(from #094343 r g b / 0.3) - won't be parsed correctly by the logic below.
            val rgbRelativeHexRegex = RegexCache.rgbRelativeHexRegex
            val match = rgbRelativeHexRegex.find(value)
            val hex = match?.groupValues?.get(1)
            val alpha = match?.groupValues?.get(2)?.toFloat()
            if (hex != null && alpha != null) {
                // Short hex is padded on the right with zeros, so 0943 becomes 094300. For
                // #094343, r = 0x09 = 9 and g = b = 0x43 = 67, and the fraction 0.3 is set
                // directly as alpha through copy.
                val padded = hex.padEnd(6, '0')
                val r = padded.substring(0, 2).toInt(16)
                val g = padded.substring(2, 4).toInt(16)
                val b = padded.substring(4, 6).toInt(16)
                c = Color(r, g, b).copy(alpha = alpha)
            }
        } else if (value.startsWith("color-mix")) {
            // color-mix(in srgb, rgb(1,2,3) 50%, white)
            val colorMixRegex = RegexCache.colorMixRegex
            val match = colorMixRegex.find(value)
            if (match != null) {
                val r = match.groupValues[1].toInt()
                val g = match.groupValues[2].toInt()
                val b = match.groupValues[3].toInt()
                // Group 4 is an optional alpha fraction for the first colour; when it is empty the
                // first colour is fully opaque at 255.
                val a = if (match.groupValues[4].isNotEmpty()) (match.groupValues[4].toFloat() * 255).toInt() else 255
                val color1 = Color(r, g, b, a)

                val color2Str = match.groupValues[6]
                // Only white and black are accepted as the second colour. Any other name leaves c
                // null, so the whole color-mix text is returned unchanged.
                val color2 =
                    when (color2Str) {
                        "white" -> Color.White
                        "black" -> Color.Black
                        else -> null
                    }
                if (color2 != null) {
                    // The percentage weights the first colour and its complement weights the
                    // second, and it is clamped to 0..1, so 150% acts as 100%. For rgb(1,2,3) 50%
                    // with white, red is about (1/255 * 0.5 + 1 * 0.5) * 255 = 128 before
                    // truncation, and alpha stays 255 because both inputs are opaque.
                    val percent = match.groupValues[5].toFloat() / 100f
                    val pct = percent.coerceIn(0f, 1f)
                    val invPercent = 1f - pct
                    // Color components are in 0..1, scale them to 0..255 for the Int constructor
                    val resA = ((color1.alpha * pct + color2.alpha * invPercent) * 255).toInt()
                    val resR = ((color1.red * pct + color2.red * invPercent) * 255).toInt()
                    val resG = ((color1.green * pct + color2.green * invPercent) * 255).toInt()
                    val resB = ((color1.blue * pct + color2.blue * invPercent) * 255).toInt()
                    c = Color(resR, resG, resB, resA)
                }
            }
        } else if (value.startsWith("rgb")) {
            // For generic rgb or rgba text, groups 1 to 3 are the channels and group 4 is an
            // optional alpha fraction that defaults to 1, which gives 255. Channel values are
            // truncated toward zero by toInt.
            val rgbaRegex = RegexCache.rgbaRegex
            val match = rgbaRegex.find(value)
            val parts =
                match?.groupValues?.let {
                    floatArrayOf(
                        it[1].toFloat(),
                        it[2].toFloat(),
                        it[3].toFloat(),
                        if (it[4].isNotEmpty()) it[4].toFloat() else 1f,
                    )
                }
            if (parts != null) {
                c = Color(parts[0].toInt(), parts[1].toInt(), parts[2].toInt(), (parts[3]*255).toInt())
            }
        } else if (value.startsWith("#")) {
            // 8-digit hex values are read as #RRGGBBAA, while Android parses #AARRGGBB
            val processedHex =
                if (value.substring(1).length == 8) {
                    // Convert from #RRGGBBAA to #AARRGGBB
                    val hex = value.substring(1)
                    "#${hex.substring(6, 8)}${hex.substring(0, 6)}"
                } else {
                    value
                }

            // parseColor reads #RRGGBB and #AARRGGBB and throws IllegalArgumentException for text
            // it cannot parse, and that exception reaches the caller. For example, #11223344 is
            // reordered to #44112233, giving alpha 0x44 and channels 11, 22, 33.
            c = Color(android.graphics.Color.parseColor(processedHex))
        }

        // If we determined that it was a color
        if (c != null) {
            // Returns the colour built from its packed value; the builders read it back with as?
            // Color, so a colour stored under a key expecting Float is treated as absent.
            return Color(c.value)
        }

        if (RegexCache.pxRegex.matches(value)) {
            // The two-character unit is dropped and the rest is parsed, so a match such as 16px
            // gives 16f.
            return value.dropLast(2).toFloat()
        }

        val numericValue = value.toDoubleOrNull()
        if (numericValue != null) {
            return value.toFloat()
        }
        // Any other text, such as a font family list or a shadow definition, is kept as text for
        // later as? String reads.
        return value
    }
    // Values that are neither strings nor Float, Double or Int give null, and that includes Long,
    // Boolean and nested JSON. Putting null into an org.json object removes the key, so these
    // entries disappear from the converted sets.
    return null
}

/**
 * Parses box-shadow text made of offset-x, offset-y, blur and spread into a CSSShadow, taking the
 * colour from the argument rather than from the text. Blank text, none in any letter case, and
 * text the shadow regex does not match all give CSSShadow.none.
 */
internal fun fromString(
    color: Color,
    cssShadow: String,
): CSSShadow {
    if (cssShadow.isBlank() || cssShadow.trim().lowercase() == "none") {
        return CSSShadow.none
    }

    val match = CSSShadow.cssShadowRegex.find(cssShadow.trim())
    if (match != null) {
        // The lengths sit in the odd groups 1, 3, 5 and 7, and a group that is empty or not a
        // number gives 0.
        val offsetX = match.groupValues[1].toFloatOrNull() ?: 0f
        val offsetY = match.groupValues[3].toFloatOrNull() ?: 0f
        val blurRadius = match.groupValues[5].toFloatOrNull() ?: 0f
        val spreadRadius = match.groupValues[7].toFloatOrNull() ?: 0f

        return CSSShadow(
            offsetX = offsetX,
            offsetY = offsetY,
            blurRadius = blurRadius,
            spreadRadius = spreadRadius,
            color = color,
        )
    }

    return CSSShadow.none
}

/**
 * Adds a drawBehind step whose closure receives the shadow's blur, colour, spread and offsets plus
 * the shape at the moment this call runs, so the values drawn are those passed here.
 */
internal fun Modifier.cssShadow(
    shadow: CSSShadow,
    shape: RoundedCornerShape,
): Modifier = this.drawBehind(
    HelpersCssShadowClosure(
        shadow.blurRadius,
        shadow.color,
        shadow.spreadRadius,
        shadow.offsetX,
        shadow.offsetY,
        shape,
    ),
)

/**
 * Lays the shared form-control keys onto a component theme. Each key is read from the component's
 * own styles first and then from the global defaults. When neither holds a value of the expected
 * type (Float for sizes, Color for colours), the theme's field is left unchanged, and a value of
 * any other type counts as absent.
 */
internal fun applyCommonFormControlOverrides(
    theme: FormControlTheme,
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
): FormControlTheme {
    var modifiedTheme = theme

    val height =
        specificStyles.opt("--form-control-height") as? Float
            ?: defaultStyles.opt("--form-control-height") as? Float
    height?.let { value ->
        modifiedTheme = modifiedTheme.copy(height = value)
    }

    val width =
        specificStyles.opt("--form-control-width") as? Float
            ?: defaultStyles.opt("--form-control-width") as? Float
    width?.let { value ->
        modifiedTheme = modifiedTheme.copy(width = value)
    }

    val padding =
        specificStyles.opt("--form-control-padding-x") as? Float
            ?: defaultStyles.opt("--form-control-padding-x") as? Float
    padding?.let { value ->
        modifiedTheme = modifiedTheme.copy(paddingX = value)
    }

    val cornerRadius =
        specificStyles.opt("--layout-radius-button") as? Float
            ?: defaultStyles.opt("--layout-radius-button") as? Float
    cornerRadius?.let { value ->
        modifiedTheme = modifiedTheme.copy(cornerRadius = value)
    }

    // Form control shadow, falls back to the theme's shadow when not specified
    // For shadows, we'll store the color and shadow definition
    val shadowDefinition =
        specificStyles.opt("--form-control-shadow") as? String
            ?: defaultStyles.opt("--form-control-shadow") as? String

    // Check for color override
    val shadowColor =
        specificStyles.opt("--form-control-shadow-color") as? Color
            ?: defaultStyles.opt("--form-control-shadow-color") as? Color
            ?: theme.shadow.color

    // Apply the shadow definition
    if (shadowDefinition != null) {
        // With a definition, the whole shadow is rebuilt: the geometry comes from the text and the
        // colour from the chain above, which ends at the incoming theme's shadow colour.
        val resolvedShadow = fromString(shadowColor, shadowDefinition)
        modifiedTheme = modifiedTheme.copy(shadow = resolvedShadow)
    } else if (shadowColor != theme.shadow.color) {
        // Without a definition only the colour changes, and only when an override differs from the
        // incoming shadow colour. The code compares against theme rather than modifiedTheme, which
        // holds the same shadow because nothing above changes it.
        modifiedTheme = modifiedTheme.copy(shadow = theme.shadow.copy(color = shadowColor))
    }

    val accentColor =
        specificStyles.opt("--base-accent") as? Color
            ?: defaultStyles.opt("--base-accent") as? Color
    accentColor?.let { value ->
        modifiedTheme = modifiedTheme.copy(accent = value)
    }

    val activeBackground =
        specificStyles.opt("--form-control-active-background") as? Color
            ?: defaultStyles.opt("--form-control-active-background") as? Color
    activeBackground?.let { value ->
        modifiedTheme = modifiedTheme.copy(activeBackground = value)
    }

    return modifiedTheme
}

/**
 * Reads the component's --font-weight-semibold first and then the global --font-weight-medium; no
 * other pairing is read. If neither is found, the theme is returned as it came in.
 */
internal fun applyFontWeightOverride(
    theme: FormControlTheme,
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
): FormControlTheme {
    val fontWeight = specificStyles.opt("--font-weight-semibold") as? Int
        ?: defaultStyles.opt("--font-weight-medium") as? Int

    return if (fontWeight != null) {
        theme.copy(fontWeight = fontWeight)
    } else {
        theme
    }
}

/**
 * Builds secondary-style themes. Background, border and text colour each come from the component,
 * then the globals, then the base theme's primary background, primary border and secondary content
 * colours. The shared overrides apply first, and the font weight override applies to their result.
 */
internal fun secondaryButtonDefault(
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
    baseTheme: Theme,
): FormControlTheme {
    val baseColor =
        specificStyles.opt("--button-secondary-background") as? Color
            ?: defaultStyles.opt("--button-secondary-background") as? Color
            ?: baseTheme.backgroundPrimaryColor
    val borderColor =
        specificStyles.opt("--button-secondary-border-color") as? Color
            ?: defaultStyles.opt("--button-secondary-border-color") as? Color
            ?: baseTheme.borderPrimaryColor
    val contentColor =
        specificStyles.opt("--button-secondary-content") as? Color
            ?: defaultStyles.opt("--button-secondary-content") as? Color
            ?: baseTheme.contentSecondaryColor

    val theme =
        FormControlTheme(
            background = baseColor,
            borderColor = borderColor,
            textColor = contentColor,
        )

    return applyFontWeightOverride(
        applyCommonFormControlOverrides(theme, defaultStyles, specificStyles),
        defaultStyles,
        specificStyles,
    )
}

/**
 * Uses the same chain as the secondary builder, except that background and border fall back to
 * transparent, so with no keys set only the text colour is visible.
 */
internal fun tertiaryButtonDefault(
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
    baseTheme: Theme,
): FormControlTheme {
    val baseColor =
        specificStyles.opt("--button-tertiary-background") as? Color
            ?: defaultStyles.opt("--button-tertiary-background") as? Color
            ?: Color.Transparent
    val contentColor =
        specificStyles.opt("--button-tertiary-content") as? Color
            ?: defaultStyles.opt("--button-tertiary-content") as? Color
            ?: baseTheme.contentSecondaryColor

    val borderColor =
        specificStyles.opt("--button-tertiary-border-color") as? Color
            ?: defaultStyles.opt("--button-tertiary-border-color") as? Color
            ?: Color.Transparent

    val theme =
        FormControlTheme(
            background = baseColor,
            borderColor = borderColor,
            textColor = contentColor,
        )

    return applyFontWeightOverride(
        applyCommonFormControlOverrides(theme, defaultStyles, specificStyles),
        defaultStyles,
        specificStyles,
    )
}

/**
 * Used for the emoji and number rating rows. It reads the generic form-control background and
 * border keys and the primary content colour instead of button-specific keys.
 */
internal fun textButtonDefault(
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
    baseTheme: Theme,
): FormControlTheme {
    val baseColor =
        specificStyles.opt("--form-control-background") as? Color
            ?: defaultStyles.opt("--form-control-background") as? Color
            ?: baseTheme.backgroundPrimaryColor
    val contentColor =
        specificStyles.opt("--content-primary") as? Color
            ?: defaultStyles.opt("--content-primary") as? Color
            ?: baseTheme.contentPrimaryColor

    val borderColor =
        specificStyles.opt("--form-control-border-color") as? Color
            ?: defaultStyles.opt("--form-control-border-color") as? Color
            ?: baseTheme.borderPrimaryColor

    val theme =
        FormControlTheme(
            background = baseColor,
            borderColor = borderColor,
            textColor = contentColor,
        )

    return applyFontWeightOverride(
        applyCommonFormControlOverrides(theme, defaultStyles, specificStyles),
        defaultStyles,
        specificStyles,
    )
}

/**
 * Shared by input, textarea, select, radio and checkbox options. Unlike the button builders, it
 * sets corner radius, medium font weight and placeholder colour up front and skips
 * applyFontWeightOverride, so the weight stays the medium one. The later shared pass reads the
 * same --layout-radius-button key, so the radius ends up the same.
 */
internal fun inputDefault(
    defaultStyles: JSONObject,
    specificStyles: JSONObject,
    baseTheme: Theme,
): FormControlTheme {
    val baseColor =
        specificStyles.opt("--form-control-background") as? Color
            ?: defaultStyles.opt("--form-control-background") as? Color
            ?: baseTheme.backgroundPrimaryColor
    val borderColor =
        specificStyles.opt("--form-control-border-color") as? Color
            ?: defaultStyles.opt("--form-control-border-color") as? Color
            ?: baseTheme.borderPrimaryColor
    val contentColor =
        specificStyles.opt("--content-primary") as? Color
            ?: defaultStyles.opt("--content-primary") as? Color
            ?: baseTheme.contentPrimaryColor

    val cornerRadius =
        specificStyles.opt("--layout-radius-button") as? Float
            ?: defaultStyles.opt("--layout-radius-button") as? Float
            ?: baseTheme.formControlCornerRadius

    val fontWeightMedium =
        specificStyles.opt("--font-weight-medium") as? Int
            ?: defaultStyles.opt("--font-weight-medium") as? Int
            ?: baseTheme.fontWeightMedium

    // The placeholder uses the secondary content colour chain.
    val placeholderColor = specificStyles.opt("--content-secondary") as? Color ?: defaultStyles.opt("--content-secondary") as? Color ?: baseTheme.contentSecondaryColor

    val theme =
        FormControlTheme(
            background = baseColor,
            borderColor = borderColor,
            textColor = contentColor,
            cornerRadius = cornerRadius,
            fontWeight = fontWeightMedium,
            placeholderText = placeholderColor,
        )

    // No font weight override here.
    return applyCommonFormControlOverrides(theme, defaultStyles, specificStyles)
}

/**
 * Reads LocalNudgeTheme through the Composer directly, inside a replaceable group with a fixed
 * integer key. The start and end calls must pair around the consume. The cast throws if the local
 * holds anything other than a Theme.
 */
internal fun getTheme(composer: Composer): Theme {
    composer.startReplaceableGroup(-412521741)
    val theme = composer.consume(LocalNudgeTheme) as Theme
    composer.endReplaceableGroup()
    return theme
}

/**
 * Builds the theme in five stages: merge the var layers, expand var() references, convert the
 * values, merge the component overrides, then build each component and the main Theme. Every
 * lookup ends in the built-in light or dark Theme, so a missing key falls back instead of failing.
 * Main-theme font weights and padding accept any Number and truncate weights to Int, so a
 * converted 600f becomes 600. fontFamily has no base fallback and is null when unset.
 */
fun fromThemeObjectJsonObject(theme: JSONObject): Theme {
    // Use the mode specified in the object, defaulting to light mode when it is not recognized.
    val modeString = theme.opt("mode").toString()
    // The fallback also covers a value of "null". That happens both when "mode" is missing and when
    // it holds a JSON null, since each becomes the text "null".
    val mode = SurveyMode.values().firstOrNull { it.mode == modeString } ?: SurveyMode.LIGHT

    // optJSONObject returns the nested object itself rather than a copy, so the puts below write
    // into the maps of the theme that was passed in.
    val themeObjectRawTheme = theme.optJSONObject("theme") ?: JSONObject()
    // The chosen base Theme supplies every value the JSON does not set.
    val initialValues = if (mode == SurveyMode.DARK) Theme.dark else Theme.light

    val lightModeRaw = themeObjectRawTheme.optJSONObject("lightMode") ?: JSONObject()
    val lightModeOverrides = lightModeRaw.optJSONObject("varOverrides") ?: JSONObject()

    // The mode's own section is keyed by mode.mode, and its varDefaults are the base that both
    // override layers write over.
    val varDefaults = themeObjectRawTheme.optJSONObject(mode.mode)?.optJSONObject("varDefaults") ?: JSONObject()
    val varOverrides = themeObjectRawTheme.optJSONObject(mode.mode)?.optJSONObject("varOverrides") ?: JSONObject()

    // Merge light, overrides
    for (key in lightModeOverrides.keys()) {
        // Light-mode overrides go in first and the mode's overrides second, so for a key present
        // in both the mode's value wins. For example, if lightMode sets --base-accent to #f00 and
        // the dark section sets it to #0f0, dark mode ends up with #0f0.
        varDefaults.put(key, lightModeOverrides.opt(key))
    }
    for (key in varOverrides.keys()) {
        varDefaults.put(key, varOverrides.opt(key))
    }

    // A deep copy made by a text round trip. Resolved values are written here while the keys of
    // varDefaults are iterated, and lookups read from here, so a variable resolved earlier in the
    // loop is substituted already expanded.
    val varsToResolve = JSONObject(varDefaults.toString())
    val regex = RegexCache.cssVarRegex

    // Resolve CSS var references
    for (key in varDefaults.keys()) {
        // optString coerces numbers to text, so after this loop numeric vars are stored as
        // strings, which convertCssToAndroid later parses back into Float.
        var value = varDefaults.optString(key, null) ?: continue
        // Each entry pairs a name being expanded with the number of characters after its text.
        val expanding = mutableListOf(key to 0)
        // The stack holds the names whose inserted text contains the current match, with the
        // original key at the bottom.
        var match = regex.find(value)
        while (match != null) {
            // Group 1 holds the name without its leading dashes, so the dashes are added back to
            // form the lookup key.
            val varName = "--${match.groupValues[1]}"
            // A match at or beyond value.length minus an entry's suffix length lies after that
            // entry's inserted text, so the entry is popped. The bottom entry is never popped.
            while (expanding.size > 1 && match.range.first >= value.length - expanding.last().second) {
                expanding.removeAt(expanding.size - 1)
            }
            // A name that is already being expanded would repeat forever, so its var() text stays.
            if (expanding.any { it.first == varName }) break
            // A name missing from the vars also ends expansion for this key, and the value reaches
            // conversion with its var() text still in it.
            val replacement = varsToResolve.optString(varName, null) ?: break
            // Only the first occurrence is replaced, and then the string is searched again from
            // the start. A replacement that itself holds var() is expanded on a later pass. A
            // variable that refers back to itself, directly or through others, is left as var() text.
            expanding.add(varName to value.length - match.range.last - 1)
            // replaceFirst with String arguments is literal, so the parentheses and dashes in the
            // match are not treated as a pattern.
            value = value.replaceFirst(match.value, replacement)
            match = regex.find(value)
        }
        varsToResolve.put(key, value)
    }

    val cssVarsSet = JSONObject()
    for (entry in varsToResolve.keys()) {
        val value = varsToResolve.opt(entry)
        try {
            // A value that converts to null is removed by put, and one that throws is printed and
            // skipped, so cssVarsSet holds only Floats, Colors and text.
            cssVarsSet.put(entry, convertCssToAndroid(value))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val componentOverridesLight = lightModeRaw.optJSONObject("componentOverrides") ?: JSONObject()
    val componentOverridesMobile = themeObjectRawTheme.optJSONObject(mode.mode)?.optJSONObject("componentOverrides") ?: JSONObject()

    // Merges per component: when both layers hold an object for a component, the mode's properties
    // are copied over the light-mode ones one at a time; otherwise the mode's entry replaces the
    // light one whole.
    for (component in componentOverridesMobile.keys()) {
        if (componentOverridesLight.has(component)) {
            val lightComp = componentOverridesLight.optJSONObject(component)
            val mobileComp = componentOverridesMobile.optJSONObject(component)
            if (lightComp != null && mobileComp != null) {
                for (property in mobileComp.keys()) {
                    lightComp.put(property, mobileComp.opt(property))
                }
                componentOverridesLight.put(component, lightComp)
            } else {
                // Reached when one of the two entries is not an object. If the stored value is not
                // an object, the conversion loop below treats the component as having no
                // properties.
                componentOverridesLight.put(component, componentOverridesMobile.opt(component))
            }
        } else {
            componentOverridesLight.put(component, componentOverridesMobile.opt(component))
        }
    }

    // Convert all CSS values to Android-compatible values
    val convertedOverrides = JSONObject()
    for (component in componentOverridesLight.keys()) {
        // A component whose entry is not an object converts to an empty property set.
        val properties = componentOverridesLight.optJSONObject(component) ?: JSONObject()
        val convertedConverts = JSONObject()

        for (property in properties.keys()) {
            val value = properties.opt(property)
            // As in the loop over the vars, a value that fails to convert is logged and dropped.
            try {
                convertedConverts.put(property, convertCssToAndroid(value))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        convertedOverrides.put(component, convertedConverts)
    }

    // Extract component overrides
    val primaryButton = convertedOverrides.optJSONObject("primaryButton") ?: JSONObject()
    // Each component missing from the theme gets an empty object, so its builder falls through to
    // the global and base values.
    val secondaryButton = convertedOverrides.optJSONObject("secondaryButton") ?: JSONObject()
    val tertiaryButton = convertedOverrides.optJSONObject("tertiaryButton") ?: JSONObject()
    val secondaryIconButton = convertedOverrides.optJSONObject("secondaryIconButton") ?: JSONObject()
    val tertiaryIconButton = convertedOverrides.optJSONObject("tertiaryIconButton") ?: JSONObject()
    val inlineButton = convertedOverrides.optJSONObject("inlineButton") ?: JSONObject()
    val toggleButton = convertedOverrides.optJSONObject("toggleButton") ?: JSONObject()
    val nudgeRatingEmojis = convertedOverrides.optJSONObject("nudgeRatingEmojis") ?: JSONObject()
    val nudgeRatingNumbers = convertedOverrides.optJSONObject("nudgeRatingNumbers") ?: JSONObject()
    val nudgeRatingStars = convertedOverrides.optJSONObject("nudgeRatingStars") ?: JSONObject()
    val input = convertedOverrides.optJSONObject("input") ?: JSONObject()
    val textarea = convertedOverrides.optJSONObject("textarea") ?: JSONObject()
    val select = convertedOverrides.optJSONObject("select") ?: JSONObject()
    val radioOption = convertedOverrides.optJSONObject("radioOption") ?: JSONObject()
    val checkboxOption = convertedOverrides.optJSONObject("checkboxOption") ?: JSONObject()
    val beacon = convertedOverrides.optJSONObject("beacon") ?: JSONObject()

    // Get layout shadow
    val layoutShadowStr = cssVarsSet.opt("--layout-shadow") as? String
    // The shadow colour comes from --layout-shadow-color or the base shadow. With no
    // --layout-shadow text, the base geometry is kept and only the colour is replaced.
    val layoutShadowColor = cssVarsSet.opt("--layout-shadow-color") as? Color ?: initialValues.shadow.color
    val layoutShadow =
        if (layoutShadowStr != null) {
            fromString(
                layoutShadowColor,
                layoutShadowStr,
            )
        } else {
            initialValues.shadow.copy(color = layoutShadowColor)
        }

    // Get form control shadow
    val formControlShadowStr = cssVarsSet.opt("--form-control-shadow") as? String
    // The form-control shadow follows the same rule, using its own keys and the base
    // formControlShadow.
    val formControlShadowColor = cssVarsSet.opt("--form-control-shadow-color") as? Color ?: initialValues.formControlShadow.color
    val formControlShadow =
        if (formControlShadowStr != null) {
            fromString(
                formControlShadowColor,
                formControlShadowStr,
            )
        } else {
            initialValues.formControlShadow.copy(color = formControlShadowColor)
        }

    // Create FormControlTheme instances for each component
    val primaryButtonTheme =
        run {
            // Primary buttons use the accent colour for background and border and white for text
            // unless the component or the globals set them, and the component's keys win because
            // they are checked first.
            val background = primaryButton.opt("--button-primary-background") as? Color ?: cssVarsSet.opt("--button-primary-background") as? Color ?: initialValues.accentColor
            val border = primaryButton.opt("--button-primary-border-color") as? Color ?: cssVarsSet.opt("--button-primary-border-color") as? Color ?: initialValues.accentColor
            val text = primaryButton.opt("--button-primary-content") as? Color ?: cssVarsSet.opt("--button-primary-content") as? Color ?: Color.White

            val theme =
                FormControlTheme(
                    background = background,
                    borderColor = border,
                    textColor = text,
                )

            // The shared overrides and the font weight override then apply, with the global set as
            // defaults and the component's set as specific styles.
            applyFontWeightOverride(
                applyCommonFormControlOverrides(
                    theme,
                    cssVarsSet,
                    primaryButton,
                ),
                cssVarsSet,
                primaryButton,
            )
        }

    // Secondary and secondary icon buttons share one builder but each reads its own override map;
    // the tertiary pair works the same way.
    val secondaryButtonTheme =
        secondaryButtonDefault(
            cssVarsSet,
            secondaryButton,
            initialValues,
        )

    val tertiaryButtonTheme =
        tertiaryButtonDefault(
            cssVarsSet,
            tertiaryButton,
            initialValues,
        )

    val secondaryIconButtonTheme =
        secondaryButtonDefault(
            cssVarsSet,
            secondaryIconButton,
            initialValues,
        )

    val tertiaryIconButtonTheme =
        tertiaryButtonDefault(
            cssVarsSet,
            tertiaryIconButton,
            initialValues,
        )

    // Inline buttons are always transparent in fill and border. Only text colour and weight come
    // from the JSON, and no shared overrides apply.
    val inlineButtonTheme =
        FormControlTheme(
            background = Color.Transparent,
            borderColor = Color.Transparent,
            textColor = inlineButton.opt("--content-primary") as? Color ?: cssVarsSet.opt("--content-primary") as? Color ?: initialValues.contentPrimaryColor,
            fontWeight = inlineButton.opt("--font-weight-medium") as? Int ?: (cssVarsSet.opt("--font-weight-medium") as? Int) ?: initialValues.fontWeightMedium,
        )

    val toggleButtonTheme =
        toggleButton.let {
            val theme = tertiaryButtonDefault(cssVarsSet, it, initialValues)
            // The copy replaces whatever weight the tertiary builder set with the medium weight
            // chain, so a component's --font-weight-semibold has no effect on toggles.
            theme.copy(
                fontWeight = it.opt("--font-weight-medium") as? Int
                    ?: cssVarsSet.opt("--font-weight-medium") as? Int
                    ?: initialValues.fontWeightMedium,
            )
        }

    val nudgeRatingEmojisTheme =
        textButtonDefault(
            cssVarsSet,
            nudgeRatingEmojis,
            initialValues,
        )

    val nudgeRatingNumbersTheme =
        textButtonDefault(
            cssVarsSet,
            nudgeRatingNumbers,
            initialValues,
        )

    val nudgeRatingStarsTheme =
        run {
            val background = nudgeRatingStars.opt("--form-control-background") as? Color ?: cssVarsSet.opt("--form-control-background") as? Color ?: initialValues.backgroundPrimaryColor
            val border = nudgeRatingStars.opt("--form-control-border-color") as? Color ?: cssVarsSet.opt("--form-control-border-color") as? Color ?: initialValues.borderPrimaryColor
            // Text and unselected star colour read the same key chain, so they are always equal.
            // The selected colour has its own key, and all three fall back to SurveyStarColor.
            val text = nudgeRatingStars.opt("--nudge-rating-star-color") as? Color ?: cssVarsSet.opt("--nudge-rating-star-color") as? Color ?: SurveyStarColor
            val starColor = nudgeRatingStars.opt("--nudge-rating-star-color") as? Color ?: cssVarsSet.opt("--nudge-rating-star-color") as? Color ?: SurveyStarColor
            val starSelectedColor = nudgeRatingStars.opt("--nudge-rating-star-color-selected") as? Color ?: cssVarsSet.opt("--nudge-rating-star-color-selected") as? Color ?: SurveyStarColor

            val theme =
                FormControlTheme(
                    background = background,
                    borderColor = border,
                    textColor = text,
                    starColor = starColor,
                    starSelectedColor = starSelectedColor,
                )

            applyFontWeightOverride(
                applyCommonFormControlOverrides(
                    theme,
                    cssVarsSet,
                    nudgeRatingStars,
                ),
                cssVarsSet,
                nudgeRatingStars,
            )
        }

    // All five input-like components share inputDefault, each with its own override map.
    val inputTheme =
        inputDefault(
            cssVarsSet,
            input,
            initialValues,
        )

    val textareaTheme =
        inputDefault(
            cssVarsSet,
            textarea,
            initialValues,
        )

    val selectTheme =
        inputDefault(
            cssVarsSet,
            select,
            initialValues,
        )

    val radioOptionTheme =
        inputDefault(
            cssVarsSet,
            radioOption,
            initialValues,
        )

    val checkboxOptionTheme =
        inputDefault(
            cssVarsSet,
            checkboxOption,
            initialValues,
        )

    // The beacon's radius reads --layout-radius-circle, while the main theme's layoutCornerRadius
    // reads --layout-radius-beacon; both fall back to the same base value. The beacon's text and
    // border are always transparent.
    val beaconTheme =
        FormControlTheme(
            height = beacon.opt("--height-small") as? Float ?: (cssVarsSet.opt("--height-small") as? Float) ?: initialValues.heightSmall,
            cornerRadius = beacon.opt("--layout-radius-circle") as? Float ?: (cssVarsSet.opt("--layout-radius-circle") as? Float) ?: initialValues.layoutCornerRadius,
            background = beacon.opt("--base-accent") as? Color ?: cssVarsSet.opt("--base-accent") as? Color ?: initialValues.accentColor,
            borderColor = Color.Transparent,
            textColor = Color.Transparent,
        )

    // Create the main theme
    return Theme(
        accentColor = cssVarsSet.opt("--base-accent") as? Color ?: initialValues.accentColor,
        fontFamily = cssVarsSet.opt("--font-font-family") as? String,
        fontSizeSmall = cssVarsSet.opt("--font-size-small") as? Float ?: initialValues.fontSizeSmall,
        fontSizeBase = cssVarsSet.opt("--font-size-base") as? Float ?: initialValues.fontSizeBase,
        fontSizeLarge = cssVarsSet.opt("--font-size-large") as? Float ?: initialValues.fontSizeLarge,
        fontSizeXL = cssVarsSet.opt("--font-size-extra-large") as? Float ?: initialValues.fontSizeXL,
        fontWeightRegular = (cssVarsSet.opt("--font-weight-regular") as? Number)?.toInt() ?: initialValues.fontWeightRegular,
        fontWeightMedium = (cssVarsSet.opt("--font-weight-medium") as? Number)?.toInt() ?: initialValues.fontWeightMedium,
        fontWeightSemiBold = (cssVarsSet.opt("--font-weight-semibold") as? Number)?.toInt() ?: initialValues.fontWeightSemiBold,
        fontWeightBold = (cssVarsSet.opt("--font-weight-bold") as? Number)?.toInt() ?: initialValues.fontWeightBold,

        lineHeightNone = cssVarsSet.opt("--font-line-height-none") as? Float ?: initialValues.lineHeightNone,
        lineHeightTight = cssVarsSet.opt("--font-line-height-tight") as? Float ?: initialValues.lineHeightTight,
        lineHeightSnug = cssVarsSet.opt("--font-line-height-snug") as? Float ?: initialValues.lineHeightSnug,
        lineHeightNormal = cssVarsSet.opt("--font-line-height-normal") as? Float ?: initialValues.lineHeightNormal,

        contentPrimaryColor = cssVarsSet.opt("--content-primary") as? Color ?: initialValues.contentPrimaryColor,
        contentSecondaryColor = cssVarsSet.opt("--content-secondary") as? Color ?: initialValues.contentSecondaryColor,
        contentDisabledColor = cssVarsSet.opt("--content-disabled") as? Color ?: initialValues.contentDisabledColor,
        linkColor = cssVarsSet.opt("--content-link") as? Color ?: initialValues.linkColor,
        linkVisited = cssVarsSet.opt("--content-link-visited") as? Color ?: initialValues.linkVisited,
        highlightColor = cssVarsSet.opt("--highlight-color") as? Color ?: initialValues.highlightColor,

        borderPrimaryColor = cssVarsSet.opt("--border-primary") as? Color ?: initialValues.borderPrimaryColor,
        borderDisabledColor = cssVarsSet.opt("--border-primary-disabled") as? Color ?: initialValues.borderDisabledColor,

        backgroundPrimaryColor = cssVarsSet.opt("--background-primary") as? Color ?: initialValues.backgroundPrimaryColor,
        backgroundSecondaryColor = cssVarsSet.opt("--background-secondary") as? Color ?: initialValues.backgroundSecondaryColor,
        backgroundDisabledColor = cssVarsSet.opt("--background-disabled") as? Color ?: initialValues.backgroundDisabledColor,

        heightSmall = cssVarsSet.opt("--height-small") as? Float ?: initialValues.heightSmall,
        layoutCornerRadius = cssVarsSet.opt("--layout-radius-beacon") as? Float ?: initialValues.layoutCornerRadius,

        formControlHeight = cssVarsSet.opt("--form-control-height") as? Float ?: initialValues.formControlHeight,
        formControlCornerRadius = cssVarsSet.opt("--layout-radius-button") as? Float ?: initialValues.formControlCornerRadius,
        formControlPadding = cssVarsSet.opt("--form-control-padding-x") as? Float ?: initialValues.formControlPadding,
        formControlGaps = cssVarsSet.opt("--form-control-gap") as? Float ?: initialValues.formControlGaps,
        formControlShadow = formControlShadow,
        formControlBackgroundColor = cssVarsSet.opt("--form-control-background") as? Color ?: initialValues.formControlBackgroundColor,
        formControlActiveBackgroundColor = cssVarsSet.opt("--form-control-active-background") as? Color ?: initialValues.formControlActiveBackgroundColor,
        formControlFocusRingColor = cssVarsSet.opt("--form-control-focus-ring-color") as? Color ?: initialValues.formControlFocusRingColor,
        formControlFocusRingWidth = cssVarsSet.opt("--form-control-focus-ring-width") as? Float ?: initialValues.formControlFocusRingWidth,

        cornerRadius = cssVarsSet.opt("--layout-radius-card") as? Float ?: initialValues.cornerRadius,
        padding =
            when (val paddingValue = cssVarsSet.opt("--layout-padding")) {
                is Float -> paddingValue
                is Double -> paddingValue.toFloat()
                is Number -> paddingValue.toFloat()
                else -> null
            } ?: initialValues.padding,
        gaps = cssVarsSet.opt("--layout-gap") as? Float ?: initialValues.gaps,
        shadow = layoutShadow,

        // Modal/Popup specific
        modalMaxContentWidth = cssVarsSet.opt("--modal-width") as? Float ?: initialValues.modalMaxContentWidth,
        modalMaxHeight = cssVarsSet.opt("--modal-max-height") as? Float ?: initialValues.modalMaxHeight,

        // Popover specific
        popoverMaxContentWidth = cssVarsSet.opt("--popover-width") as? Float ?: initialValues.popoverMaxContentWidth,
        popoverMaxHeight = cssVarsSet.opt("--popover-max-height") as? Float ?: initialValues.popoverMaxHeight,

        // Tooltip specific
        tooltipMaxWidth = cssVarsSet.opt("--tooltip-max-width") as? Float ?: initialValues.tooltipMaxWidth,
        tooltipMaxHeight = cssVarsSet.opt("--tooltip-max-height") as? Float ?: initialValues.tooltipMaxHeight,

        // Checklist specific
        checklistWidth = cssVarsSet.opt("--checklist-width") as? Float ?: initialValues.checklistWidth,
        checklistMaxHeight = cssVarsSet.opt("--checklist-max-height") as? Float ?: initialValues.checklistMaxHeight,

        // Component-specific themes
        primaryButton = primaryButtonTheme,
        secondaryButton = secondaryButtonTheme,
        tertiaryButton = tertiaryButtonTheme,
        secondaryIconButton = secondaryIconButtonTheme,
        tertiaryIconButton = tertiaryIconButtonTheme,
        inlineButton = inlineButtonTheme,
        toggleButton = toggleButtonTheme,
        nudgeRatingEmojis = nudgeRatingEmojisTheme,
        nudgeRatingNumbers = nudgeRatingNumbersTheme,
        nudgeRatingStars = nudgeRatingStarsTheme,
        input = inputTheme,
        textarea = textareaTheme,
        select = selectTheme,
        radioOption = radioOptionTheme,
        checkboxOption = checkboxOptionTheme,
        beacon = beaconTheme,
    )
}
