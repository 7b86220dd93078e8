/*
 * Resolves button styling for a ButtonType in light or dark mode and publishes it to child
 * composables through four static composition locals. Built-in color sets for each button kind act
 * as defaults. ButtonTheme reads the current Theme from NudgeThemeKt.LocalNudgeTheme, picks that
 * Theme's form-control settings for the button kind, and lets each specified theme color override
 * the matching default. Shape, padding and height come straight from those settings. Content then
 * runs with all four values provided, and children read them through the Local fields.
 */
package com.amplitude.android.engagement.ui.theme;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import com.amplitude.android.engagement.types.ButtonType;
import com.facebook.FacebookSdk$$ExternalSyntheticLambda1;

public abstract class ButtonThemeKt {
    /**
     * Each local starts with its own NudgeThemeKt$LocalNudgeTheme$1 default, which applies only
     * when no ButtonTheme encloses the reader.
     */
    public static final StaticProvidableCompositionLocal LocalButtonColorScheme;
    public static final StaticProvidableCompositionLocal LocalButtonHeight;
    public static final StaticProvidableCompositionLocal LocalButtonPadding;
    public static final StaticProvidableCompositionLocal LocalButtonShape;
    public static final ButtonColors PrimaryDarkColors;
    public static final ButtonColors PrimaryLightColors;
    public static final ButtonColors SecondaryDarkColors;
    public static final ButtonColors SecondaryLightColors;
    public static final ButtonColors TertiaryDarkColors;
    public static final ButtonColors TertiaryLightColors;

    static {
        // One instance serves as both primary sets, so primary buttons look the same in light and
        // dark mode unless the theme overrides their colors.
        ButtonColors buttonColors = new ButtonColors(ColorKt.Primary, ColorKt.Primary, ColorKt.White, ColorKt.Transparent);
        PrimaryLightColors = buttonColors;
        PrimaryDarkColors = buttonColors;
        // Secondary buttons are outlined: a transparent fill with a visible border, where the dark
        // variant swaps in the dark border and content colors.
        SecondaryLightColors = new ButtonColors(ColorKt.Transparent, ColorKt.Border, ColorKt.Secondary, ColorKt.Transparent);
        SecondaryDarkColors = new ButtonColors(ColorKt.Transparent, ColorKt.BorderDark, ColorKt.SecondaryDark, ColorKt.Transparent);
        // Tertiary buttons have neither fill nor border, only a content color. All six sets use a
        // transparent shadow, and ButtonTheme always keeps the default shadow, so theme settings
        // cannot change it.
        TertiaryLightColors = new ButtonColors(ColorKt.Transparent, ColorKt.Transparent, ColorKt.Secondary, ColorKt.Transparent);
        TertiaryDarkColors = new ButtonColors(ColorKt.Transparent, ColorKt.Transparent, ColorKt.SecondaryDark, ColorKt.Transparent);
        NudgeThemeKt$LocalNudgeTheme$1 colorSchemeDefault = NudgeThemeKt$LocalNudgeTheme$1.INSTANCE$1;
        LocalButtonColorScheme = new StaticProvidableCompositionLocal(colorSchemeDefault);
        NudgeThemeKt$LocalNudgeTheme$1 shapeDefault = NudgeThemeKt$LocalNudgeTheme$1.INSTANCE$4;
        LocalButtonShape = new StaticProvidableCompositionLocal(shapeDefault);
        NudgeThemeKt$LocalNudgeTheme$1 paddingDefault = NudgeThemeKt$LocalNudgeTheme$1.INSTANCE$3;
        LocalButtonPadding = new StaticProvidableCompositionLocal(paddingDefault);
        NudgeThemeKt$LocalNudgeTheme$1 heightDefault = NudgeThemeKt$LocalNudgeTheme$1.INSTANCE$2;
        LocalButtonHeight = new StaticProvidableCompositionLocal(heightDefault);
    }

    /**
     * Wraps content so that it sees styling resolved for buttonType. changed is Compose's bitmask
     * describing which arguments changed since the last call.
     */
    public static final void ButtonTheme(ButtonType buttonType, boolean darkTheme, ComposableLambdaImpl content, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(249355699);
        // Skips the body when Compose reports that the inputs are unchanged and skipping is
        // allowed, leaving the previously provided values in place.
        if (((changed | (composerImpl.changed(buttonType) ? 4 : 2) | 16) & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startDefaults();
            // Whenever bit 0 of changed is clear or the defaults are invalid, darkTheme is
            // replaced by the system dark-mode setting, whatever the caller passed. Otherwise the
            // defaults group is skipped and the passed value is kept.
            if ((changed & 1) == 0 || composerImpl.getDefaultsInvalid()) {
                darkTheme = ImageKt.isSystemInDarkTheme(composerImpl);
            } else {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            composerImpl.startReplaceableGroup(-412521741);
            // Reads the Theme from the nearest enclosing provider of LocalNudgeTheme, or that
            // local's default when there is none.
            Theme theme = (Theme) composerImpl.consume(NudgeThemeKt.LocalNudgeTheme);
            composerImpl.end(false);
            // Ordinals 0 and 3 select the primary and tertiary settings, while 1 and 2 share the
            // secondary settings. For example, ordinal 2 takes theme.buttonSecondary here and a
            // Secondary color set below.
            int ordinal = buttonType.ordinal();
            FormControlTheme formControlTheme;
            if (ordinal != 0) {
                if (ordinal != 1 && ordinal != 2) {
                    if (ordinal == 3) {
                        formControlTheme = theme.buttonTertiary;
                    } else {
                        FacebookSdk$$ExternalSyntheticLambda1.m$1();
                        return;
                    }
                } else {
                    formControlTheme = theme.buttonSecondary;
                }
            } else {
                formControlTheme = theme.buttonPrimary;
            }
            int ordinal2 = buttonType.ordinal();
            ButtonColors defaultColors;
            if (ordinal2 == 0) {
                defaultColors = darkTheme ? PrimaryDarkColors : PrimaryLightColors;
            } else if (ordinal2 != 1 && ordinal2 != 2) {
                if (ordinal2 != 3) {
                    FacebookSdk$$ExternalSyntheticLambda1.m$1();
                    return;
                } else {
                    defaultColors = darkTheme ? TertiaryDarkColors : TertiaryLightColors;
                }
            } else {
                defaultColors = darkTheme ? SecondaryDarkColors : SecondaryLightColors;
            }
            // Theme colors override the defaults unless they are unspecified.
            long unspecified = Color.Unspecified;
            long backgroundColor = formControlTheme.backgroundColor;
            // Example: a dark-mode secondary button whose theme backgroundColor is Unspecified but
            // whose borderColor is set gets the Transparent background of SecondaryDarkColors
            // together with the theme's own border color.
            long background = Color.equals_impl0(backgroundColor, unspecified) ? defaultColors.background : backgroundColor;
            long borderColor = formControlTheme.borderColor;
            long border = Color.equals_impl0(borderColor, unspecified) ? defaultColors.border : borderColor;
            long contentColor = formControlTheme.contentColor;
            long contentValue = Color.equals_impl0(contentColor, unspecified) ? defaultColors.content : contentColor;
            ButtonColors buttonColors = new ButtonColors(background, border, contentValue, defaultColors.shadow);
            // The container shape is built from the theme's cornerRadius alone. Padding and height
            // are likewise taken from the theme with no fallback.
            ButtonShape buttonShape = new ButtonShape(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(formControlTheme.cornerRadius));
            float f = formControlTheme.padding;
            float f2 = formControlTheme.height;
            // All four locals are provided in one call, so content and everything it composes read
            // this button's colors, shape, padding and height instead of the locals' defaults.
            Updater.CompositionLocalProvider(new ProvidedValue[]{LocalButtonColorScheme.defaultProvidedValue$runtime(buttonColors), LocalButtonShape.defaultProvidedValue$runtime(buttonShape), LocalButtonPadding.defaultProvidedValue$runtime(new Dp(f)), LocalButtonHeight.defaultProvidedValue$runtime(new Dp(f2))}, content, composerImpl, 56);
        }
        // endRestartGroup returns null when nothing read in this group can trigger recomposition.
        // Otherwise a restart block is registered that captures buttonType, darkTheme, content and
        // changed.
        RecomposeScopeImpl recomposeScopeImplEndRestartGroup = composerImpl.endRestartGroup();
        if (recomposeScopeImplEndRestartGroup != null) {
            recomposeScopeImplEndRestartGroup.block = new NudgeThemeKt$NudgeTheme$1(buttonType, darkTheme, content, changed, 2);
        }
    }
}
