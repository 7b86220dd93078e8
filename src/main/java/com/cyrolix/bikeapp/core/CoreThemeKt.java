/*
 * Declares the composition locals that carry the app theme, and derives foreground colors from the
 * current palette and surface background. Each local falls back to a CoreThemeFactory default when
 * no provider is present, except LocalSurfaceBackground, whose default comes from
 * CoreThemeKt$LocalSurfaceBackground$1.INSTANCE. The helpers consume LocalBikeAppColors, and the
 * ForSurface variants also consume LocalSurfaceBackground, so every helper needs a live composer.
 */
package com.cyrolix.bikeapp.core;

import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.ui.graphics.Color;

import kotlin.ULong;

public abstract class CoreThemeKt {
    public static final StaticProvidableCompositionLocal LocalBikeAppColors;
    public static final StaticProvidableCompositionLocal LocalBikeAppDimensions;
    public static final StaticProvidableCompositionLocal LocalBikeAppShapes;
    public static final StaticProvidableCompositionLocal LocalBikeAppTextStyles;
    public static final StaticProvidableCompositionLocal LocalMainFontFamily;
    public static final StaticProvidableCompositionLocal LocalSurfaceBackground;

    static {
        // Factory ids 0, 15, 16, 17 and 18 map to the palette, font family, text styles, shapes
        // and dimensions defaults.
        LocalBikeAppColors = new StaticProvidableCompositionLocal(new CoreThemeFactory((byte) 0), (byte) 0);
        LocalMainFontFamily = new StaticProvidableCompositionLocal(new CoreThemeFactory((byte) 15), (byte) 0);
        LocalBikeAppTextStyles = new StaticProvidableCompositionLocal(new CoreThemeFactory((byte) 16), (byte) 0);
        LocalBikeAppShapes = new StaticProvidableCompositionLocal(new CoreThemeFactory((byte) 17), (byte) 0);
        LocalBikeAppDimensions = new StaticProvidableCompositionLocal(new CoreThemeFactory((byte) 18), (byte) 0);
        LocalSurfaceBackground = new StaticProvidableCompositionLocal(CoreThemeKt$LocalSurfaceBackground$1.INSTANCE, (byte) 1);
    }

    /** Button text color readable on the given background color. */
    public static final long buttonTextColorFor_ek8zF_U(long background, GapComposer composer) {
        BikeAppColors colors = (BikeAppColors) composer.consume(LocalBikeAppColors);
        // Container is tested first, so it wins even when it equals primary. After that, primary,
        // primaryDark or accent give the inverse text, disabled gives disabledText, and any other
        // background falls through to primary. With the fallback palette, an Unspecified
        // background returns primary, while LightGray returns Gray.
        if (!ULong.equals_impl0(background, colors.container)) {
            if (ULong.equals_impl0(background, colors.primary) || ULong.equals_impl0(background, colors.primaryDark) || ULong.equals_impl0(background, colors.accent)) {
                return colors.primaryTextInverse;
            }
            if (ULong.equals_impl0(background, colors.disabled)) {
                return colors.disabledText;
            }
        }
        return colors.primary;
    }

    public static final long buttonTextColorForSurface(GapComposer composer) {
        return buttonTextColorFor_ek8zF_U(((Color) composer.consume(LocalSurfaceBackground)).value, composer);
    }

    public static final long interactiveIconColorForSurface(GapComposer composer) {
        long background = ((Color) composer.consume(LocalSurfaceBackground)).value;
        BikeAppColors colors = (BikeAppColors) composer.consume(LocalBikeAppColors);
        // Only a primary background switches to the inverse color. Unlike the text helpers,
        // container is not checked, so if container equals primary, an icon on container is
        // inverted too.
        if (ULong.equals_impl0(background, colors.primary)) {
            return colors.primaryTextInverse;
        }
        return colors.interactiveIcon;
    }

    /** Primary text color readable on the given background color. */
    public static final long primaryTextColorFor_ek8zF_U(long background, GapComposer composer) {
        BikeAppColors colors = (BikeAppColors) composer.consume(LocalBikeAppColors);
        // Same precedence as the button helper, but a Black background gives White, and any other
        // background, including disabled, gives primaryText.
        if (!ULong.equals_impl0(background, colors.container)) {
            if (ULong.equals_impl0(background, colors.primary) || ULong.equals_impl0(background, colors.primaryDark) || ULong.equals_impl0(background, colors.accent)) {
                return colors.primaryTextInverse;
            }
            if (ULong.equals_impl0(background, Color.Black)) {
                return Color.White;
            }
        }
        return colors.primaryText;
    }

    public static final long primaryTextColorForSurface(GapComposer composer) {
        return primaryTextColorFor_ek8zF_U(((Color) composer.consume(LocalSurfaceBackground)).value, composer);
    }

    public static final long secondaryTextColorForSurface(GapComposer composer) {
        long background = ((Color) composer.consume(LocalSurfaceBackground)).value;
        BikeAppColors colors = (BikeAppColors) composer.consume(LocalBikeAppColors);
        // True for container, or for any background other than primary, primaryDark and accent, so
        // only those three produce secondaryTextInverse.
        if (ULong.equals_impl0(background, colors.container) || !ULong.equals_impl0(background, colors.primary) && !ULong.equals_impl0(background, colors.primaryDark) && !ULong.equals_impl0(background, colors.accent)) {
            return colors.secondaryText;
        }
        return colors.secondaryTextInverse;
    }
}
