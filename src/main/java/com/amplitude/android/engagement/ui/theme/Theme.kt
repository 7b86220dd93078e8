/*
 * Theme bundles every visual token for the engagement UI into one immutable value: colors, font
 * sizes, weights and line-height multipliers, sizes, shadows and a FormControlTheme for each
 * button and input kind. A secondary constructor fills all scalar tokens with fixed defaults, so
 * the light and dark presets in the companion only need to supply colors, a shadow and component
 * themes. Composable helpers turn the tokens into Compose TextStyle values. Each TextStyle's line
 * height is its font size times one of the lineHeight multipliers. Font lookup turns the optional
 * fontFamily string into a font resource, and the default family or a null Typeface is used when
 * no resource is found.
 */
package com.amplitude.android.engagement.ui.theme

import android.graphics.Typeface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import com.amplitude.android.engagement.AmplitudeEngagementImpl

@Immutable
internal data class Theme(
    // general
    val accentColor: Color,
    val fontFamily: String?,
    val fontSizeSmall: Float,
    val fontSizeBase: Float,
    val fontSizeLarge: Float,
    val fontSizeXL: Float,
    val fontWeightRegular: Int,
    val fontWeightMedium: Int,
    val fontWeightSemiBold: Int,
    val fontWeightBold: Int,
    val lineHeightNone: Float,
    val lineHeightTight: Float,
    val lineHeightSnug: Float,
    val lineHeightNormal: Float,
    val contentPrimaryColor: Color,
    val contentSecondaryColor: Color,
    val contentDisabledColor: Color,
    val linkColor: Color,
    val linkVisited: Color,
    val highlightColor: Color,
    val borderPrimaryColor: Color,
    val borderDisabledColor: Color,
    val backgroundPrimaryColor: Color,
    val backgroundSecondaryColor: Color,
    val backgroundDisabledColor: Color,
    val heightSmall: Float,
    val layoutCornerRadius: Float,

    // form controls
    val formControlHeight: Float,
    val formControlCornerRadius: Float,
    val formControlPadding: Float,
    val formControlGaps: Float,
    val formControlShadow: CSSShadow,
    val formControlBackgroundColor: Color,
    val formControlActiveBackgroundColor: Color,
    val formControlFocusRingColor: Color,
    val formControlFocusRingWidth: Float,

    // containers
    val cornerRadius: Float,
    val padding: Float,
    val gaps: Float,
    val shadow: CSSShadow,
    val modalMaxContentWidth: Float,
    val modalMaxHeight: Float?,
    val popoverMaxContentWidth: Float,
    val popoverMaxHeight: Float?,
    val tooltipMaxWidth: Float,
    val tooltipMaxHeight: Float?,
    val checklistWidth: Float,
    val checklistMaxHeight: Float,

    // button themes
    val buttonPrimary: FormControlTheme,
    val buttonSecondary: FormControlTheme,
    val buttonTertiary: FormControlTheme,
    val iconButtonSecondary: FormControlTheme,
    val iconButtonTertiary: FormControlTheme,
    val inlineButton: FormControlTheme,
    val toggleButton: FormControlTheme,
    val emojiButton: FormControlTheme,
    val numberButton: FormControlTheme,
    val starButton: FormControlTheme,

    // input themes
    val input: FormControlTheme,
    val textarea: FormControlTheme,
    val select: FormControlTheme,
    val radioOption: FormControlTheme,
    val checkbox: FormControlTheme,

    // beacon theme
    val beacon: FormControlTheme,
) {
    /**
     * Convenience constructor that takes the colors and component themes
     * and fills the scalar fields (font sizes, weights, line heights, sizes) with defaults.
     */
    constructor(
        accentColor: Color,
        contentPrimaryColor: Color,
        contentSecondaryColor: Color,
        contentDisabledColor: Color,
        linkColor: Color,
        linkVisited: Color,
        highlightColor: Color,
        borderPrimaryColor: Color,
        borderDisabledColor: Color,
        backgroundPrimaryColor: Color,
        backgroundSecondaryColor: Color,
        backgroundDisabledColor: Color,
        formControlBackgroundColor: Color,
        formControlActiveBackgroundColor: Color,
        formControlFocusRingColor: Color,
        shadow: CSSShadow,
        // button themes
        buttonPrimary: FormControlTheme,
        buttonSecondary: FormControlTheme,
        buttonTertiary: FormControlTheme,
        iconButtonSecondary: FormControlTheme,
        iconButtonTertiary: FormControlTheme,
        inlineButton: FormControlTheme,
        toggleButton: FormControlTheme,
        emojiButton: FormControlTheme,
        numberButton: FormControlTheme,
        starButton: FormControlTheme,
        // input themes
        input: FormControlTheme,
        textarea: FormControlTheme,
        select: FormControlTheme,
        radioOption: FormControlTheme,
        checkbox: FormControlTheme,
        // beacon theme
        beacon: FormControlTheme,
    ) : this(
        // general
        accentColor = accentColor,
        fontFamily = null,
        fontSizeSmall = 12f,
        fontSizeBase = 14f,
        fontSizeLarge = 16f,
        fontSizeXL = 22f,
        fontWeightRegular = 400,
        fontWeightMedium = 500,
        fontWeightSemiBold = 600,
        fontWeightBold = 700,
        lineHeightNone = 1.0f,
        lineHeightTight = 1.2f,
        lineHeightSnug = 1.375f,
        lineHeightNormal = 1.5f,
        contentPrimaryColor = contentPrimaryColor,
        contentSecondaryColor = contentSecondaryColor,
        contentDisabledColor = contentDisabledColor,
        linkColor = linkColor,
        linkVisited = linkVisited,
        highlightColor = highlightColor,
        borderPrimaryColor = borderPrimaryColor,
        borderDisabledColor = borderDisabledColor,
        backgroundPrimaryColor = backgroundPrimaryColor,
        backgroundSecondaryColor = backgroundSecondaryColor,
        backgroundDisabledColor = backgroundDisabledColor,
        heightSmall = 16f,
        layoutCornerRadius = 100f,

        // form controls
        formControlHeight = 32f,
        formControlCornerRadius = 6f,
        formControlPadding = 8f,
        formControlGaps = 8f,
        formControlShadow = CSSShadow.none,
        formControlBackgroundColor = formControlBackgroundColor,
        formControlActiveBackgroundColor = formControlActiveBackgroundColor,
        formControlFocusRingColor = formControlFocusRingColor,
        formControlFocusRingWidth = 3f,

        // containers
        cornerRadius = 8f,
        padding = 12f,
        gaps = 8f,
        shadow = shadow,
        modalMaxContentWidth = 360f,
        modalMaxHeight = null,
        popoverMaxContentWidth = 300f,
        popoverMaxHeight = null,
        tooltipMaxWidth = 300f,
        tooltipMaxHeight = null,
        checklistWidth = 360f,
        checklistMaxHeight = 500f,

        // button themes
        buttonPrimary = buttonPrimary,
        buttonSecondary = buttonSecondary,
        buttonTertiary = buttonTertiary,
        iconButtonSecondary = iconButtonSecondary,
        iconButtonTertiary = iconButtonTertiary,
        inlineButton = inlineButton,
        toggleButton = toggleButton,
        emojiButton = emojiButton,
        numberButton = numberButton,
        starButton = starButton,

        // input themes
        input = input,
        textarea = textarea,
        select = select,
        radioOption = radioOption,
        checkbox = checkbox,

        // beacon theme
        beacon = beacon,
    )

    // Both presets go through the secondary constructor, so they share identical scalar tokens,
    // for example a 14sp base font, 32 form-control height and 8 corner radius, and differ only in
    // colors, shadows and component themes. In the dark preset the focus ring is Primary at 0.24
    // alpha rather than full Primary. The beacon theme is the same in both presets. Several
    // components (emojiButton, numberButton) take textColor directly instead of the shared content
    // colors, so changing a content color does not restyle them. Both values are created once,
    // when the companion is first accessed.
    companion object {
        /**
         * Default light theme.
         */
        val light = Theme(
            // general
            accentColor = Primary,
            contentPrimaryColor = ContentPrimary,
            contentSecondaryColor = ContentSecondary,
            contentDisabledColor = ContentDisabled,
            linkColor = ContentLink,
            linkVisited = ContentLinkVisited,
            highlightColor = ContentHighlight,
            borderPrimaryColor = Border,
            borderDisabledColor = BorderDisabled,
            backgroundPrimaryColor = BackgroundPrimary,
            backgroundSecondaryColor = BackgroundSecondary,
            backgroundDisabledColor = BackgroundDisabled,
            formControlBackgroundColor = White,
            formControlActiveBackgroundColor = ActiveBackground,
            formControlFocusRingColor = Primary,
            shadow = CSSShadow.defaultLight,

            // button themes
            buttonPrimary = FormControlTheme(
                backgroundColor = Primary,
                borderColor = Primary,
                textColor = White,
                shadow = CSSShadow.defaultLight,
            ),
            buttonSecondary = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = Secondary,
                shadow = CSSShadow.defaultLight,
            ),
            buttonTertiary = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = Secondary,
            ),
            iconButtonSecondary = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = Secondary,
                shadow = CSSShadow.defaultLight,
            ),
            iconButtonTertiary = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = Secondary,
            ),
            inlineButton = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = Secondary,
                fontWeight = 500,
            ),
            toggleButton = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = Secondary,
                fontWeight = 500,
            ),
            emojiButton = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = Secondary,
                shadow = CSSShadow.defaultLight,
            ),
            numberButton = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
            ),
            starButton = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = SurveyStarColor,
                shadow = CSSShadow.defaultLight,
            ),

            // input themes
            input = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
                fontWeight = 500,
                focusRingColor = Secondary,
            ),
            textarea = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
                fontWeight = 500,
                focusRingColor = Secondary,
            ),
            select = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
                fontWeight = 500,
                focusRingColor = Secondary,
            ),
            radioOption = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
                fontWeight = 500,
                focusRingColor = Secondary,
            ),
            checkbox = FormControlTheme(
                backgroundColor = White,
                borderColor = Border,
                textColor = ContentPrimary,
                shadow = CSSShadow.defaultLight,
                fontWeight = 500,
                focusRingColor = Secondary,
            ),

            // beacon theme
            beacon = FormControlTheme(
                backgroundColor = Primary,
                borderColor = Color.Transparent,
                textColor = Color.Transparent,
                cornerRadius = 16f,
                padding = 100f,
            ),
        )

        /**
         * Default dark theme.
         */
        val dark = Theme(
            // general
            accentColor = Primary,
            contentPrimaryColor = ContentPrimaryDark,
            contentSecondaryColor = ContentSecondaryDark,
            contentDisabledColor = ContentDisabledDark,
            linkColor = ContentLink,
            linkVisited = ContentLinkVisited,
            highlightColor = ContentHighlight,
            borderPrimaryColor = BorderDark,
            borderDisabledColor = BorderDisabledDark,
            backgroundPrimaryColor = BackgroundPrimaryDark,
            backgroundSecondaryColor = BackgroundSecondaryDark,
            backgroundDisabledColor = BackgroundDisabledDark,
            formControlBackgroundColor = BackgroundPrimaryDark,
            formControlActiveBackgroundColor = ActiveBackground,
            formControlFocusRingColor = Primary.copy(alpha = 0.24f),
            shadow = CSSShadow.defaultDark,

            // button themes
            buttonPrimary = FormControlTheme(
                backgroundColor = Primary,
                borderColor = Primary,
                textColor = White,
                shadow = CSSShadow.defaultDark,
            ),
            buttonSecondary = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = SecondaryDark,
                shadow = CSSShadow.defaultDark,
            ),
            buttonTertiary = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = SecondaryDark,
            ),
            iconButtonSecondary = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = SecondaryDark,
                shadow = CSSShadow.defaultDark,
            ),
            iconButtonTertiary = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = White,
            ),
            inlineButton = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = White,
                fontWeight = 500,
            ),
            toggleButton = FormControlTheme(
                backgroundColor = Transparent,
                borderColor = Transparent,
                textColor = SecondaryDark,
                fontWeight = 500,
            ),
            emojiButton = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
            ),
            numberButton = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
            ),
            starButton = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = SurveyStarColor,
                shadow = CSSShadow.defaultDark,
            ),

            // input themes
            input = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
                fontWeight = 500,
                focusRingColor = SecondaryDark,
            ),
            textarea = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
                fontWeight = 500,
                focusRingColor = SecondaryDark,
            ),
            select = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
                fontWeight = 500,
                focusRingColor = SecondaryDark,
            ),
            radioOption = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
                fontWeight = 500,
                focusRingColor = SecondaryDark,
            ),
            checkbox = FormControlTheme(
                backgroundColor = BackgroundPrimaryDark,
                borderColor = BorderDark,
                textColor = White,
                shadow = CSSShadow.defaultDark,
                fontWeight = 500,
                focusRingColor = SecondaryDark,
            ),

            // beacon theme
            beacon = FormControlTheme(
                backgroundColor = Primary,
                borderColor = Color.Transparent,
                textColor = Color.Transparent,
                cornerRadius = 16f,
                padding = 100f,
            ),
        )
    }

    // Derived TextStyle accessors (Compose-only)
    @Composable
    fun contentFont(weight: Int? = null): TextStyle = TextStyle(
        fontFamily = getFontFamily(),
        fontSize = fontSizeBase.sp,
        fontWeight = FontWeight(weight ?: fontWeightMedium),
        lineHeight = (fontSizeBase * lineHeightNormal).sp,
    )

    // Unlike contentFont, which falls back to fontWeightMedium when weight is null, this one
    // force-unwraps weight, so callers must pass a non-null weight or a NullPointerException is
    // thrown. With the defaults it gives 12sp text and a 12 × 1.375 = 16.5sp line height. By
    // contrast, contentFont with no weight gives 14sp, weight 500 and a 14 × 1.5 = 21sp line
    // height.
    @Composable
    fun contentSmallFont(weight: Int?): TextStyle = TextStyle(
        fontFamily = getFontFamily(),
        fontSize = fontSizeSmall.sp,
        fontWeight = FontWeight(weight!!),
        lineHeight = (fontSizeSmall * lineHeightSnug).sp,
    )

    // Title text uses fontSizeLarge with the semi-bold weight and the snug multiplier. With the
    // defaults that is 16sp, weight 600 and a 16 × 1.375 = 22sp line height. The font family comes
    // from getFontFamily, as it does for the other text styles.
    @Composable
    fun titleFont(): TextStyle = TextStyle(
        fontFamily = getFontFamily(),
        fontSize = fontSizeLarge.sp,
        fontWeight = FontWeight(fontWeightSemiBold),
        lineHeight = (fontSizeLarge * lineHeightSnug).sp,
    )

    // Resolves the theme's fontFamily to a Compose FontFamily, so it is shared by every TextStyle
    // helper above. It must run inside composition because it reads LocalContext. Nothing here is
    // remembered, so the resource lookup and the FontFamily construction run again on every call
    // and every recomposition that calls it.
    @Composable
    fun getFontFamily(): FontFamily {
        // The context is needed to look up font resources by name. Reading this CompositionLocal
        // is what requires the function to be @Composable.
        val context = LocalContext.current
        // The lookup returns an Int resource id or null. A null result sends the function down the
        // default-family path below, so a missing or unknown custom font degrades to the platform
        // font instead of failing here.
        val resId = getFirstValidFontResId(context, fontFamily)

        // Only a non-null id is handed to Font, which takes a font resource id; an id of the wrong
        // resource type would surface later, when Compose loads the font.
        return if (resId != null) {
            // The family holds a single Font with the default weight and style. Requests for other
            // weights are then matched or synthesized by Compose from this one font rather than
            // from separate weight files.
            FontFamily(Font(resId))
        } else {
            // FontFamily.Default is the platform's standard font. It is used whenever the lookup
            // yields no resource, including when getFirstValidFontResId finds nothing for the
            // configured fontFamily.
            FontFamily.Default
        }
    }

    // Gives the same font resolution as getFontFamily but returns an Android Typeface, for code
    // that draws with platform text APIs rather than Compose TextStyle. A null result means there
    // is no custom font, either because none resolved or because loading failed. Callers must then
    // supply their own default.
    @Composable
    fun getTypeface(): Typeface? {
        // The context serves both the resource-id lookup and the actual font load below. Reading
        // LocalContext is why this is also @Composable.
        val context = LocalContext.current
        // The id lookup sits outside the try block, so only the font load below is protected. An
        // exception thrown during the lookup is not caught here.
        val resId = getFirstValidFontResId(context, fontFamily)
        // The try exists because loading a font resource can throw at runtime. One example is
        // Resources.NotFoundException from ResourcesCompat.getFont when the id does not resolve to
        // a usable font.
        return try {
            // Without a resource id there is nothing to load, so the function skips straight to
            // null and calls no resource API.
            if (resId != null) {
                // ResourcesCompat.getFont loads the font synchronously on the calling thread. It
                // may itself return null, which is passed through to the caller unchanged.
                ResourcesCompat.getFont(context, resId)
            } else {
                // Null here means no custom font is configured or found. It is not an error and is
                // not logged.
                null
            }
        } catch (e: Exception) {
            // Only the exception message is logged, which may read "null" when the exception
            // carries no message. The stack trace is not included.
            AmplitudeEngagementImpl.logger.error("Failed to load custom font: ${e.message}")
            // Returning null after logging keeps a broken font resource from crashing composition.
            // The caller falls back exactly as it does when no custom font is configured.
            null
        }
    }
}
